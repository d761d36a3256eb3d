/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, sex and birth date.
 * Cached values from SharePrefUtil fill the views first, then a getUserInfo request replaces them
 * with the server's copy. The name, sex and date editors each update their view, store the value
 * in a field and call editUserInfo, while the phone row opens ChangePhoneFra. The avatar takes a
 * longer path: permission request, single-image picker, onActivityResult, Luban compression, file
 * upload, and then updateIcon with the value the upload returned.
 */
package lxkj.com.zhuangxiu.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.squareup.picasso.Picasso;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.ImageItem;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.utils.DateUtil;
import lxkj.com.zhuangxiu.utils.KeyboardUtil;
import lxkj.com.zhuangxiu.utils.ListUtil;
import lxkj.com.zhuangxiu.utils.PicassoUtil;
import lxkj.com.zhuangxiu.utils.SharePrefUtil;
import lxkj.com.zhuangxiu.utils.ToastUtil;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Response;

import top.zibin.luban.Luban;

public class UserInfoFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_age)
    LinearLayout llAge;

    Unbinder unbinder;

    private ResultBean user;

    /**
     * Picked images wrapped as ImageItem. The list is rebuilt from mSelectPath on each pick, and
     * uploadImage reads the paths to compress from it.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();

    /**
     * Paths returned by the picker, also handed back to it as the preselection on the next pick.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private static final int REQUEST_IMAGE = 2;
    /**
     * Pending edits for editUserInfo. Each stays null until its editor sets it and keeps its value
     * afterwards, so later edits resend earlier values too. For example, after renaming and then
     * picking a sex, the second request carries both nickName and sex.
     */
    private String nickName;
    private String sex;
    private String age;
    private String icon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_userinfo, container, false);

        // Binding has to happen before initView, which reads the bound views; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        user = (ResultBean) getArguments().getSerializable("user");
        // Cached values appear at once, before the server answers; getUserInfo overwrites them on
        // success.
        PicassoUtil.setImag(getContext(), SharePrefUtil.getString(getContext(), "userhead", ""), ivHead);
        tvName.setText(SharePrefUtil.getString(getContext(), "username", ""));
        tvPhone.setText(SharePrefUtil.getString(getContext(), "phone", ""));

        llHead.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        llName.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llAge.setOnClickListener(this);

        getUserInfo();
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getUserInfo");
        map.put("uid", userId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A screen closed before the answer came has no views left to fill.
                if (getView() == null) {
                    return;
                }
                PicassoUtil.setImag(getContext(), resultBean.getIcon(), ivHead);
                tvName.setText(resultBean.getNickName());
                tvPhone.setText(resultBean.getPhone());
                // Sex arrives as "1" for 男 and "0" for 女; a null or any other value leaves the
                // row's text unchanged.
                if (resultBean.getSex() != null) {
                    switch (resultBean.getSex()) {
                        case "1":
                            tvSex.setText("男");
                            break;
                        case "0":
                            tvSex.setText("女");
                            break;
                    }
                }
                tvAge.setText(resultBean.getAge());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 个人信息修改
     */
    private void editUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editUserInfo");
        map.put("uid", userId);
        // Null fields are left out, so the first edit after opening the screen, say a name change,
        // sends only cmd, uid and nickName.
        if (icon != null) {
            map.put("icon", icon);
        }
        if (nickName != null) {
            map.put("nickName", nickName);
        }
        if (sex != null) {
            map.put("sex", sex);
        }
        if (age != null) {
            map.put("age", age);
        }

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("修改成功！");
            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound view fields are null; the getView() check in getUserInfo keeps a
        // late reply from reaching them.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "个人信息";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head:
                // Runtime permissions exist only from API 23; on older devices they are granted at
                // install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.ll_phone:
                ActivitySwitcher.startFragment(act, ChangePhoneFra.class);
                break;
            case R.id.ll_name:
                new CircleDialog.Builder(act)
                        .setTitle("输入昵称")
                        .setInputText(tvName.getText().toString())
                        .setInputHint("输入昵称")
                        .setInputCounterColor(getResources().getColor(R.color.txt_lv4))
                        .autoInputShowKeyboard()
                        .setPositiveInput("确定", new OnInputClickListener() {
                            @Override
                            public void onClick(String text, View v) {
                                tvName.setText(text);
                                nickName = text;
                                editUserInfo();
                            }
                        })
                        .show();
                break;
            case R.id.ll_sex:
                final List<String> sexs = new ArrayList<>();
                sexs.add("女");
                sexs.add("男");
                // Positions follow the list order, so 女 at 0 sends sex "0" and 男 at 1 sends "1",
                // the same codes getUserInfo maps back to text.
                StyledDialog.buildBottomItemDialog(sexs, "取消", new MyItemDialogListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        tvSex.setText(sexs.get(position));
                        sex = position + "";
                        editUserInfo();
                    }

                    @Override
                    public void onBottomBtnClick() {
                    }
                }).show();
                break;
            case R.id.ll_age:
                final Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Calendar months start at 0, so the earliest pickable date is 1 February a
                // hundred years before the current year; the latest is today.
                startDate.set(DateUtil.getYear() - 100, 1, 1);
                endDate.set(DateUtil.getYear(), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));

                // The soft keyboard is closed before the picker appears.
                KeyboardUtil.hideKeyboard(act);
                TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is stored as a yyyy-MM-dd string and sent as the age
                        // field; 5 March 1990 becomes "1990-03-05".
                        String s = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
                        age = s;
                        tvAge.setText(s);
                        editUserInfo();
                    }
                });
                pvTime.setCancelColor(R.color.txt_lv1).setRangDate(startDate, endDate).setTextColorCenter(0xff6bb1ff)
                        .setTitleBgColor(0xffffffff).setSubmitColor(0xff6bb1ff).setDate(selectedDate)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build().show();
                break;
        }
    }

    /**
     * 上传图片修改头像
     */
    private void updateIcon(String path) {
        // Sends the uploaded image's value as icon through the same editUserInfo command. Unlike
        // editUserInfo, it carries no other pending fields.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editUserInfo");
        map.put("uid", userId);
        map.put("icon", path);

        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("修改成功");
            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        List<String> strings = new ArrayList<>();

        List<File> files = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++) {
            strings.add(imagsPath.get(i).getThumbnailPath());
        }
        try {
            // Luban compresses the images synchronously and returns the compressed files. If it
            // throws an IOException, files stays empty and the upload is sent with no "file"
            // entry.
            files.addAll(Luban.with(getContext()).load(strings).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> fileMap = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            fileMap.put("file", files);
        }

        mOkHttpHelper.post_file(mContext, Url.THE_SERVER_UPLOADIMAGE, fileMap, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // The reply's object is passed to updateIcon as the new icon, so the profile's
                // icon changes only after an upload that returns one.
                if (resultBean.getObject() != null) {
                    updateIcon(resultBean.getObject());
                }

            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }
        });
    }

    /**
     * Asks for storage and camera together under code 1003. MPermissions routes a grant through
     * the proxy to pmsExternalStorageSuccess; a denial does nothing.
     */
    private void checkPmsExternalStorage() {
        // Request code 1003 must match @PermissionGrant(1003) and the proxy's switch, or a grant
        // will not reach pmsExternalStorageSuccess.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // Opens the picker in single mode with a camera entry; its result is matched in
        // onActivityResult by REQUEST_IMAGE.
        MultiImageSelector.create(mContext)
                .showCamera(true) // 是否显示相机. 默认为显示
                .single() // 单选模式
                .origin(mSelectPath) // 默认已选择图片. 只有在选择模式为多选时有效
                .start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] requestResults) {
        // The result goes to MPermissions first, so a grant for 1003 reaches
        // pmsExternalStorageSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, requestResults);
        super.onRequestPermissionsResult(requestCode, permissions, requestResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // select_result holds the chosen paths; index 0 is previewed at once, before the
            // upload finishes.
            mSelectPath = data.getStringArrayListExtra("select_result");
            Picasso.with(mContext).load(new File(mSelectPath.get(0))).into(ivHead);
            // Cleared so that only the latest pick is uploaded.
            imagsPath.clear();
            for (String p : mSelectPath) {
                ImageItem pic = new ImageItem();
                pic.setThumbnailPath(p);
                imagsPath.add(pic);
            }
            uploadImage();
        }
    }

}
