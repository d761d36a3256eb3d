/*
 * Shows a loading dialog for the life of one call and toasts connection failures. onResponse
 * always precedes onSuccess and onError, so subclasses implement only those two and find the
 * dialog already gone.
 */
package lxkj.com.zhuangxiu.http;

import android.app.ProgressDialog;
import android.content.Context;

import lxkj.com.zhuangxiu.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A callback that shows a loading dialog while the call runs.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private ProgressDialog dialog;

    public SpotsCallBack(Context context) {
        // Built on the given context, so it needs an activity context to show.
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
    }

    @Override
    public void onBeforeRequest(Request request) {
        dialog.show();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dialog.dismiss();
        ToastUtil.show("网络连接失败");
    }

    @Override
    public void onResponse(Response response) {
        dialog.dismiss();
    }
}
