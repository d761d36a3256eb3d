/*
 * Lists an order's material lines in a list view, inflating item_bill once per row view and
 * refilling its three text fields from the DataListBean at each position.
 */
package lxkj.com.zhuangxiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.DataListBean;

/**
 * Material bill lines of an order: name, "¥price", "x number".
 */
public class OrderMeterialDetialAdapter extends BaseAdapter {
    private Context context;
    private List<DataListBean> list;

    public OrderMeterialDetialAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Size of the caller's list, read live, so changes show after notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // attachToRoot is false because the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        DataListBean bean = list.get(position);
        vh.tvName.setText(bean.getName());
        // A price of "12.5" reads "¥12.5"; a null price shows only "¥" instead of the word null.
        vh.tvPrice.setText("¥" + (bean.getPrice() == null ? "" : bean.getPrice()));
        // A number of "3" reads "x 3"; a null number leaves the bare "x " prefix.
        vh.tvNum.setText("x " + (bean.getNumber() == null ? "" : bean.getNumber()));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvNum)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
