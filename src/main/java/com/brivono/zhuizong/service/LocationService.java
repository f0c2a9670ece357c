/*
 * Wraps one Baidu LocationClient created with the default options. start and stop check isStarted
 * under objLock, so repeated calls do nothing. Listeners are registered and removed separately,
 * and null listeners are ignored.
 */
package com.brivono.zhuizong.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：包装百度定位 LocationClient
 */
public class LocationService {
    private LocationClient client;
    private LocationClientOption mOption;
    /**
     * Guards construction, start and stop against each other; listener and option calls do not
     * take it.
     */
    private final Object objLock = new Object();

    public LocationService(Context locationContext) {
        synchronized (objLock) {
            client = new LocationClient(locationContext);
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    //设置定位参数（正在定位时先停止，再 start 生效）
    public void setLocationOption(LocationClientOption option) {
        if (option != null) {
            if (client.isStarted()) {
                client.stop();
            }
            // setLocationOption does not restart the client; a client stopped above stays stopped
            // until start is called.
            client.setLocOption(option);
        }
    }

    //默认定位参数：高精度、GCJ02坐标（与地图一致）、需要地址、打开GPS
    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and reused, so every caller gets the same mutable object, and changing it
        // affects later setLocOption calls that pass it.
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setCoorType("gcj02");
            // The scan interval is in milliseconds, so a started client reports about every three
            // seconds.
            mOption.setScanSpan(3000);
            mOption.setIsNeedAddress(true);
            mOption.setOpenGps(true);
        }
        return mOption;
    }

    public void start() {
        synchronized (objLock) {
            if (!client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }
}
