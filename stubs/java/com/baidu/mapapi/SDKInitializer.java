/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from the app's calls: the SDK is a
 * renderer with native code and is not served by any registry this build uses. This plain stand-in keeps
 * the state the app gives it (settings, overlays, map status) so the results can be read; it draws no
 * map tiles.
 * SDKInitializer keeps the application context (BitmapDescriptorFactory.fromResource decodes the app's
 * resources with it) and the coordinate type.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;
    private static CoordType coordType = CoordType.GCJ02;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static void setCoordType(CoordType coordType) {
        SDKInitializer.coordType = coordType;
    }

    /** 供 BitmapDescriptorFactory 读取应用资源 */
    public static Context getContext() {
        return context;
    }
}
