/*
 * Shows service categories in a grid and returns the service the user picks to the calling
 * activity. Setting up the view posts "getHomeData" and appends the returned categories to the
 * grid's list. Tapping a category posts "getGoodsList" with that category's id. The response feeds
 * a ServiceChooseDialog; choosing a service there puts it in an Intent extra "service", sets
 * result code 1 on the host activity and finishes it. ConfirmOrderFra starts this screen for a
 * result and adds the returned service to its order when it sees code 1.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.ClassifyAdapter;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.bean.ServiceBean;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.utils.ListUtil;
import lxkj.com.zhuangxiu.view.ServiceChooseDialog;

import okhttp3.Response;

/**
 * Function: 选择服务项目<br/>
 */
public class ChooseServiceFra extends TitleFragment {
    @BindView(R.id.gv)
    GridView gv;
    /**
     * The adapter and listBeans share one list instance, which is filled in place after the
     * asynchronous load.
     */
    ClassifyAdapter adapter;
    List<DataListBean> listBeans;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_chooseservice, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new ClassifyAdapter(mContext,listBeans);
        gv.setAdapter(adapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the tapped position into listBeans; this holds because the adapter draws
                // from this same list.
                getGoodsList(listBeans.get(position).getId());
            }
        });

        getHomeData();
    }

    private void getHomeData() {
        Map<String, Object> rawParameters = new HashMap<>();
        rawParameters.put("cmd", "getHomeData");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, rawParameters,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // A null or empty response leaves the grid empty; results are appended,
                        // not replaced.
                        if(!ListUtil.isEmpty(resultBean.getDataList())){
                            listBeans.addAll(resultBean.getDataList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

    private void getGoodsList(String id) {
        Map<String, Object> rawParameters = new HashMap<>();
        rawParameters.put("cmd", "getGoodsList");
        rawParameters.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, rawParameters,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // Only a null data list is skipped; an empty list still opens the dialog,
                        // just with nothing to choose.
                        if(resultBean.getDataList()!= null){
                            ServiceChooseDialog dialog = new ServiceChooseDialog(ChooseServiceFra.this.getContext(), resultBean.getDataList(), new ServiceChooseDialog.OnServiceChooseListener() {
                                @Override
                                public void OnServiceChoose(ServiceBean serviceBean) {
                                    Intent intent = new Intent();
                                    intent.putExtra("service", serviceBean);
                                    // Result code 1 is the value ConfirmOrderFra.onActivityResult
                                    // checks before reading the Serializable "service" extra.
                                    act.setResult(1,intent);
                                    act.finishSelf();
                                }
                            });
                            dialog.show();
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
        // Clears the bound gv field; the binding can only be released once.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择服务类型";
    }
}
