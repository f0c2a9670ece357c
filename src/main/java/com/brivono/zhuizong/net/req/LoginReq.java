/*
 * Login body holding the username and password exactly as given; Gson writes both private fields
 * as JSON keys.
 */
package com.brivono.zhuizong.net.req;

import com.brivono.zhuizong.net.BaseReq;

/**
 * 登录：{"username", "password"}。
 */
public class LoginReq extends BaseReq {

    private String username;
    private String password;

    public LoginReq(String username, String password) {
        super();
        this.username = username;
        this.password = password;
    }
}
