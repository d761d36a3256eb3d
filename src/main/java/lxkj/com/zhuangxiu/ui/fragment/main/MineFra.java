/*
 * Builds the user's account screen. initView wires every clickable view to onClick, sets up
 * pull-to-refresh and calls getImage once for the banner. Whenever userId is non-empty, onResume
 * posts getUserInfo, whose reply fills the header (avatar, name, level, phone, balance, VIP state,
 * unread marker) and is kept in user for later clicks. onClick opens a fragment for the tapped
 * view, or LoginFra when userId is empty. For the two support-number actions on API 23+,
 * MPermissions requests the permission and onRequestPermissionsResult routes a grant back through
 * the proxy to pmsContactsSuccess or pmsTellSuccess; below 23 those methods are called directly.
 */
package lxkj.com.zhuangxiu.ui.fragment.main;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.zhuangxiu.AppConsts;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;
import lxkj.com.zhuangxiu.ui.fragment.WebFra;
import lxkj.com.zhuangxiu.ui.fragment.address.AddressListFra;
import lxkj.com.zhuangxiu.ui.fragment.login.LoginFra;
import lxkj.com.zhuangxiu.ui.fragment.system.HelpFra;
import lxkj.com.zhuangxiu.ui.fragment.system.SettingFra;
import lxkj.com.zhuangxiu.ui.fragment.ticket.SelectTicketFra;
import lxkj.com.zhuangxiu.ui.fragment.user.MessageFra;
import lxkj.com.zhuangxiu.ui.fragment.user.OpenVipFra;
import lxkj.com.zhuangxiu.ui.fragment.user.UserInfoFra;
import lxkj.com.zhuangxiu.ui.fragment.user.UserLevelFra;
import lxkj.com.zhuangxiu.utils.PicassoUtil;
import lxkj.com.zhuangxiu.utils.SavePhoneUtil;
import lxkj.com.zhuangxiu.utils.SharePrefUtil;
import lxkj.com.zhuangxiu.utils.StringUtil;
import lxkj.com.zhuangxiu.utils.TellUtil;

import okhttp3.Request;
import okhttp3.Response;

public class MineFra extends CachableFrg implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.isNewView)
    View isNewView;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.llUser) LinearLayout llUser;
    @BindView(R.id.tvSeeQy)
    TextView tvSeeQy;
    @BindView(R.id.btnOpenVip)
    Button btnOpenVip;
    @BindView(R.id.tvUserInfo)
    TextView tvUserInfo;
    @BindView(R.id.tvDjzx)
    TextView tvDjzx;
    @BindView(R.id.tvYhj)
    TextView tvYhj;
    @BindView(R.id.tvShdz)
    TextView tvShdz;
    @BindView(R.id.tvKfzx)
    TextView tvKfzx;
    @BindView(R.id.tvGywm)
    TextView tvGywm;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvLev)
    TextView tvLev;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvVipTime)
    TextView tvVipTime;
    @BindView(R.id.tvKfPhone)
    TextView tvKfPhone;
    @BindView(R.id.ivVipBg)
    ImageView ivVipBg;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    /**
     * Starts as an empty bean rather than null, so a tvDjzx tap before any reply arrives reads the
     * bean's initial fields instead of failing; each successful getUserInfo replaces it.
     */
    ResultBean user = new ResultBean();

    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    @Override
    protected void initView() {
        ivMessage.setOnClickListener(this);
        ivSet.setOnClickListener(this);
        tvYhj.setOnClickListener(this);
        btnOpenVip.setOnClickListener(this);
        tvUserInfo.setOnClickListener(this);
        tvSeeQy.setOnClickListener(this);
        tvDjzx.setOnClickListener(this);
        tvKfzx.setOnClickListener(this);
        tvShdz.setOnClickListener(this);
        tvGywm.setOnClickListener(this);
        llUser.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvKfPhone.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no userId, a pull opens the login screen instead of fetching, since
                // getUserInfo would send an empty uid.
                if (!StringUtil.isEmpty(userId)) {
                    getUserInfo();
                } else {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                }
                // Stops the spinner as soon as the request is queued. The getUserInfo callbacks
                // also clear it, so either path leaves it off.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The support number comes from the "kefu" preference. With no saved value the label shows
        // only its prefix. pmsTellSuccess and pmsContactsSuccess hand over the bare number.
        String kefu = SharePrefUtil.getString(getContext(), "kefu", "");
        tvKfPhone.setText("客服电话：" + kefu);
        // Runs whether or not the user is logged in, because the request carries only the command
        // and no uid.
        getImage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the fragment resumes, so returning from any screen it opened
        // refreshes the header. A logged-out user keeps whatever the views already show.
        if (!StringUtil.isEmpty(userId)) {
            getUserInfo();
        }
    }

    private void getImage() {
        Map<String, Object> param = new HashMap<>();
        param.put("cmd", "getImage");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The same mipmap shows while loading and when the image cannot be loaded, so the
                // banner area is never left blank by a bad URL.
                Picasso.with(MineFra.this.getContext()).load(result.getImage())
                        .placeholder(R.mipmap.ic_bg_vip_mine)
                        .error(R.mipmap.ic_bg_vip_mine).into(ivVipBg);
            }
        });
    }

    private void getUserInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("cmd", "getUserInfo");
        param.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                swipeRefreshLayout.setRefreshing(false);
                // Kept for onClick, which reads score and levelName from it when opening the level
                // screen.
                user = result;
                PicassoUtil.setImag(MineFra.this.getContext(), result.getIcon(), ivHead);
                // Only the exact string "1" shows the unread dot. null, "0" or any other value
                // hides it. The "isnew" preference is written to match on every reply, so other
                // screens can read the same state.
                if (result.getIsRead() != null && result.getIsRead().equals("1")) {
                    isNewView.setVisibility(View.VISIBLE);
                    SharePrefUtil.saveBoolean(MineFra.this.getContext(), "isnew", true);
                } else {
                    SharePrefUtil.saveBoolean(MineFra.this.getContext(), "isnew", false);
                    isNewView.setVisibility(View.GONE);
                }
                tvUserName.setText(result.getNickName());
                tvLev.setText(result.getLevelName());
                tvPhoneNum.setText(result.getPhone());
                // An empty balance leaves the label as it was rather than showing just the prefix,
                // so an earlier value stays visible.
                if (!StringUtil.isEmpty(result.getBalance())) {
                    tvBalance.setText("账户余额：" + result.getBalance());
                }
                // flag "1" means an active membership: the expiry date is shown and the button
                // reads as renewal. Any other value, including null, clears the date and offers to
                // open a membership.
                if (result.getFlag() != null && result.getFlag().equals("1")) {
                    tvVipTime.setText("到期时间：" + result.getEndDate());
                    btnOpenVip.setText("续费");
                } else {
                    btnOpenVip.setText("开通会员");
                    tvVipTime.setText("");
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // A new Bundle is built on every click, but only the cases that pass it to startFragment
        // use it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_message:
                // Every case except tvKfPhone sends a user with an empty userId to LoginFra first.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                }
                break;
            case R.id.iv_set:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), SettingFra.class);
                }
                break;
            case R.id.btnOpenVip:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), OpenVipFra.class);
                }
                break;
            case R.id.tvSeeQy:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    bundle.putString("title", "会员权益");
                    bundle.putString("url", Url.HYQY);
                    ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                }
                break;
            case R.id.tvYhj://优惠券
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    bundle.putString("tag", "1");
                    ActivitySwitcher.startFragment(getActivity(), SelectTicketFra.class, bundle);
                }
                break;
            // Tapping the header row or the info label opens the same profile screen.
            case R.id.llUser:
            case R.id.tvUserInfo://个人信息
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), UserInfoFra.class);
                }
                break;
            case R.id.tvDjzx://等级中心
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    // These come from the last getUserInfo reply held in user. Before any reply
                    // they are the bean's initial values.
                    bundle.putString("score", user.score);
                    bundle.putString("level", user.levelName);
                    ActivitySwitcher.startFragment(getActivity(), UserLevelFra.class, bundle);
                }
                break;
            case R.id.tvShdz:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), AddressListFra.class);
                }
                break;
            case R.id.tvKfzx:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    bundle.putString("kf", user.score);
                    ActivitySwitcher.startFragment(getActivity(), HelpFra.class);
                }
                break;
            case R.id.tvGywm:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    bundle.putString("title", "关于我们");
                    bundle.putString("url", Url.ABOUTUS);
                    ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                }
                break;
            case R.id.tvCollect://保存客服电话到通讯录
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    // From API 23, contacts access is granted at runtime, so the request goes
                    // through MPermissions. Older versions grant it at install and save straight
                    // away.
                    if (Build.VERSION.SDK_INT >= 23) {
                        checkPmsContacts();
                    } else {
                        pmsContactsSuccess();
                    }
                }
                break;
            case R.id.tvKfPhone://联系客服
                // This action needs no login. Only the CALL_PHONE permission gates it on API 23+.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsTell();
                } else {
                    pmsTellSuccess();
                }
                break;
        }
    }

    private void checkPmsContacts() {
        // PMS_CONTACTS (1004) must match @PermissionGrant and the proxy's case for it. Both
        // contact permissions are asked for in one request.
        MPermissions.requestPermissions(this, AppConsts.PMS_CONTACTS, "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
    }

    private void checkPmsTell() {
        // PMS_TELL (1006) must match @PermissionGrant and the proxy's case for it.
        MPermissions.requestPermissions(this, AppConsts.PMS_TELL, "android.permission.CALL_PHONE");
    }

    @PermissionGrant(AppConsts.PMS_TELL)
    public void pmsTellSuccess() {
        // Reads the number from preferences at call time, so a value saved after initView is still
        // used even though the label text is not updated.
        TellUtil.tell(getContext(), SharePrefUtil.getString(getContext(), "kefu", ""));
    }

    @PermissionGrant(AppConsts.PMS_CONTACTS)
    public void pmsContactsSuccess() {
        // Saves a contact under a fixed display name with the stored number. With no "kefu" value
        // saved, the number passed is empty.
        new SavePhoneUtil(getContext()).savePhone("客服电话", SharePrefUtil.getString(getContext(), "kefu", ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions sees the result first and, through MineFra$$PermissionProxy, calls the
        // @PermissionGrant method that matches requestCode. Only after that does the base fragment
        // get the callback.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
