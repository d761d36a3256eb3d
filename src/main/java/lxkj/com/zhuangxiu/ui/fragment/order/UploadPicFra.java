/*
 * items is the one list that the grid adapter, the picker result, the upload callbacks and the
 * confirm button all share. Each entry's path starts as a local file and is replaced in place with
 * the server's answer once its upload succeeds. Adding a picture goes: the add tile, then
 * permission request 1003 for storage and camera, then pmsExternalStorageSuccess opening the
 * multi-image selector for the remaining slots. Next, onActivityResult appends each chosen path
 * and starts its upload, and onSuccess swaps in the returned address. Confirming returns only the
 * entries whose paths start with "http".
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.GridImgAdapter;
import lxkj.com.zhuangxiu.bean.ImageItem;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;
import lxkj.com.zhuangxiu.view.FeedBackGridView;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * Damage photos of one service row. Shows the row's uploaded pictures ("pic"), adds more from the
 * image picker, compresses and uploads each, and returns the uploaded ones under "pics" with
 * result code 2.
 */
public class UploadPicFra extends CachableFrg {

    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * The request code the selector's answer comes back with, and the one onActivityResult matches
     * on.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Caps both the grid and how many pictures one pick may add. For example, with 6 pictures
     * already shown, the selector allows 9 - 6 = 3 more.
     */
    private static final int MAX_SIZE = 9;
    /**
     * A picture is a local path until its upload answers, then the server's address for it.
     */
    private ArrayList<ImageItem> items = new ArrayList<>();
    private GridImgAdapter adapter;

    @Override
    protected int rootLayout() {
        return R.layout.fra_upload_pic;
    }

    @Override
    protected void initView() {
        // Pictures passed in are added as they are and are not uploaded again. Their paths count
        // as uploaded on confirm only if they start with "http". A missing "pic" argument starts
        // an empty grid.
        ArrayList<String> pics = getArguments().getStringArrayList("pic");
        if (pics != null) {
            for (String pic : pics) {
                ImageItem item = new ImageItem();
                item.setThumbnailPath(pic);
                items.add(item);
            }
        }
        adapter = new GridImgAdapter(getActivity(), items, -1);
        adapter.setMaxSize(MAX_SIZE);
        gvPic.setAdapter(adapter);
        adapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter gridImgAdapter) {
                // No picker opens here. The grant callback for code 1003 opens it, so this request
                // code has to match the one in the @PermissionGrant annotation and the proxy.
                MPermissions.requestPermissions(UploadPicFra.this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }
        });
        adapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter gridImgAdapter) {
                // The item leaves the list at once. An upload still running for it later changes
                // only that detached object, so it never reaches the result.
                items.remove(postion);
                adapter.notifyDataSetChanged();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pictures whose upload failed are still local paths and are left out.
                ArrayList<String> uploaded = new ArrayList<>();
                for (ImageItem item : items) {
                    // The prefix test also accepts "https". Any path without that prefix counts as
                    // not uploaded.
                    if (item.getThumbnailPath().startsWith("http")) {
                        uploaded.add(item.getThumbnailPath());
                    }
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("pics", uploaded);
                // The caller reads the list under "pics" when the result code is 2. An empty list
                // is returned when nothing has been uploaded.
                act.setResult(2, intent);
                act.finishSelf();
            }
        });
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        MultiImageSelector.create(mContext)
                .showCamera(true)
                .count(MAX_SIZE - items.size())
                .multi()
                .start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result to MPermissions is what leads to pmsExternalStorageSuccess through
        // the proxy. Without it the picker would never open.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector is started from the activity, and its result is handled here only when the
        // code is REQUEST_IMAGE and the pick was confirmed. A cancelled pick changes nothing.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // "select_result" is the key under which the selector returns the chosen paths.
            for (String path : data.getStringArrayListExtra("select_result")) {
                ImageItem item = new ImageItem();
                item.setThumbnailPath(path);
                items.add(item);
                // The item is in the list before its upload starts, so the grid shows the local
                // preview at once. Uploads run one per picture, and each callback updates only its
                // own item, so answers may arrive in any order.
                uploadImage(item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * item is final so that the anonymous callback can capture it and later change exactly that
     * entry.
     */
    private void uploadImage(final ImageItem item) {
        Map<String, List<File>> params = new HashMap<>();
        try {
            // Luban's get() compresses the single file on the calling thread and returns the
            // resulting files, which are sent as the "file" part of the upload.
            params.put("file", Luban.with(getContext()).load(Collections.singletonList(item.getThumbnailPath())).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mOkHttpHelper.post_file(mContext, Url.THE_SERVER_UPLOADIMAGE, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null object leaves the local path in place, so this picture is left out on
                // confirm.
                if (resultBean.getObject() != null) {
                    item.setThumbnailPath(resultBean.getObject());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "上传损坏照片";
    }
}
