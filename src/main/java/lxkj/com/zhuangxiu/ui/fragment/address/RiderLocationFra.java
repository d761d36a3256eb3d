/*
 * Reads everything it shows from its arguments: coordinates, avatar, name and phone. initView
 * draws all of it once. Calling runs through a runtime CALL_PHONE request. The tap asks for the
 * permission, onRequestPermissionsResult passes the answer to MPermissions, and a grant reaches
 * pmsTellSuccess through the fragment's permission proxy. The MapView keeps its own lifecycle, so
 * resume, pause and destroy are passed on to it.
 */
package lxkj.com.zhuangxiu.ui.fragment.address;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.zhuangxiu.AppConsts;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;
import lxkj.com.zhuangxiu.utils.PicassoUtil;
import lxkj.com.zhuangxiu.utils.TellUtil;

/**
 * Where the technician is: the map centred on "lat"/"lon" with a marker, the technician's "icon"
 * and "nickName", and a call to "masterPhone".
 */
public class RiderLocationFra extends CachableFrg {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTell)
    TextView tvTell;

    @Override
    protected int rootLayout() {
        return R.layout.fra_rider_location;
    }

    @Override
    protected void initView() {
        // "lat" and "lon" must be present as decimal strings. Double.parseDouble throws on null or
        // on text that is not a number.
        LatLng point = new LatLng(Double.parseDouble(getArguments().getString("lat")),
                Double.parseDouble(getArguments().getString("lon")));
        BaiduMap map = mapView.getMap();
        // Centres the camera on the point at zoom level 16.
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16));
        // A single marker with the ic_location image is drawn at the same point the camera centres
        // on.
        map.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location)));
        PicassoUtil.setImag(getContext(), getArguments().getString("icon"), ivHead);
        tvName.setText(getArguments().getString("nickName"));
        tvTell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is dialled here. The call waits for the grant callback.
                MPermissions.requestPermissions(RiderLocationFra.this, AppConsts.PMS_TELL, Manifest.permission.CALL_PHONE);
            }
        });
    }

    @PermissionGrant(AppConsts.PMS_TELL)
    public void pmsTellSuccess() {
        // The phone number is read from the arguments at grant time, not when the view is built.
        TellUtil.tell(getContext(), getArguments().getString("masterPhone"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handing the result to MPermissions is what leads to pmsTellSuccess. Without this line a
        // grant would never place the call. The super call afterwards still lets the base class
        // see the result.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view must be told about each host lifecycle step; here it resumes after the
        // fragment does.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the map after the fragment pauses.
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map's resources once the fragment itself is destroyed.
        mapView.onDestroy();
    }

    @Override
    public String getTitleName() {
        return "师傅位置";
    }
}
