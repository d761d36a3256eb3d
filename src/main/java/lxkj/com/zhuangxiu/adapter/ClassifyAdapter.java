/*
 * Feeds a list view from the caller's DataListBean rows, inflating item_classify once per row view
 * and keeping its bound children in a ViewHolder stored as the view's tag.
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
import lxkj.com.zhuangxiu.utils.PicassoUtil;

/**
 * Service category cells: image above the name.
 */
public class ClassifyAdapter extends BaseAdapter {
    private Context context;
    private List<DataListBean> list;

    public ClassifyAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reads the caller's list by reference, so its changes show after notifyDataSetChanged; a
        // null list throws here.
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
        // Only a fresh inflation builds a ViewHolder and runs the ButterKnife lookups; a recycled
        // view reuses the holder kept in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Image and name are set on every call, recycled or not, so a reused view never keeps the
        // previous row's content.
        PicassoUtil.setImag(context, list.get(position).getImage(), vh.iv);
        vh.tvName.setText(list.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        TextView tvName;

        /**
         * Fills iv and tvName from the inflated row; a layout without these ids throws here.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
