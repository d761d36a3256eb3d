/*
 * Renders a grid of picked pictures plus a trailing add cell, driven by the caller's ImageItem
 * list. getCount adds one slot while the list is under maxSize, and getView decides for each
 * position whether it draws a thumbnail or the add cell. Taps go to the optional add and delete
 * listeners together with this adapter, so one listener can serve several grids and tell them
 * apart through getNumber.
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

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.ImageItem;

/**
 * Thumbnails of picked pictures, each with a delete mark, then an "add" cell while fewer than
 * maxSize are picked. The adapter only reports taps; the caller changes the list.
 */
public class GridImgAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ImageItem> list;
    // Caller's tag for this grid, handed back through getNumber().
    private int number;
    /**
     * Default cap of nine pictures; setMaxSize changes it.
     */
    private int maxSize = 9;
    private AddImageListencer addImageListencer;
    private DelImageListencer delImageListencer;

    public GridImgAdapter(Context context, ArrayList<ImageItem> list, int number) {
        this.context = context;
        this.list = list;
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        // Redraws at once because the cap changes getCount.
        notifyDataSetChanged();
    }

    public void setAddImageListencer(AddImageListencer addImageListencer) {
        this.addImageListencer = addImageListencer;
    }

    public void setDelImageListencer(DelImageListencer delImageListencer) {
        this.delImageListencer = delImageListencer;
    }

    @Override
    public int getCount() {
        // With maxSize 9, three pictures give four cells, the fourth being the add cell; nine
        // pictures give nine cells and no add cell. A list longer than maxSize is shown in full.
        return list.size() < maxSize ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Null for the add cell, which has no ImageItem behind it.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (position < list.size()) {
            // 80 dp in pixels, for example 160 at density 2.0, so Picasso decodes and crops each
            // thumbnail to that square.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            // An uploaded picture is the server's address, a picked one a local path.
            String path = list.get(position).getThumbnailPath();
            (path.startsWith("http") ? Picasso.with(context).load(path) : Picasso.with(context).load(new File(path)))
                    .placeholder(R.mipmap.ic_placeholder).resize(size, size).centerCrop().into(vh.iv);
            vh.ivDel.setVisibility(View.VISIBLE);
            vh.tvAdd.setVisibility(View.GONE);
            // The listener is set again on every bind because it captures this position; a
            // recycled view would otherwise report the position it had before.
            vh.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delImageListencer != null) delImageListencer.delImageAtPostion(position, GridImgAdapter.this);
                }
            });
            // Leaves thumbnail taps to the grid's own item click.
            vh.iv.setOnClickListener(null);
            vh.iv.setClickable(false);
        } else {
            // The add cell; a recycled view may still be loading a thumbnail.
            Picasso.with(context).cancelRequest(vh.iv);
            vh.iv.setImageResource(R.drawable.adp_add);
            vh.ivDel.setVisibility(View.GONE);
            vh.tvAdd.setVisibility(View.VISIBLE);
            // Replaces any listener left from a thumbnail bind; the delete mark is hidden, so its
            // old listener cannot be tapped.
            vh.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addImageListencer != null) addImageListencer.addImageClicked(GridImgAdapter.this);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.ivDel)
        ImageView ivDel;
        @BindView(R.id.tvAdd)
        TextView tvAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface AddImageListencer {
        void addImageClicked(GridImgAdapter adapter);
    }

    public interface DelImageListencer {
        void delImageAtPostion(int position, GridImgAdapter adapter);
    }
}
