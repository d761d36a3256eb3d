/*
 * Shows membership plans in an adapter view with one selectable cell; setSelect stores the index
 * and redraws, and getView paints the cell whose position matches it with the on background and
 * all others with the off one.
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
 * Membership plans (name, "¥price"); the selected cell has an accent background.
 */
public class VipAdapter extends BaseAdapter {
    private Context context;
    private List<DataListBean> list;
    // -1 until a plan is selected.
    private int select = -1;

    public VipAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * An index matching no position, such as -1, leaves every cell on the off background.
     */
    public void setSelect(int position) {
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        DataListBean bean = list.get(position);
        vh.tvName.setText(bean.getName());
        // A null price shows only the ¥ sign.
        vh.tvPrice.setText("¥" + (bean.getPrice() == null ? "" : bean.getPrice()));
        // Both branches set a background, so a recycled cell never keeps the selected look of its
        // earlier position.
        convertView.setBackgroundResource(position == select ? R.drawable.adp_vip_on : R.drawable.adp_vip_off);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
