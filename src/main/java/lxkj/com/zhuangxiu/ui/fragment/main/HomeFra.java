/*
 * Builds the home tab: a clickable ad banner, paged category grids, an ad image, a new-message dot
 * and a customer service number. initView wires the banner and click listeners, shows the saved
 * city, then starts getLoginImage, which caches the login background URL that LoginFra reads, and
 * getHomeData, which fills every section from one response. getHomeData also stores the service
 * number in phone. pmsContactsSuccess saves that number as a contact, either after the contacts
 * permission is granted through MPermissions or at once below Android M. The "isnew" preference,
 * written by getHomeData, lets onResume restore the message dot.
 */
package lxkj.com.zhuangxiu.ui.fragment.main;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.AppConsts;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.MyPagerAdapter;
import lxkj.com.zhuangxiu.bean.AdListBean;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.http.BaseCallback;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;
import lxkj.com.zhuangxiu.ui.fragment.HomeClassifyFra;
import lxkj.com.zhuangxiu.ui.fragment.WebFra;
import lxkj.com.zhuangxiu.ui.fragment.login.LoginFra;
import lxkj.com.zhuangxiu.ui.fragment.material.MaterialLibraryFra;
import lxkj.com.zhuangxiu.ui.fragment.user.MessageFra;
import lxkj.com.zhuangxiu.utils.ListUtil;
import lxkj.com.zhuangxiu.utils.PicassoUtil;
import lxkj.com.zhuangxiu.utils.SavePhoneUtil;
import lxkj.com.zhuangxiu.utils.SharePrefUtil;
import lxkj.com.zhuangxiu.utils.StringUtil;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.Request;
import okhttp3.Response;

public class HomeFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.isNewView)
    View isNewView;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.classifyViewPager)
    ViewPager classifyViewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.ivClk)
    ImageView ivClk;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    Unbinder unbinder;
    /**
     * Reused across loads: cleared at the start of each successful getHomeData before the new ads
     * are copied in.
     */
    private List<AdListBean> bannerDataList = new ArrayList<>();
    /**
     * Rebuilt on every successful load and handed to a fresh pager adapter.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
            // Each banner page is an ImageView filled with its AdListBean's image.
            PicassoUtil.setImag(getContext(), ((AdListBean) model).getImage(), (ImageView) view);
        }
    };

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    @Override
    protected void initView() {
        banner.setAdapter(bannerAdapter);

        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // Opens the ad's URL in a web fragment with an empty title.
                AdListBean bean = (AdListBean) model;
                Bundle b = new Bundle();
                b.putString("title", "");
                b.putString("url", bean.getUrl());
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, b);
            }
        });

        ivClk.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        // Shows the city saved under "address", or the default city text when nothing is saved.
        tvLocation.setText(SharePrefUtil.getString(getContext(), "address", "郑州市"));
        // The two requests are independent and may finish in either order.
        getLoginImage();
        getHomeData();

    }

    /**
     * Saves the returned URL under "loginbg" for LoginFra's background; on error or failure
     * nothing is saved, so the previous value remains.
     */
    private void getLoginImage() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getLoginImage");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SharePrefUtil.saveString(getContext(), "loginbg", resultBean.getUrl());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void getHomeData() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getHomeData");
        // uid is added only when userId is non-empty; a guest request carries only the command.
        if (!StringUtil.isEmpty(userId)) {
            params.put("uid", userId);
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                bannerDataList.clear();
                // isRead "1" shows the dot; null or any other value hides it. Either way the flag
                // is saved so onResume can restore it.
                if (resultBean.getIsRead() != null && resultBean.getIsRead().equals("1")) {// 有新消息
                    isNewView.setVisibility(View.VISIBLE);
                    SharePrefUtil.saveBoolean(getContext(), "isnew", true);
                } else {// 没有新消息
                    SharePrefUtil.saveBoolean(getContext(), "isnew", false);
                    isNewView.setVisibility(View.GONE);
                }
                // 广告条
                if (resultBean.getAdList() != null) {
                    for (int i = 0; i < resultBean.getAdList().size(); i++) {
                        bannerDataList.add(resultBean.getAdList().get(i));
                    }
                }
                // 分类
                fragments.clear();
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    // The indicator appears only with more than eight categories, the same case
                    // that produces more than one page.
                    if (resultBean.getDataList().size() > 8) {
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setVisibility(View.GONE);
                    }
                    // pageSize is the count divided by eight, rounded up: 20 items give 20 / 8 + 1
                    // = 3 pages, 16 give 2, and up to 8 give 1.
                    int pageSize;
                    if (resultBean.getDataList().size() > 8) {
                        if (resultBean.getDataList().size() % 8 > 0) {
                            pageSize = resultBean.getDataList().size() / 8 + 1;
                        } else {
                            pageSize = resultBean.getDataList().size() / 8;
                        }
                    } else {
                        pageSize = 1;
                    }
                    // Page i (from 1) takes items (i - 1) * 8 up to i * 8, or up to the end when
                    // fewer remain: with 20 items page 3 gets subList(16, 20). With 16 items page
                    // 2 takes the else branch, yet subList(8, 16) is still a full eight.
                    for (int i = 1; i <= pageSize; i++) {
                        HomeClassifyFra homeClassifyFra = new HomeClassifyFra();
                        // A new ArrayList is needed because it is Serializable and can go into the
                        // Bundle; a subList view is not Serializable.
                        List<DataListBean> list = new ArrayList<>();
                        if (pageSize == 1) {
                            list.addAll(resultBean.getDataList());
                        } else {
                            if (resultBean.getDataList().size() > i * 8) {
                                // 取8条
                                list.addAll(resultBean.getDataList().subList((i - 1) * 8, (i - 1) * 8 + 8));
                            } else {
                                list.addAll(resultBean.getDataList().subList((i - 1) * 8, resultBean.getDataList().size()));
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (Serializable) list);
                        homeClassifyFra.setArguments(bundle);
                        fragments.add(homeClassifyFra);
                    }
                }
                // A fresh adapter is set on every load, with zero pages when the category list is
                // empty; registering the indicator's observer keeps its dots in step with the
                // adapter.
                MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
                myPagerAdapter.setFragments(fragments);
                classifyViewPager.setAdapter(myPagerAdapter);
                indicator.setViewPager(classifyViewPager);
                myPagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());
                // 广告条
                banner.setData(bannerDataList, null);
                // 广告图片
                PicassoUtil.setImag(getContext(), resultBean.getImage(), ivClk);

                // The collect button and number show only when a phone arrives; the number also
                // goes to phone for the contact save and to the "kefu" preference.
                if (resultBean.getPhone() != null) {
                    tvCollect.setVisibility(View.VISIBLE);
                    tvPhoneNum.setText("客服电话：" + resultBean.getPhone());
                    phone = resultBean.getPhone();
                    SharePrefUtil.saveString(getContext(), "kefu", phone);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
    }

    /**
     * Reapplies the saved "isnew" flag each time the tab resumes, so the dot reflects the last
     * stored value without a new request.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 消息
        if (SharePrefUtil.getBoolean(getContext(), "isnew", false)) {
            isNewView.setVisibility(View.VISIBLE);
        } else {
            isNewView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClk:
                ActivitySwitcher.startFragment(getActivity(), MaterialLibraryFra.class);
                break;
            case R.id.iv_message:

                // Without a userId the message icon leads to login instead of the message list.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                }
                break;
            case R.id.tvCollect:
                // Contacts access needs a runtime request only from Android M on; older versions
                // grant it at install, so the contact is saved directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsContacts();
                } else {
                    pmsContactsSuccess();
                }
                break;
        }
    }

    /**
     * Null until getHomeData receives a phone; read by pmsContactsSuccess.
     */
    private String phone;

    private void checkPmsContacts() {
        // PMS_CONTACTS (1004) must match @PermissionGrant and the case in
        // HomeFra$$PermissionProxy.
        MPermissions.requestPermissions(this, AppConsts.PMS_CONTACTS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    /**
     * Reached through the permission proxy when request code PMS_CONTACTS is granted, or called
     * directly below Android M.
     */
    @PermissionGrant(AppConsts.PMS_CONTACTS)
    public void pmsContactsSuccess() {
        new SavePhoneUtil(getContext()).savePhone("示例客服", phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions routes a grant to the @PermissionGrant method, so this call is what
        // delivers a runtime grant to pmsContactsSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
