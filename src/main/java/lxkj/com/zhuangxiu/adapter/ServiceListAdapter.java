/*
 * Lists the service items of an order through a BaseAdapter, one item_service_order row per
 * DataListBean. Rows are reused: a ViewHolder is stored as each row's tag and fetched back for
 * recycled views. getView fills the name, price per unit, quantity, message and materials money,
 * and shows a nine-grid of the item's images when there are any. It also wires a button that opens
 * the material detail screen for the item's id.
 */
package lxkj.com.zhuangxiu.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.ui.fragment.material.OrderMeterialDetialFra;
import lxkj.com.zhuangxiu.utils.ListUtil;
import lxkj.com.zhuangxiu.utils.PicassoUtil;
import lxkj.com.zhuangxiu.utils.StringUtil;

/**
 * 服务Adapter
 */
public class ServiceListAdapter extends BaseAdapter {

    // 上下文
    private Context context;
    // 数据集合
    private List<DataListBean> list;

    /**
     * The list is kept by reference and must not be null, since getCount calls size on it.
     */
    public ServiceListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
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
        // The id is just the position, so ids change when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // The first use inflates a row, binds a holder and stores it as the tag; recycled rows get
        // the holder back from that tag.
        if (convertView == null) {
            // With a null parent, the row's root is inflated without the layout params it would
            // get from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_order, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else
            vh = (ViewHolder) convertView.getTag();
        PicassoUtil.setImag(context, list.get(position).getImage(), vh.iv);
        // Text fields are written only for non-empty values. Otherwise the view is cleared, so a
        // reused row shows nothing of the row it showed before.
        if (!StringUtil.isEmpty(list.get(position).getName()))
            vh.tvName.setText(list.get(position).getName());
        else
            vh.tvName.setText("");

        // The unit is not checked: a price of "50" with unit "次" gives 服务费：¥50/次, and a null unit
        // gives 服务费：¥50/null.
        if (!StringUtil.isEmpty(list.get(position).getPrice()))
            vh.tvPrice.setText("服务费：¥" + list.get(position).getPrice() + "/" + list.get(position).getUnit());
        else
            vh.tvPrice.setText("");

        // For example, a number of "2" shows as X 2.
        if (!StringUtil.isEmpty(list.get(position).getNumber()))
            vh.tvNum.setText("X " + list.get(position).getNumber());
        else
            vh.tvNum.setText("");
        if(!StringUtil.isEmpty(list.get(position).getMessage()))
            vh.ivMessage.setText(list.get(position).getMessage());
        else
            vh.ivMessage.setText("");
        if(!StringUtil.isEmpty(list.get(position).getMaterialsMoney()))
            vh.tvMaterialsMoney.setText("¥" + list.get(position).getMaterialsMoney());
        else
            vh.tvMaterialsMoney.setText("");

        // When there are no images, the container is hidden and the grid keeps whatever adapter it
        // had before.
        if (ListUtil.isEmpty(list.get(position).getImages())) {
            vh.llImages.setVisibility(View.GONE);
        } else {
            vh.llImages.setVisibility(View.VISIBLE);
            // Each URL is used as both the thumbnail and the large image, and a new grid adapter
            // is built on every bind.
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            for (int j = 0; j < list.get(position).getImages().size(); j++) {
                ImageInfo info1 = new ImageInfo();
                info1.setThumbnailUrl(list.get(position).getImages().get(j));
                info1.setBigImageUrl(list.get(position).getImages().get(j));
                imageInfo.add(info1);
            }
            vh.gvPic.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
        }
        PicassoUtil.setImag(context, list.get(position).getImage(), vh.iv);

        // The listener is replaced on each bind, and the position it captures picks the id passed
        // under the key id.
        vh.tvSeeMeterialDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id",list.get(position).getId());
                ActivitySwitcher.startFragment(context, OrderMeterialDetialFra.class,bundle);
            }
        });
        return convertView;
    }

    /**
     * A plain holder kept in the row's tag, not a RecyclerView holder.
     */
    class ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.gvPic)
        NineGridView gvPic;
        @BindView(R.id.llImages)
        LinearLayout llImages;
        @BindView(R.id.ivMessage)
        TextView ivMessage;
        @BindView(R.id.tvMaterialsMoney)
        TextView tvMaterialsMoney;
        @BindView(R.id.tvSeeMeterialDetail)
        TextView tvSeeMeterialDetail;

        ViewHolder(View v) {
            // Fills every annotated field from the row view; it throws if an id is missing from
            // the layout.
            ButterKnife.bind(this, v);
        }
    }
}
