/*
 * Binds DataListBean rows to RecyclerView cards: onCreateViewHolder inflates item_meterial and
 * binds its children once, and onBindViewHolder fills them for a position and installs a click
 * listener that reports that position to the optional OnItemClickListener.
 */
package lxkj.com.zhuangxiu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.utils.PicassoUtil;

/**
 * Material cards (image, name, "¥price") for the two-column material grid.
 */
public class MeterialListAdapter extends RecyclerView.Adapter<MeterialListAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public MeterialListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params but with attachToRoot false, since the
        // RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meterial, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.getImage(), holder.iv);
        holder.tvName.setText(bean.getName());
        // A null price still shows the ¥ sign, with nothing after it rather than the word null.
        holder.tvPrice.setText("¥" + (bean.getPrice() == null ? "" : bean.getPrice()));
        // The bound position is this list's index, also when a wrapping adapter adds a header.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing.
                if (onItemClickListener != null) onItemClickListener.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list, read live on each call.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        /**
         * ButterKnife fills iv, tvName and tvPrice from the item view once per holder.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
