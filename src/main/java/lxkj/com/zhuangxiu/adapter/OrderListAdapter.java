/*
 * Shows orders in a RecyclerView, one item_order row per DataListBean. onBindViewHolder fills the
 * row's text, turns the order's status string into a state label, and sets the text and visibility
 * of the single action button tvShowLocation. A click on that button switches on the same status
 * to open a fragment with a Bundle, or, for status "8", a confirm dialog that leads to
 * confirmOrder. A successful confirm only sends an EVT_DOORDER event; the adapter's list is not
 * changed here.
 */
package lxkj.com.zhuangxiu.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.GlobalBeans;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.biz.EventCenter;
import lxkj.com.zhuangxiu.http.OkHttpHelper;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.address.RiderLocationFra;
import lxkj.com.zhuangxiu.ui.fragment.order.CancelOrderFra;
import lxkj.com.zhuangxiu.ui.fragment.order.OrderEvaluateFra;
import lxkj.com.zhuangxiu.ui.fragment.order.PayOrderFra;
import lxkj.com.zhuangxiu.utils.PicassoUtil;

import okhttp3.Response;

/**
 * 订单列表
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    // 上下文
    private Context context;
    // 数据集合
    private List<DataListBean> list;
    /**
     * Optional; row clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is kept by reference, not copied, and must not be null because getItemCount calls
     * size on it.
     */
    public OrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without the adapter attaching it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new OrderListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener is replaced on every bind and keeps the position this bind was called with.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        // With a null status the switch is skipped, and the label and button are left untouched.
        if (list.get(position).getStatus() != null) {
            // The button is made visible first because a reused holder may have been hidden by a
            // previous row with status 2, 5 or 6. The cases that set text rely on this reset.
            holder.tvShowLocation.setVisibility(View.VISIBLE);
            // Status is compared as a string. For example, status "3" with order money "120" shows
            // 待支付 and a button reading 支付¥120.
            switch (list.get(position).getStatus()) {
                case "1":
                    holder.tvState.setText("待上门");
                    holder.tvShowLocation.setText("查看技工位置");
                    break;
                case "2":
                    holder.tvState.setText("服务中");
                    // For statuses 2, 5 and 6 the button is hidden; the reset above makes it
                    // visible again on the next bind.
                    holder.tvShowLocation.setVisibility(View.GONE);
                    break;
                case "3":
                    holder.tvState.setText("待支付");
                    holder.tvShowLocation.setText("支付¥" + list.get(position).getOrderMoney());
                    break;
                case "4":
                    holder.tvState.setText("待评价");
                    holder.tvShowLocation.setText("去评价");
                    break;
                case "5":
                    holder.tvState.setText("已完成");
                    holder.tvShowLocation.setVisibility(View.GONE);
                    break;
                case "6":
                    holder.tvState.setText("已取消");
                    holder.tvShowLocation.setVisibility(View.GONE);
                    break;
                case "7":
                    holder.tvState.setText("待接单");
                    holder.tvShowLocation.setText("取消订单");
                    break;
                case "8":
                    holder.tvState.setText("待确认");
                    holder.tvShowLocation.setText("确认订单");
                    break;
            }
        }

        // The click switches on the same status. String.valueOf turns a null status into "null",
        // which matches no case, so the click then does nothing.
        holder.tvShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                switch (String.valueOf(list.get(position).getStatus())) {
                    case "1":
                        // Status 1 hands the master's icon, nickname, phone and coordinates, all
                        // as strings, to RiderLocationFra.
                        bundle.putString("icon", list.get(position).getIcon());
                        bundle.putString("nickName", list.get(position).getNickName());
                        bundle.putString("masterPhone", list.get(position).getMasterPhone());
                        bundle.putString("lon", list.get(position).getLon());
                        bundle.putString("lat", list.get(position).getLat());

                        ActivitySwitcher.startFragment(context, RiderLocationFra.class, bundle);
                        break;

                    // Statuses 2, 5 and 6 take no action; their button is hidden by the bind code
                    // above.
                    case "2":

                        break;
                    case "3":
                        // 支付
                        bundle.putString("id", list.get(position).getId());
                        // The payment screen receives both the order id and the order number.
                        bundle.putString("orderNum", list.get(position).getOrderNum());
                        ActivitySwitcher.startFragment(context, PayOrderFra.class, bundle);
                        break;
                    case "4":
                        // The evaluation screen receives the order id together with the service
                        // image and name.
                        bundle.putString("id", list.get(position).getId());
                        bundle.putString("image", list.get(position).getImage());
                        bundle.putString("name", list.get(position).getName());
                        ActivitySwitcher.startFragment(context, OrderEvaluateFra.class, bundle);
                        break;
                    case "5":
                        break;
                    case "6":

                        break;
                    case "7":
                        // 取消订单
                        bundle.putString("orderId", list.get(position).getId());
                        ActivitySwitcher.startFragment(context, CancelOrderFra.class, bundle);
                        break;
                    case "8":
                        StyledDialog.init(context);
                        // Only the second button, set to 确定, leads to confirmOrder; the first
                        // button's callback is empty.
                        StyledDialog.buildIosAlert("提示", "是否确认订单？", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // The item is read from the list at click time, using the position
                                // captured at bind time.
                                confirmOrder(list.get(position).getId());
                            }
                        }).setBtnColor(R.color.txt_lv2, R.color.txt_lv5, 0).setBtnText("取消", "确定").show();
                        break;
                }
            }
        });

        // These fields are overwritten on every bind. Null values show as the text "null" through
        // string concatenation; for example, a null address gives 地址：null.
        PicassoUtil.setImag(context, list.get(position).getImage(), holder.iv);
        holder.tvOrderNum.setText("订单编号：" + list.get(position).getOrderNum());
        holder.tvTime.setText("下单时间：" + list.get(position).getAddTime());
        holder.tvName.setText("服务类型：" + list.get(position).getName());
        holder.tvAddress.setText("地址：" + list.get(position).getAddress());
        holder.tvPrice.setText("服务费：￥" + list.get(position).getOrderMoney());
        holder.tvMaterialsPrice.setText("材料费：￥" + list.get(position).getMaterialsMoney());
    }

    /**
     * 确认订单
     */
    private void confirmOrder(String id) {
        // The request is a JSON map sent to the single server URL, with the operation chosen by
        // the cmd entry and the order id.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "confirmOrder");
        map.put("id", id);
        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the adapter only broadcasts EVT_DOORDER and leaves its own list as it
                // is.
                GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_DOORDER);
            }

            // This callback is empty, so the adapter does nothing when a confirm fails.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Receives the adapter position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count follows whatever the caller's list holds at
        // that moment.
        return list.size();
    }

    /**
     * The fields are package-visible so that the binding class can assign and clear them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvOrderNum)
        TextView tvOrderNum;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvShowLocation)
        TextView tvShowLocation;
        @BindView(R.id.tvMaterialsPrice)
        TextView tvMaterialsPrice;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView; it throws if any id is missing from
            // item_order.
            ButterKnife.bind(this, itemView);
        }
    }
}
