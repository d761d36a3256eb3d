/*
 * Fetches the user's coupons from the server once the view is built, and shows each one as a row
 * with its name, price and end date. initView first decides whether rows can be picked, then
 * requests the list. onSuccess fills listBeans and the adapter rows in the same order, so the
 * tapped row's position indexes straight into listBeans.
 */
package lxkj.com.zhuangxiu.ui.fragment.ticket;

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
 * The user's unused coupons. With tag "1" (from the Mine tab) it only lists them; opened by the
 * pay screen, a tap returns the coupon's "id" and "ticketMoney" with result code 1.
 */
public class SelectTicketFra extends CachableFrg {

    @BindView(R.id.lv)
    ListView lv;
    /**
     * Only onSuccess fills this, and its order matches the adapter rows, which the click listener
     * relies on.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_list;
    }

    @Override
    protected void initView() {
        // Any tag other than "1", including a missing one, makes the rows pickable.
        if (!"1".equals(getArguments().getString("tag"))) {
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("id", listBeans.get(position).getId());
                    intent.putExtra("ticketMoney", listBeans.get(position).getMoney());
                    // The result code is 1, not Activity.RESULT_OK, so the caller must check for
                    // 1.
                    act.setResult(1, intent);
                    act.finishSelf();
                }
            });
        }
        getCouponList();
    }

    private void getCouponList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getCouponList");
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                List<Map<String, String>> rows = new ArrayList<>();
                if (resultBean.getDataList() != null) {
                    // This appends and never clears, so a second successful response would add its
                    // coupons after the first ones.
                    listBeans.addAll(resultBean.getDataList());
                    for (DataListBean bean : resultBean.getDataList()) {
                        Map<String, String> row = new HashMap<>();
                        row.put("title", bean.getName());
                        // For example, money 20 with end date 2024-05-01 gives the rows "¥20" and
                        // "有效期至 2024-05-01".
                        row.put("content", "¥" + bean.getMoney());
                        row.put("time", "有效期至 " + bean.getEndDate());
                        rows.add(row);
                    }
                }
                // The adapter is set even when dataList is null, so the list then shows no rows.
                lv.setAdapter(new SimpleAdapter(getContext(), rows, R.layout.item_text, new String[]{"title", "content", "time"},
                        new int[]{R.id.tvTitle, R.id.tvContent, R.id.tvTime}));
            }

            // On error no adapter is set and listBeans stays empty.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "优惠券";
    }
}
