/*
 * Gson shape of a friend's location history, newest first. Each item keeps the time and the
 * coordinates as strings.
 */
package com.brivono.zhuizong.net.res;

import java.util.List;

/**
 * location/queryFriendLocationRecord 的 data，按时间从新到旧：
 * {"list":[{"lat":"纬度","lon":"经度","address":"...","createTime":"yyyy-MM-dd HH:mm:ss"}]}
 */
public class LocationRecord {

    /**
     * Gson leaves this null when the JSON has no list key, so check for null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String createTime;
        private String lat;
        private String lon;

        public String getCreateTime() {
            return createTime;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
