/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from the app's calls: the SDK is a
 * renderer with native code and is not served by any registry this build uses. This plain stand-in keeps
 * the state the app gives it (settings, overlays, map status) so the results can be read; it draws no
 * map tiles.
 */
package com.baidu.mapapi.model;

/** 地理坐标（纬度，经度） */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
