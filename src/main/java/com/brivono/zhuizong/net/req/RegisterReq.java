/*
 * Registration body filled field by field through setters instead of a constructor, so any field
 * that is never set stays null.
 */
package com.brivono.zhuizong.net.req;

import com.brivono.zhuizong.net.BaseReq;

/**
 * 注册：{"username", "password", "isVerification", "verifyCode"}。
 * isVerification 为 "1" 时服务端校验 verifyCode（短信验证码）。
 */
public class RegisterReq extends BaseReq {

    private String username;
    private String password;
    private String isVerification;
    private String verifyCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The flag is a String, so callers pass text such as "1" rather than a boolean.
     */
    public void setIsVerification(String isVerification) {
        this.isVerification = isVerification;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
