package com.brivono.zhuizong.net.res;

/**
 * config/findConfig 的 data：{"isShowVerification":n}，1 表示注册时需要短信验证码，0 表示不需要。
 * 调用方据此保存 SharedPreferences 的 "isShowVerification"（APPConfig.isShowVerification 读取）。
 */
public class ConfigRes {

    private int isShowVerification;

    public int getIsShowVerification() {
        return isShowVerification;
    }
}
