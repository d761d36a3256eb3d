/*
 * Shows the material library as a tab strip over a pager, with one list page per category. Once
 * the view is bound, a getCateList request is posted. On success, each returned category becomes a
 * MeterialListFra that receives the category id under "id", and the category name becomes its tab
 * title. The tabs and pager are filled only in the success callback, and the error callback does
 * nothing.
 */
package lxkj.com.zhuangxiu.ui.fragment.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.MFragmentStatePagerAdapter;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.utils.ListUtil;

import okhttp3.Response;

//材料库
public class MaterialLibraryFra extends TitleFragment {

    @BindView(R.id.tab)
    XTabLayout tab;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * One list page per category, in server order. Each successful load replaces the set.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Set on each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_metarial, container, false);
        // Binding comes before initView because the request callback writes to tab and viewPager.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        getCateList();
    }

    @Override
    public String getTitleName() {
        return "材料库";
    }

    private void getCateList() {//获取分类

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getCateList");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A screen closed before the answer came has no views left to fill.
                if (getView() == null) {
                    return;
                }
                // A missing or empty category list leaves whatever tabs are already shown
                // untouched.
                if (!ListUtil.isEmpty(resultBean.getDataList())) {

                    // titles[i] and fragments.get(i) describe the same category, because fragments
                    // is cleared just before the loop.
                    String[] titles = new String[resultBean.getDataList().size()];
                    // A view built again loads the list again; its pages replace the earlier ones.
                    fragments.clear();
                    for (int i = 0; i < resultBean.getDataList().size(); i++) {

                        titles[i] = resultBean.getDataList().get(i).getName();
                        //添加分类列表Fragment
                        MeterialListFra listFra = new MeterialListFra();
                        Bundle bundle = new Bundle();
                        // The child list page reads this key in its initView to know which
                        // category to load.
                        bundle.putString("id", resultBean.getDataList().get(i).getId());
                        listFra.setArguments(bundle);
                        fragments.add(listFra);
                    }

                    // With fewer than six categories the tabs share the strip's width; six or more
                    // scroll. For example, 5 titles give fixed mode and 6 give scrollable mode.
                    if (titles.length < 6) {
                        tab.setTabMode(XTabLayout.MODE_FIXED);//固定模式
                    } else {
                        tab.setTabMode(XTabLayout.MODE_SCROLLABLE);//可滚动模式
                    }
                    //viewpageFragmentAdapter 底下列表
                    viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
                    // Linking runs after the adapter is set, so the strip is built from the pages
                    // just created.
                    tab.setupWithViewPager(viewPager);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the view is gone after super.onDestroyView.
        unbinder.unbind();
    }
}
