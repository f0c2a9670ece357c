/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), written from the calls of the app's
 * LocationService: the SDK talks to a device and Baidu's servers and is not served by any registry this
 * build uses. This plain stand-in is fed by Android's own LocationManager (GPS and network providers)
 * and, for addresses, by android.location.Geocoder.
 */
package com.baidu.location;

/** 定位结果的监听器，在主线程回调 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
