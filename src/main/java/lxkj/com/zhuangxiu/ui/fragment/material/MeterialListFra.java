/*
 * Lists one category's materials in a two-column staggered grid with pull-to-refresh and load-more
 * paging. The category id comes from the "id" argument. page and totalPage are shared between the
 * loading listener and the request callback. Refresh resets page to 1. Load-more advances page
 * unless the last known total is reached. The callback clears the list only for page 1, then
 * appends. initView ends by starting a refresh, which performs the first load.
 */
package lxkj.com.zhuangxiu.ui.fragment.material;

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
import lxkj.com.zhuangxiu.adapter.MeterialListAdapter;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;
import lxkj.com.zhuangxiu.utils.ListUtil;
import lxkj.com.zhuangxiu.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

//列表
public class MeterialListFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Holds listBeans by reference, so the callback changes that list and then notifies the
     * adapter.
     */
    MeterialListAdapter adapter;
    private String id;
    Unbinder unbinder;
    List<DataListBean> listBeans;
    /**
     * page is the page last requested, stepped back when a load-more fails. totalPage keeps its
     * previous value when a response has a blank total.
     */
    private int page = 1, totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview_margin;
    }

    @Override
    protected void initView() {
        // Expects the arguments Bundle that the category screen sets; without it getArguments()
        // returns null and this line throws.
        id = getArguments().getString("id");
        listBeans = new ArrayList<>();
        adapter = new MeterialListAdapter(getContext(), listBeans);
        // Two columns laid out vertically.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setAutoMeasureEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                page = 1;
                getMaterialsList();
                // Turns load-more back on after an earlier page reached the end.
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // For example, with totalPage 3 and page 3, no request is sent and the footer
                // shows that nothing more is coming.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getMaterialsList();
            }

        });
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MeterialListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
        xRecyclerView.refresh();
    }

    private void getMaterialsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getMaterialsList");
        map.put("id", id);
        // The page number is sent as a string.
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A blank total keeps the previous totalPage.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // The same callback serves both refresh and load-more, so both indicators are
                // stopped.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
                // The grid is hidden only when the first page is empty; an empty later page keeps
                // the loaded items visible.
                if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Stops both indicators so the list can be pulled again.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // A load-more that failed asks for the same page again next time.
                if (page > 1) {
                    // For example, a load-more that raised page to 4 and failed drops back to 3,
                    // so the next onLoadMore requests 4 again.
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }
}
