/*
 * Shows the user's score and level from the fragment arguments, and a paged list of level records
 * in an XRecyclerView. Pull-to-refresh resets page to 1, and load-more advances it until
 * totalPage. getRecordList posts nowPage and adds the reply to listBeans, clearing the list first
 * on page 1. The listener and the request callbacks share page and totalPage, and a failed
 * load-more steps page back. The rules link opens WebFra with Url.DJGZ.
 */
package lxkj.com.zhuangxiu.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.LevelListAdapter;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.ui.fragment.WebFra;
import lxkj.com.zhuangxiu.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

public class UserLevelFra extends TitleFragment {


    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvLev)
    TextView tvLev;
    @BindView(R.id.tvDjgz)
    TextView tvDjgz;
    @BindView(R.id.lv)
    XRecyclerView xRecyclerView;

    Unbinder unbinder;


    private String level;
    private String score;

    LevelListAdapter adapter;
    List<DataListBean> listBeans;
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_level, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Either argument may be missing, and its view then keeps the layout's text. A level of
        // "3" shows as "L3".
        level = getArguments().getString("level");
        score = getArguments().getString("score");
        if (score != null) {
            tvScore.setText(score);
        }
        if (level != null) {
            tvLev.setText("L" + level);
        }
        // getRecordList changes this same list in place and then calls notifyDataSetChanged.
        listBeans = new ArrayList<>();
        adapter = new LevelListAdapter(getContext(), listBeans);
        StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getRecordList();
                // Turns load-more back on after an earlier end of list.
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, load-more fetches pages 2 and 3. The next pull finds page
                // equal to totalPage and only marks the list finished.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getRecordList();
                }
            }
        });
        xRecyclerView.setAdapter(adapter);
        tvDjgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "等级规则");
                bundle.putString("url", Url.DJGZ);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });
        // Starts the first load through the refresh path, so page 1 comes from onRefresh.
        xRecyclerView.refresh();
    }

    /**
     * 获取等级记录列表
     */
    private void getRecordList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getRecordList");
        map.put("uid", userId);
        // nowPage is sent as text, e.g. "2".
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its last value when the reply leaves it empty.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Both indicators are stopped, whichever action started the request.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int i, Exception e) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // A load-more that failed asks for the same page again next time.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的等级";
    }


}
