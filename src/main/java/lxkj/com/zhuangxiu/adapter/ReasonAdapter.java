/*
 * Shows cancel reasons in a list view and marks at most one row; the caller picks it with
 * setChoose, and the redraw lets getView compare each position with the stored index.
 */
package lxkj.com.zhuangxiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.DataListBean;

/**
 * Cancel reasons; the chosen row shows a mark.
 */
public class ReasonAdapter extends BaseAdapter {
    private Context context;
    private List<DataListBean> list;
    // -1 until a row is chosen.
    private int choose = -1;

    public ReasonAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * No range check: an index matching no position, such as -1 or one past the end, leaves every
     * mark hidden.
     */
    public void setChoose(int position) {
        choose = position;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reason, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvName.setText(list.get(position).getName());
        // INVISIBLE rather than GONE keeps the mark's space, so rows keep one layout whether
        // chosen or not; it is set on every bind so a recycled row drops a stale mark.
        vh.ivCheck.setVisibility(position == choose ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
