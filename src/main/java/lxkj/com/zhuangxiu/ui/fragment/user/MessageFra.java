/*
 * Asks the server for the user's messages each time initView runs, and shows each message's title,
 * content and add time as a row. After a successful load it clears the "isnew" flag in the shared
 * preferences.
 */
package lxkj.com.zhuangxiu.ui.fragment.user;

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
import lxkj.com.zhuangxiu.utils.SharePrefUtil;

import okhttp3.Response;

/**
 * The user's messages, newest first. The server marks them read once listed.
 */
public class MessageFra extends CachableFrg {

    @BindView(R.id.lv)
    ListView lv;

    @Override
    protected int rootLayout() {
        return R.layout.fra_list;
    }

    @Override
    protected void initView() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getMessageList");
        params.put("uid", userId);
        // No paging is done; whatever the server returns is shown in one list.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                List<Map<String, String>> rows = new ArrayList<>();
                // A null dataList still reaches setAdapter with no rows, and the flag is still
                // cleared.
                if (resultBean.getDataList() != null) {
                    for (DataListBean bean : resultBean.getDataList()) {
                        Map<String, String> row = new HashMap<>();
                        // The keys pair by position with the view ids: "title" goes to tvTitle,
                        // "content" to tvContent, "time" to tvTime.
                        row.put("title", bean.getTitle());
                        row.put("content", bean.getContent());
                        row.put("time", bean.getAddTime());
                        rows.add(row);
                    }
                }
                lv.setAdapter(new SimpleAdapter(getContext(), rows, R.layout.item_text, new String[]{"title", "content", "time"},
                        new int[]{R.id.tvTitle, R.id.tvContent, R.id.tvTime}));
                // All read now: the tabs hide their new-message dot.
                SharePrefUtil.saveBoolean(getContext(), "isnew", false);
            }

            // On error "isnew" is left unchanged, so the new-message dot stays.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "消息";
    }
}
