/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), written from the calls of the app's
 * LocationService: the SDK talks to a device and Baidu's servers and is not served by any registry this
 * build uses. This plain stand-in is fed by Android's own LocationManager (GPS and network providers)
 * and, for addresses, by android.location.Geocoder.
 * A BDLocation is made from one android.location.Location (and, when asked for, the Geocoder's address
 * of it); the address parts are null when the Geocoder is missing or finds nothing.
 */
package com.baidu.location;

import android.location.Address;
import android.location.Location;

/** 一次定位的结果 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String province;
    private final String city;
    private final String addrStr;

    BDLocation(Location location, Address address) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
        if (address != null) {
            province = address.getAdminArea();
            city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
            addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        } else {
            province = null;
            city = null;
            addrStr = null;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** 定位精度（米） */
    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
