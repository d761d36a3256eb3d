/*
 * Shows a paged list of the user's orders for one status, filled from the server. initView builds
 * the adapter over listBeans, wires pull-to-refresh and load-more to getOrderList, and starts a
 * first refresh. Each response either replaces the list (page 1) or appends to it. page and
 * totalPage are shared between the loading listener and the request callbacks: refresh resets page
 * to 1, and load-more advances it until it reaches totalPage. An EVT_DOORDER event reloads the
 * list from the first page.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.OrderListAdapter;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.biz.EventCenter;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;
import lxkj.com.zhuangxiu.ui.fragment.login.LoginFra;
import lxkj.com.zhuangxiu.utils.ListUtil;
import lxkj.com.zhuangxiu.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的订单
 */

public class OrderListFra extends CachableFrg {

    /**
     * Current 1-based page. The listeners set it before each getOrderList call, and the callback
     * reads it again to decide whether to clear the list.
     */
    private int page = 1;
    /**
     * Last page reported by the server. It starts at 1, so load-more sends nothing until a
     * response supplies a larger value.
     */
    private int totalPage = 1;
    /**
     * Status filter taken from the arguments. It is sent only when non-empty, so a null or empty
     * value requests orders of every status.
     */
    private String status = "";
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    Unbinder unbinder;

    OrderListAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter always sees the current rows.
     */
    List<DataListBean> listBeans;

    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so events stop reaching this fragment once it
        // is destroyed.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);

        listBeans = new ArrayList<>();

        // getArguments() must be non-null here, so this fragment has to be started with a Bundle.
        status = getArguments().getString("status");

        adapter = new OrderListAdapter(getContext(), listBeans);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before fetching so the callback sees page 1 and clears the old rows
                // instead of appending.
                page = 1;
                getOrderList();
                // Turns load-more back on, since onLoadMore switches it off once the last page is
                // reached.
                xRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, pulls request pages 2 and then 3. At page 3 the next pull only
                // disables load-more and sends no request.
                if (page >= totalPage) {
                    xRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    page++;
                    getOrderList();
                }
            }
        });
        xRecyclerView.setAdapter(adapter);

        //订单详情
        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The click position is used directly as an index into listBeans to get the order
                // id for the detail screen.
                bundle.putString("orderId", listBeans.get(position).getId());
                ActivitySwitcher.startFragment(OrderListFra.this.getActivity(), OrderDetailFra.class, bundle);
            }
        });
        // Fires the onRefresh listener, so the first load takes the same path as a manual pull.
        xRecyclerView.refresh();
    }

    private void getOrderList() {
        // Without a user id no request is sent. Both indicators are stopped so the list does not
        // keep spinning.
        if (StringUtil.isEmpty(userId)) {
            //未登录,跳转登录
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getOrderList");
        map.put("uid", userId);
        if (!StringUtil.isEmpty(status)) {
            map.put("status", status);
        }
        map.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // If the response has no total, the previous totalPage is kept.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Clearing only on page 1 makes a refresh replace the rows, while later pages
                // append.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
                // An empty first page hides the list view entirely. Any non-empty response, or any
                // later page, shows it again.
                if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        super.onEvent(hcbEvent);
        switch (hcbEvent.type) {
            case EVT_DOORDER:
                // Another screen reported an order change, so the list reloads from page 1 through
                // onRefresh.
                xRecyclerView.refresh();
                break;
        }
    }
}
