/*
 * Gson shape of a friend's most recent location. Only lat, lon and address are mapped; other
 * record keys such as createTime are dropped.
 */
package com.brivono.zhuizong.net.res;

/**
 * location/findRecentLocationRecord 的 data：
 * {"locationRecord":{"username":"...","lat":"纬度","lon":"经度","address":"...","createTime":"yyyy-MM-dd HH:mm:ss"}}
 */
public class FriendLastLocationRes {

    private LocationRecordBean locationRecord;

    public LocationRecordBean getLocationRecord() {
        return locationRecord;
    }

    public static class LocationRecordBean {
        /**
         * Coordinates are strings, so Double.parseDouble would throw on a null or non-numeric
         * value.
         */
        private String lat;
        private String lon;
        private String address;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getAddress() {
            return address;
        }
    }
}
