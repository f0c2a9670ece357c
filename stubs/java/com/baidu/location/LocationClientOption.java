/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), written from the calls of the app's
 * LocationService: the SDK talks to a device and Baidu's servers and is not served by any registry this
 * build uses. This plain stand-in is fed by Android's own LocationManager (GPS and network providers)
 * and, for addresses, by android.location.Geocoder.
 */
package com.baidu.location;

/** 定位参数 */
public class LocationClientOption {

    /** 定位模式：Hight_Accuracy = 高精度（GPS 与网络定位同时使用） */
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType;
    int scanSpan;
    boolean isNeedAddress;
    boolean openGps;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** 坐标类型，如 "gcj02"；替身原样保存，坐标不做转换（见 LocationClient） */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** 两次定位的间隔（毫秒） */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** 是否需要地址（省、市、区、街道） */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** 是否使用 GPS */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
