/*
 * Shows a fixed message on the shared success layout and relabels its button. Tapping the button
 * only closes the hosting activity; it returns no result and opens nothing else.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;

/**
 * The order was paid.
 */
public class PaySuccessFra extends CachableFrg {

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
        // The fra_success layout is shared with PlaceOrderSuccessFra, so the hint and button texts
        // are set in code.
        tvHint.setText("订单支付成功");
        tvSee.setText("完成");
        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishSelf on the host activity ends the screen.
                act.finishSelf();
            }
        });
    }

    @Override
    public String getTitleName() {
        return "支付成功";
    }
}
