/*
 * Loads the logged-in user's addresses with one JSON post and lists each one as a row showing name
 * and phone, the address, and a default label. listBeans and rows are filled together in the same
 * order, so a row's position also indexes the bean it came from. The item click relies on this to
 * return the tapped address to the caller. When the hosting activity was not started for a result,
 * taps do nothing.
 */
package lxkj.com.zhuangxiu.ui.fragment.address;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;

import okhttp3.Response;

/**
 * The user's addresses. Opened for a result (to pick the order's address), a tap returns that
 * address under "address" with result code 3.
 */
public class AddressListFra extends CachableFrg {

    @BindView(R.id.lv)
    ListView lv;
    /**
     * Kept in the same order as rows, so the position the ListView reports for a row is also the
     * index of that row's bean.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Each map uses the keys "title", "content" and "time" that the adapter reads.
     */
    private List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected int rootLayout() {
        return R.layout.fra_list;
    }

    @Override
    protected void initView() {
        // The key array and the id array pair by index: "title" goes to tvTitle, "content" to
        // tvContent and "time" to tvTime. The tvTime slot therefore shows the default label, not a
        // time.
        adapter = new SimpleAdapter(getContext(), rows, R.layout.item_text, new String[]{"title", "content", "time"},
                new int[]{R.id.tvTitle, R.id.tvContent, R.id.tvTime});
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getCallingActivity is non-null only when the activity was started with
                // startActivityForResult, so a screen opened just for browsing ignores taps.
                if (act.getCallingActivity() != null) {
                    Intent intent = new Intent();
                    // The bean is put into the Intent as an extra, so DataListBean must stay
                    // storable in an Intent for this to work.
                    intent.putExtra("address", listBeans.get(position));
                    act.setResult(3, intent);
                    act.finishSelf();
                }
            }
        });
        // Runs after the adapter is attached so that onSuccess has an adapter to notify.
        getAddressList();
    }

    private void getAddressList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getAddressList");
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null list leaves the screen as it was. Otherwise both lists are appended to in
                // step, which keeps their positions aligned.
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                    for (DataListBean bean : resultBean.getDataList()) {
                        Map<String, String> row = new HashMap<>();
                        row.put("title", bean.getName() + "  " + bean.getPhone());
                        row.put("content", bean.getAddress());
                        // Only the exact string "1" marks the default address. Calling equals on
                        // the literal also copes with a null isDefault, which gets an empty label.
                        row.put("time", "1".equals(bean.getIsDefault()) ? "默认" : "");
                        rows.add(row);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "我的地址";
    }
}
