/*
 * Builds an order from a list of services, the user's address and a computed total, then submits
 * it. The list starts with the service passed in the "service" argument. The user's addresses are
 * loaded, and any flagged as default fills the contact fields. The total is recomputed whenever
 * services are added, removed or change quantity. Child screens are started for results and told
 * apart by result code: 1 adds a service, 2 replaces the photos of one service, 3 sets the
 * address. Paying posts "saveOrder" with the address id, the formatted total and the service list,
 * then opens the success screen with the new order id and finishes this one.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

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

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.ConfirmOrderItemAdapter;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.bean.ServiceBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.biz.EventCenter;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.ui.fragment.address.AddressListFra;
import lxkj.com.zhuangxiu.view.MyListView;

import okhttp3.Response;

/**
 * Function: 确认下单<br/>
 */
public class ConfirmOrderFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvAddService)
    TextView tvAddService;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvPay)
    TextView tvPay;
    Unbinder unbinder;

    /**
     * Services shown by the adapter, in order; this same list is put into the "goodsList"
     * parameter by saveOrder, so edits to it shape the submitted order.
     */
    private List<ServiceBean> list;
    ConfirmOrderItemAdapter adapter;
    /**
     * Set by a default address or by a code-3 result; if neither arrives it stays null and is sent
     * that way.
     */
    private String addressId;
    /**
     * Two-decimal string written only by setTotleMoney and sent as "orderMoney" on submit.
     */
    private String orderMoney;
    private ServiceBean serviceBean;
    /**
     * Index of the row whose add-photo action was last used; -1 until then. Both
     * pmsExternalStorageSuccess and the code-2 result index list with it.
     */
    private int selectPosition = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_confirm_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        list = new ArrayList<>();
        // With no "service" argument, getSerializable returns null and the list starts empty.
        serviceBean = (ServiceBean) getArguments().getSerializable("service");
        if (serviceBean != null) {
            list.add(serviceBean);
        }

        adapter = new ConfirmOrderItemAdapter(act, list);
        lv.setAdapter(adapter);

        tvAddService.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        // getAddressList completes later, while setTotleMoney runs now on the initial list, so the
        // total shows before the address.
        getAddressList();
        setTotleMoney();
        adapter.setOnAddPicListener(new ConfirmOrderItemAdapter.OnAddPicListener() {
            @Override
            public void onAddPic(int position) {
                // The row is stored before the permission request because the grant callback runs
                // later and reads selectPosition to pick the row.
                selectPosition = position;
                // 如果6.0以下，直接走相册一些操作
                if (Build.VERSION.SDK_INT >= 23) {
                    // 6.0才用动态权限
                    checkPmsExternalStorage();
                } else {
                    // 6.0以下，一些操作
                    pmsExternalStorageSuccess();
                }
            }
        });
        adapter.setOnDeleteServiceListener(new ConfirmOrderItemAdapter.OnDeleteServiceListener() {
            @Override
            public void onDeleteService(int position) {
                // Removes by index from the shared list, then refreshes the rows and recomputes
                // the total so orderMoney matches what remains.
                list.remove(position);
                adapter.notifyDataSetChanged();
                setTotleMoney();
            }
        });
        adapter.setOnServiceNumChangeListener(new ConfirmOrderItemAdapter.OnServiceNumChangeListener() {
            @Override
            public void onServiceNumChange() {
                setTotleMoney();
            }
        });
        llAddress.setOnClickListener(this);
    }

    private void getAddressList() {
        Map<String, Object> rawParameters = new HashMap<>();
        rawParameters.put("cmd", "getAddressList");
        rawParameters.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, rawParameters,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        if(resultBean.getDataList()!= null){
                            List<DataListBean> dataList = resultBean.getDataList();
                            for(int i=0;i<dataList.size();i++){
                                // Every address flagged "1" is applied in turn, so with several
                                // flagged the last one wins; with none flagged the fields stay
                                // blank and addressId stays null.
                                if(dataList.get(i).getIsDefault().equals("1")){
                                    addressId = dataList.get(i).getId();
                                    tvAddress.setText(dataList.get(i).getAddress());
                                    tvPhoneNum.setText(dataList.get(i).getPhone());
                                    tvName.setText(dataList.get(i).getName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

    private void saveOrder() {
        Map<String, Object> rawParameters = new HashMap<>();
        rawParameters.put("cmd", "saveOrder");
        rawParameters.put("uid", userId);
        rawParameters.put("addressId", addressId);
        rawParameters.put("orderMoney", orderMoney);
        rawParameters.put("goodsList", list);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, rawParameters,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        Bundle bundle = new Bundle();
                        // The order id from the response is handed to PlaceOrderSuccessFra in its
                        // Bundle before this screen finishes.
                        bundle.putString("orderId", resultBean.getOrderId());
                        ActivitySwitcher.startFragment(act, PlaceOrderSuccessFra.class, bundle);
                        eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                        act.finishSelf();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }


    /**
     * Runs when request 1003 is granted, through the permission proxy, and is called directly
     * below API 23. It passes the chosen row's images to UploadPicFra, whose result comes back as
     * code 2.
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pic", list.get(selectPosition).getImages());
        ActivitySwitcher.startFrgForResult(act, UploadPicFra.class, bundle, 0);
    }

    private void checkPmsExternalStorage() {
        // Asks for storage read/write and camera under code 1003; the proxy calls
        // pmsExternalStorageSuccess only on a grant and does nothing on a denial.
        MPermissions.requestPermissions(this, 1003, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions gets the result first so it can dispatch code 1003 to the @PermissionGrant
        // method.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child screen here is started with request code 0, so only resultCode tells the
        // three cases apart.
        if (resultCode == 1) {
            if (data != null) {
                ServiceBean serviceBean2 = (ServiceBean) data.getSerializableExtra("service");
                if(serviceBean2 != null){
                    list.add(serviceBean2);
                    adapter.notifyDataSetChanged();
                    setTotleMoney();
                }
            }
        }

        if (resultCode == 2) {
            if (data != null) {
                // Clearing and then adding fills the row's existing image list in place; for
                // example, a result with two paths leaves that row with exactly those two.
                list.get(selectPosition).getImages().clear();
                list.get(selectPosition).getImages().addAll(data.getStringArrayListExtra("pics"));
                adapter.notifyDataSetChanged();
            }
        }

        if (resultCode == 3) {
            if (data != null) {
                DataListBean addressBean = (DataListBean) data.getSerializableExtra("address");
                // The chosen address replaces any default for the next saveOrder and updates the
                // shown contact.
                addressId = addressBean.getId();
                tvAddress.setText(addressBean.getAddress());
                tvPhoneNum.setText(addressBean.getPhone());
                tvName.setText(addressBean.getName());
            }
        }
    }

    /**
     * Sums price times number over list, then formats the total to two decimals. For example, "10"
     * × 2 plus "5.5" × 1 gives 25.5, shown as "¥25.50"; an empty list gives "0.00". A price or
     * number that does not parse throws NumberFormatException out of this method.
     */
    private void setTotleMoney() {
        double money = 0;
        for(int i=0;i<list.size();i++){
            double price = Double.parseDouble(list.get(i).getPrice());
            int number = Integer.parseInt(list.get(i).getNumber());
            money += price * number;
        }

        // BigDecimal.valueOf goes through the double's string form, and setScale(2, HALF_UP)
        // always yields exactly two decimals.
        BigDecimal bigDecimal = BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP);
        orderMoney = bigDecimal.toString();
        tvMoney.setText("¥"+orderMoney);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all eight bound view fields; calling it twice throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "提交订单";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llAddress:
                // An address picked there comes back through the code-3 branch of
                // onActivityResult.
                ActivitySwitcher.startFrgForResult(act, AddressListFra.class, 0);
                break;
            case R.id.tvAddService:
                // A service chosen there comes back as result code 1 and is appended to list.
                ActivitySwitcher.startFrgForResult(act, ChooseServiceFra.class, 0);
                break;
            case R.id.tvPay:
                saveOrder();
                break;
        }
    }
}
