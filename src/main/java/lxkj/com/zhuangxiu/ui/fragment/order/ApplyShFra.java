/*
 * Collects an after-sales request for one order: a reason text and up to three photos. Picking
 * photos goes through a storage and camera permission request on API 23 and above, then the
 * multi-image picker. Each picked path is compressed with Luban and uploaded, and the name the
 * server returns is added to reasonImgs. mSelectPath holds the picked paths, reasonSelectPath
 * holds the grid items built from them, and reasonImgs holds the uploaded names. Submitting posts
 * saleOrder with the order id, the reason and reasonImgs; on success a hint dialog appears whose
 * confirm closes the screen.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.GridImgAdapter;
import lxkj.com.zhuangxiu.bean.ImageItem;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.utils.ListUtil;
import lxkj.com.zhuangxiu.utils.StringUtil;
import lxkj.com.zhuangxiu.utils.ToastUtil;
import lxkj.com.zhuangxiu.view.CustomHintDialog;
import lxkj.com.zhuangxiu.view.FeedBackGridView;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 申请售后
 */
public class ApplyShFra extends TitleFragment {

    //申请内容
    @BindView(R.id.etReason)
    EditText etReason;

    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    /**
     * Shows reasonSelectPath in the photo grid.
     */
    GridImgAdapter reasonAdapter;

    @BindView(R.id.submitTv)
    TextView submitTv;

    /**
     * Grid items, one per picked path, in the same order as mSelectPath.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    /**
     * Picked file paths; also passed to the picker so an earlier selection comes back preselected.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private static final int REQUEST_IMAGE = 2;
    /**
     * Holds the value read from the adapter on delete; removal runs only when it is -1, and -2 is
     * just the starting value.
     */
    private int currentImage = -2;

    /**
     * Names returned by uploads, added as each upload succeeds; sent as images on submit and must
     * not be empty.
     */
    private List<String> reasonImgs = new ArrayList<>();

    /**
     * Taken from the "id" argument and sent as orderId.
     */
    String orderId;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_apply_sh, container, false);
        // Binding comes before initView, which sets up gvPic and submitTv.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        orderId = getArguments().getString("id");
        reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvPic.setAdapter(reasonAdapter);
        // Three matches the picker's count(3), so the grid and the picker allow the same number of
        // photos.
        reasonAdapter.setMaxSize(3);
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter gridImgAdapter) {
                //添加图片
                if (Build.VERSION.SDK_INT >= 23) {
                    // From API 23, dangerous permissions are granted at run time, so the picker
                    // opens from the grant callback.
                    checkPmsExternalStorage();
                } else {
                    // Below API 23, permissions are granted at install, so the picker opens
                    // straight away.
                    pmsExternalStorageSuccess();
                }

            }
        });
        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();

                // Removes from both lists at the same index so they stay aligned, then uploads the
                // remaining photos again, so reasonImgs holds only the names of those shown.
                if (currentImage == -1) {
                    // postion indexes both lists, which line up because both are built from the
                    // same picks.
                    mSelectPath.remove(postion);
                    reasonSelectPath.remove(postion);
                    reasonAdapter.notifyDataSetChanged();
                    reasonImgs.clear();
                    // For example, with three photos, deleting index 1 uploads the two remaining
                    // paths again, so reasonImgs ends up holding two names.
                    for (String path : mSelectPath) {
                        uploadImage(path);
                    }
                }
            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleOrder();
            }
        });
    }

    private void saleOrder() {
        String reason = etReason.getText().toString();
        // An empty reason stops submission before any request is sent.
        if (StringUtil.isEmpty(reason)) {
            ToastUtil.show("请输入申请原因");
            return;
        }
        // Uploads finish in their callbacks, so this checks only the names that have come back so
        // far.
        if (ListUtil.isEmpty(reasonImgs)) {
            ToastUtil.show("请上传相关照片");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "saleOrder");
        map.put("uid", userId);
        map.put("orderId", orderId);
        map.put("content", reason);
        map.put("images", reasonImgs);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                new CustomHintDialog(mContext, "请耐心等待工作人员与您联系", new CustomHintDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirmClickListener() {
                        // Confirming the dialog closes the screen through the host's finishSelf.
                        act.finishSelf();
                    }
                }).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void checkPmsExternalStorage() {
        // Asks for storage and camera access in one request; the result comes back with code 1003.
        MPermissions.requestPermissions(this, 1003, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // Shows a camera entry, allows up to three images, and preselects the current mSelectPath.
        MultiImageSelector selector = MultiImageSelector.create(mContext)
                .showCamera(true)
                .count(3)
                .multi()
                .origin(mSelectPath);
        // onActivityResult below handles REQUEST_IMAGE.
        selector.start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to the permission proxy, which calls
        // pmsExternalStorageSuccess when 1003 is granted.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String getTitleName() {
        return "申请售后";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the photos and uploaded names unchanged.
        if (REQUEST_IMAGE == requestCode && resultCode == Activity.RESULT_OK) {
            // The picker returns the whole selection, so it replaces the earlier paths instead of
            // adding to them.
            mSelectPath = data.getStringArrayListExtra("select_result");
            reasonSelectPath.clear();
            for (String path : mSelectPath) {
                ImageItem item = new ImageItem();
                item.setThumbnailPath(path);
                reasonSelectPath.add(item);
            }
            reasonAdapter.notifyDataSetChanged();
            // Uploaded names are cleared and every picked photo is uploaded again, so reasonImgs
            // matches the new selection once all uploads return.
            reasonImgs.clear();
            for (int i = 0; i < mSelectPath.size(); i++) {
                uploadImage(reasonSelectPath.get(i).getThumbnailPath());
            }
        }
    }

    private void uploadImage(String path) {

        List<File> files;
        List<String> images = new ArrayList<>();
        files = new ArrayList<>();
        images.add(path);
        // Luban compresses the single image; on IOException files stays empty and no "file" part
        // is added.
        try {
            files.addAll(Luban.with(getContext())
                    .load(images)
                    .get());
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            params.put("file", files);
        }

        // Posts the compressed file to the upload endpoint; the reply's object field carries the
        // stored name.
        mOkHttpHelper.post_file(mContext, Url.THE_SERVER_UPLOADIMAGE, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only non-null names are added, so a reply without one leaves reasonImgs
                // unchanged.
                if (resultBean.getObject() != null) {
                    reasonImgs.add(resultBean.getObject());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
