/*
 * Body asking the server to send an SMS code to the given phone number.
 */
package com.brivono.zhuizong.net.req;

import com.brivono.zhuizong.net.BaseReq;

/**
 * 获取短信验证码：{"phone"}。
 */
public class VerificationReq extends BaseReq {

    private String phone;

    public VerificationReq(String phone) {
        super();
        this.phone = phone;
    }
}
