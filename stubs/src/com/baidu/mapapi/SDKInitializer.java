// Stand-in for the Baidu map SDK: initialisation only stores the context and coordinate type
// (no key check, no network, no native library).
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private static Context appContext;
    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
