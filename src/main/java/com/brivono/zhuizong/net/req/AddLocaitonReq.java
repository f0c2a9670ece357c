/*
 * Location upload body. The constructor's userName parameter fills the username field, and
 * location must already be formatted as latitude,longitude.
 */
package com.brivono.zhuizong.net.req;

import com.brivono.zhuizong.net.BaseReq;

/**
 * 上传位置：{"username", "address", "location"}，location 为 "纬度,经度"（latitude,longitude）。
 */
public class AddLocaitonReq extends BaseReq {

    private String username;
    private String address;
    private String location;

    public AddLocaitonReq(String userName, String address, String location) {
        super();
        this.username = userName;
        this.address = address;
        this.location = location;
    }
}
