// Stand-in for the MPermissions library (support Fragments only): requests runtime permissions
// and reports grant/denied/rationale to the class's hand-written <ClassName>$$PermissionProxy,
// loaded by reflection. No annotation processing.
package com.zhy.m.permission;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class MPermissions {

    private MPermissions() {
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        PermissionProxy<Object> proxy = proxyOf(fragment);
        List<String> notGranted = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), p) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(p);
            }
        }
        if (notGranted.isEmpty()) {
            proxy.grant(fragment, requestCode);
            return;
        }
        // This stub checks the rationale inside the request and calls the proxy's rationale()
        // instead of asking for the permissions, whereas the library leaves that check to a
        // separate call the caller makes before requesting.
        if (proxy.needShowRationale(requestCode)) {
            for (String p : notGranted) {
                if (fragment.shouldShowRequestPermissionRationale(p)) {
                    proxy.rationale(fragment, requestCode);
                    return;
                }
            }
        }
        fragment.requestPermissions(notGranted.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        PermissionProxy<Object> proxy = proxyOf(fragment);
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            proxy.grant(fragment, requestCode);
        } else {
            proxy.denied(fragment, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> proxyOf(Object source) {
        String name = source.getClass().getName() + "$$PermissionProxy";
        try {
            return (PermissionProxy<Object>) Class.forName(name, true, source.getClass().getClassLoader()).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + name, e);
        }
    }
}
