/*
 * Body naming the user whose location-sharing status is looked up; it has one field, set once.
 */
package com.brivono.zhuizong.net.req;

import com.brivono.zhuizong.net.BaseReq;

/**
 * 查询某个用户的位置共享状态：{"username"}。
 */
public class QueryOtherShareLocationReq extends BaseReq {

    private String username;

    public QueryOtherShareLocationReq(String username) {
        super();
        this.username = username;
    }
}
