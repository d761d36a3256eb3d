/*
 * Feeds a RecyclerView of score rows from a list of DataListBean, showing each item's score, name
 * and add time. Each field falls back to the none string resource when StringUtil.isEmpty reports
 * it empty. The list is held by reference, so the caller must notify the adapter after changing
 * it.
 */
package lxkj.com.zhuangxiu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.utils.StringUtil;

public class LevelListAdapter extends RecyclerView.Adapter<LevelListAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public LevelListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply while
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_score, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set text because holders are recycled, and skipping the fallback would
        // leave the previous item's value on screen; an item with score "" and name "A" shows the
        // none text and A.
        if (!StringUtil.isEmpty(list.get(position).getScore())) {
            holder.tvScore.setText(list.get(position).getScore());
        }else{
            holder.tvScore.setText(R.string.none);
        }
        if (!StringUtil.isEmpty(list.get(position).getName())) {
            holder.tvTitle.setText(list.get(position).getName());
        }else{
            holder.tvTitle.setText(R.string.none);
        }
        if (!StringUtil.isEmpty(list.get(position).getAddTime())) {
            holder.tvTime.setText(list.get(position).getAddTime());
        }else{
            holder.tvTime.setText(R.string.none);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvScore)
        TextView tvScore;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public interface OnItemClickListener {
        public void OnItemClick(int position);
    }
}
