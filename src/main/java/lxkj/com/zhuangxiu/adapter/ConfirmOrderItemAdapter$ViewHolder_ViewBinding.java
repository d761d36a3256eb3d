/*
 * Butter Knife binding for a confirm-order row holder: the constructor looks up twelve views in
 * the row and stores them into the holder's fields, and unbind nulls those same fields and then
 * drops the holder. A binding serves one holder and can be unbound only once.
 */
package lxkj.com.zhuangxiu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class ConfirmOrderItemAdapter$ViewHolder_ViewBinding<T extends ConfirmOrderItemAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks a cleared binding.
     */
    protected T target;

    @UiThread
    public ConfirmOrderItemAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row or the view is of another type; the
        // quoted field name goes into that error message.
        target.ivClassify = Utils.findRequiredViewAsType(source, R.id.ivClassify, "field 'ivClassify'", ImageView.class);
        target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        target.ivReduce = Utils.findRequiredViewAsType(source, R.id.ivReduce, "field 'ivReduce'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        target.tvMaterialMoney = Utils.findRequiredViewAsType(source, R.id.tvMaterialMoney, "field 'tvMaterialMoney'", TextView.class);
        target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tvPicNum, "field 'tvPicNum'", TextView.class);
        target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivClassify = null;
        target.tvClassifyName = null;
        target.tvMoney = null;
        target.ivDelete = null;
        target.ivReduce = null;
        target.tvNum = null;
        target.ivAdd = null;
        target.tvMaterialMoney = null;
        target.tvPicNum = null;
        target.tvUpload = null;
        target.tvHint = null;
        target.etDes = null;

        // Cleared last, so the holder's fields are all null before the binding counts as cleared.
        this.target = null;
    }
}
