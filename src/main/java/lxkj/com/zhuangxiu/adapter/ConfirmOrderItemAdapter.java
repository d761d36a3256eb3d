/*
 * Feeds a ListView of service rows, each with an image, name, unit price, price range, a quantity
 * with plus and minus buttons, a note field and a photo upload state. Note and quantity edits are
 * written straight into the shared list's ServiceBean objects, while deletion and photo upload are
 * handed to listeners with the row position. A quantity change asks the list to redraw and then
 * calls the quantity listener.
 */
package lxkj.com.zhuangxiu.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.zhuangxiu.AppConsts;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.ServiceBean;
import lxkj.com.zhuangxiu.utils.PicassoUtil;
import lxkj.com.zhuangxiu.view.CustomDialog;

public class ConfirmOrderItemAdapter extends BaseAdapter {

    private Activity context;
    /**
     * Held by reference and edited in place, so the caller's list sees every note and quantity
     * change.
     */
    private List<ServiceBean> list;
    /**
     * The delete and photo listeners may stay unset; both are null-checked before use.
     */
    OnDeleteServiceListener onDeleteServiceListener;
    OnAddPicListener onAddPicListener;
    OnServiceNumChangeListener onServiceNumChangeListener;

    public ConfirmOrderItemAdapter(Activity context, List<ServiceBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnAddPicListener(OnAddPicListener onAddPicListener) {
        this.onAddPicListener = onAddPicListener;
    }

    public void setOnDeleteServiceListener(ConfirmOrderItemAdapter.OnDeleteServiceListener onDeleteServiceListener) {
        this.onDeleteServiceListener = onDeleteServiceListener;
    }

    public void setOnServiceNumChangeListener(OnServiceNumChangeListener onServiceNumChangeListener) {
        this.onServiceNumChangeListener = onServiceNumChangeListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Rows are recycled: a new row is inflated only when none is offered, and its holder rides
        // in the view tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_confirm_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Click listeners are set again on every bind so each one captures the position the row
        // now shows.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CustomDialog(context, "确认删除", new CustomDialog.onRightClickListener() {
                    @Override
                    public void onRightClickListener() {
                        // Runs only after the user confirms; the adapter does not remove the item
                        // itself, so the listener must change the list and refresh.
                        if (onDeleteServiceListener != null) {
                            onDeleteServiceListener.onDeleteService(position);
                        }
                    }
                }).show();

            }
        });
        holder.tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAddPicListener != null) {
                    onAddPicListener.onAddPic(position);
                }
            }
        });
        // The reused row drops the watcher of its last position and shows this row's own note.
        holder.etDes.removeTextChangedListener(holder.watcher);
        // The old watcher is already detached and the new one not yet attached, so this setText
        // copies no text into any bean.
        holder.etDes.setText(list.get(position).getMessage());
        // Kept in the holder so the next bind of this row can detach it.
        holder.etDes.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes the whole note into the bean on each edit, so notes survive after their
                // row scrolls away and is reused.
                list.get(position).setMessage(holder.etDes.getText().toString());
            }
        });
        PicassoUtil.setImag(context, list.get(position).getImage(), holder.ivClassify);
        holder.tvClassifyName.setText(list.get(position).getName());
        // For a price of 120 and a unit of m the row reads ¥120/m.
        holder.tvMoney.setText(AppConsts.RMB + list.get(position).getPrice() + "/" + list.get(position).getUnit());
        holder.tvMaterialMoney.setText(AppConsts.RMB + list.get(position).getMinPrice() + "-" + list.get(position).getMaxPrice());
        // The quantity is stored as a string; the plus and minus handlers parse it with
        // Integer.parseInt, so it must hold a decimal integer.
        holder.tvNum.setText(list.get(position).getNumber());
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A quantity of 3 becomes "4"; the redraw is requested before the quantity
                // listener is told.
                int n = Integer.parseInt(list.get(position).getNumber()) + 1;
                list.get(position).setNumber(n + "");
                notifyDataSetChanged();
                onServiceNumChangeListener.onServiceNumChange();
            }
        });
        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n = Integer.parseInt(list.get(position).getNumber());
                // Quantity never drops below 1: 2 becomes 1 while 1 stays 1, yet the value is
                // still stored and the listener still called.
                if (n > 1) {
                    n--;
                }
                list.get(position).setNumber(n + "");
                notifyDataSetChanged();
                onServiceNumChangeListener.onServiceNumChange();
            }
        });
        // With three images the label shows the count 3 and the button takes its uploaded text;
        // with none, both go back to the upload prompt.
        if (list.get(position).getImages().size() > 0) {
            holder.tvPicNum.setText("上传损坏照片(" + list.get(position).getImages().size() + "张)");
            holder.tvUpload.setText("已上传");
        } else {
            holder.tvPicNum.setText("上传损坏照片：");
            holder.tvUpload.setText("上传");
        }
        return view;
    }


    /**
     * Fields are filled by the generated binding class; watcher holds the note watcher attached to
     * this row and is null before the first bind.
     */
    class ViewHolder {
        @BindView(R.id.ivClassify)
        ImageView ivClassify;
        @BindView(R.id.tvClassifyName)
        TextView tvClassifyName;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.ivReduce)
        ImageView ivReduce;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.ivAdd)
        ImageView ivAdd;
        @BindView(R.id.tvMaterialMoney)
        TextView tvMaterialMoney;
        @BindView(R.id.tvPicNum)
        TextView tvPicNum;
        @BindView(R.id.tvUpload)
        TextView tvUpload;
        @BindView(R.id.tvHint)
        TextView tvHint;
        @BindView(R.id.etDes)
        EditText etDes;
        TextWatcher watcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDeleteServiceListener {
        public void onDeleteService(int position);
    }

    public interface OnAddPicListener {
        public void onAddPic(int position);
    }

    public interface OnServiceNumChangeListener {
        public void onServiceNumChange();
    }
}
