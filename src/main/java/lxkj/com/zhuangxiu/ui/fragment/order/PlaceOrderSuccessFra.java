/*
 * Reuses the shared success layout to confirm that an order was placed. Its button opens the order
 * detail screen and closes this one. The only input is the "orderId" argument, which is passed on
 * unchanged under the same key.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;

/**
 * The order "orderId" was placed; its detail is one tap away.
 */
public class PlaceOrderSuccessFra extends CachableFrg {

    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvSee)
    TextView tvSee;

    @Override
    protected int rootLayout() {
        return R.layout.fra_success;
    }

    @Override
    protected void initView() {
        // Both texts are set in code because fra_success is shared with PaySuccessFra.
        tvHint.setText("下单成功，请等待师傅接单");
        tvSee.setText("查看订单");
        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The key stays "orderId", so OrderDetailFra reads the same key this fragment
                // received. A missing argument is passed on as null.
                bundle.putString("orderId", getArguments().getString("orderId"));
                ActivitySwitcher.startFragment(act, OrderDetailFra.class, bundle);
                // Finishing after starting the detail screen takes this screen off the back stack.
                // Going back from the detail screen then skips the success message.
                act.finishSelf();
            }
        });
    }

    @Override
    public String getTitleName() {
        return "下单成功";
    }
}
