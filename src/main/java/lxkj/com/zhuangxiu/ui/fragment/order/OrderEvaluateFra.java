/*
 * Lets the user rate the order and the worker, write a review, and post it with cmd evaluateOrder.
 * The order id, image and name come from the arguments. The two rating bars write their values
 * into string fields through change listeners. The submit button runs evaluateOrder, which checks
 * the inputs in turn and stops at the first failure with a toast. On success it shows a toast,
 * sends EVT_DOORDER through eventCenter and finishes the host.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.EventCenter;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.utils.PicassoUtil;
import lxkj.com.zhuangxiu.utils.StringUtil;
import lxkj.com.zhuangxiu.utils.ToastUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Response;

public class OrderEvaluateFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.orderScore)
    MaterialRatingBar orderScoreMr;
    @BindView(R.id.riderScore)
    MaterialRatingBar riderScoreMr;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    Unbinder unbinder;

    /**
     * Null until the matching rating bar reports a change, so a bar the user never touched counts
     * as unrated. Each value is the float's string form; a rating of 4 becomes 4.0.
     */
    private String orderScore;
    private String masterScore;
    private String content = "此用户没有评价";
    private String orderId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_evaluat, container, false);
        // Binding must precede initView, which uses tvName, both rating bars and the submit
        // button.
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    public void initView() {
        // Arguments are read under id, image and name; the name is set only when present, while
        // the image goes to PicassoUtil either way.
        orderId=getArguments().getString("id");
        String image = getArguments().getString("image");
        String  name = getArguments().getString("name");
        if (name!=null)
            tvName.setText(name);
        PicassoUtil.setImag(mContext, image, ivImg);
        orderScoreMr.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar materialRatingBar, float rating) {
                orderScore = rating + "";

            }
        });

        riderScoreMr.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar materialRatingBar, float rating) {
                masterScore = rating + "";
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evaluateOrder();
            }
        });
    }

    private void evaluateOrder() {

        // Checks run in this order: order score, worker score, non-empty text, then length; only
        // the first failing check is reported, and nothing is sent.
        if (orderScore==null)
        {
            ToastUtil.show("请对订单评分");
            return;
        }
        if (masterScore==null)
        {
            ToastUtil.show("请对员工评分");
            return;
        }

        if (StringUtil.isEmpty(etContent.getText().toString())) {
            ToastUtil.show("请输入评价内容");

            return;
        }

        content = etContent.getText().toString();
        // The limit counts Java chars, so 150 Chinese characters pass and a 151st is rejected.
        if (content.length() > 150) {
            ToastUtil.show("评价内容不得超过150字");
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cmd", "evaluateOrder");
        map.put("uid", userId);
        map.put("orderId", orderId);
        map.put("masterScore", masterScore);
        map.put("orderScore", orderScore);
        map.put("content", content);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show("订单评价成功！");
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    @Override
    public String getTitleName() {
        return "评价";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    private void addOrderComment() {
    }

}
