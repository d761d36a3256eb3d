/*
 * Builds a list dialog over the services of a category. Each row is labelled with the name, price
 * and optional unit. A tap copies the chosen DataListBean into a fresh ServiceBean with number
 * "1", passes it to the listener and dismisses the dialog. services must not be null; an empty
 * list gives a dialog with no rows.
 */
package lxkj.com.zhuangxiu.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ServiceBean;
import lxkj.com.zhuangxiu.utils.StringUtil;

/**
 * Lists the services of a category ("name  ¥50/次"); a tap hands the chosen one to the listener
 * as a new ServiceBean with number "1", then closes.
 */
public class ServiceChooseDialog {
    private final AlertDialog dialog;

    public ServiceChooseDialog(Context context, final List<DataListBean> services, final OnServiceChooseListener listener) {
        // labels and services share indexes, so the which passed to onClick picks the same bean
        // that was shown.
        String[] labels = new String[services.size()];
        for (int i = 0; i < labels.length; i++) {
            DataListBean b = services.get(i);
            // For example, name "A", price 50 and unit "次" give "A  ¥50/次". An empty or
            // whitespace-only unit gives "A  ¥50".
            labels[i] = b.getName() + "  ¥" + b.getPrice()
                    + (StringUtil.isEmpty(b.getUnit()) ? "" : "/" + b.getUnit());
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle("选择服务")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        DataListBean b = services.get(which);
                        // Each tap builds a new ServiceBean, so the listener never gets an object
                        // this dialog keeps. Its quantity always starts at "1".
                        ServiceBean s = new ServiceBean();
                        s.setId(b.getId());
                        s.setName(b.getName());
                        s.setImage(b.getImage());
                        s.setPrice(b.getPrice());
                        s.setUnit(b.getUnit());
                        s.setMinPrice(b.getMinPrice());
                        s.setMaxPrice(b.getMaxPrice());
                        s.setNumber("1");
                        // A null listener is allowed; the tap then only closes the dialog.
                        if (listener != null) listener.OnServiceChoose(s);
                        d.dismiss();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public interface OnServiceChooseListener {
        void OnServiceChoose(ServiceBean serviceBean);
    }
}
