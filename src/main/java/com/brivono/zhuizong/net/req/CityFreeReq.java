/*
 * Single-field body naming the city whose free or charged status is looked up.
 */
package com.brivono.zhuizong.net.req;

import com.brivono.zhuizong.net.BaseReq;

/**
 * 查询城市是否免费：{"cityName": 省份+城市}。
 */
public class CityFreeReq extends BaseReq {

    private String cityName;

    public CityFreeReq(String cityName) {
        super();
        this.cityName = cityName;
    }
}
