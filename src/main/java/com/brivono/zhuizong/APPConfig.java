/*
 * Answers questions about the current user from values kept in shared preferences, so each answer
 * reflects what was last saved. Most methods read the JSON stored under "logininfo", parse it with
 * Gson into LoginRes, and read one part of its user data: the config, the extra map or the product
 * feature. When no login info is stored, each method returns its default (false, "" or "0").
 * Nothing is cached in memory, so every call reads and parses the stored JSON again, and a value
 * written to preferences is seen on the next call.
 */
package com.brivono.zhuizong;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivono.zhuizong.net.res.LoginRes;
import com.brivono.zhuizong.utils.SPUtils;

import java.util.Map;

public class APPConfig {
    //判断当前是否收费
    public static boolean isToll() {
        // The city-free flag takes priority over the login config: when it is true, the method
        // returns false without reading logininfo at all.
        boolean freePermiss=(boolean) SPUtils.getParam("is_city_free",false);
        if(freePermiss){
            return false;
        }
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            Gson gson = new Gson();
            // An empty logininfo means no stored login and gives false. Otherwise only an isCharge
            // of exactly 1 means charging; 0, 2, any other value, or a missing config all give
            // false.
            LoginRes loginRes = gson.fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean configBean = loginRes
                    .getUserVo().getConfig();
            if (configBean != null) {
                if (configBean.getIsCharge() == 1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isShowVerification() {
        return (boolean) SPUtils.getParam("isShowVerification",false);
    }
    public static String getPayPrompt() {
        // "0" is returned when there is no login info, no map, or no isPayPrompt key. When the key
        // exists, its stored value is returned as it is.
        String result="0";
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(logininfo, LoginRes.class);
            Map<String,String> map = loginRes
                    .getUserVo().getMap();
            if (map != null) {
                if(map.containsKey("isPayPrompt")){
                    result=map.get("isPayPrompt");
                }
            }
        }
        return result;
    }
    public static boolean isShowAlipay() {
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean configBean = loginRes
                    .getUserVo().getConfig();
            if (configBean != null) {
                // Same rule as isToll: only a value of exactly 1 turns the option on.
                if (configBean.getIsAlipay() == 1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    public static boolean isShowWxPay() {
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean configBean = loginRes
                    .getUserVo().getConfig();
            if (configBean != null) {
                // Only an isWchat value of 1 shows this pay option; any other value, or a missing
                // config, hides it.
                if (configBean.getIsWchat() == 1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static String getWXpayId() {
        String result = "";
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean configBean = loginRes
                    .getUserVo().getConfig();
            if (configBean != null) {
                // "" comes back only when there is no login info or no config; otherwise the
                // stored app id is returned as it is.
                result = configBean.getWxAppid();
            }
        }
        return result;
    }
    public static String getQQ() {
        String result = "";
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean configBean = loginRes
                    .getUserVo().getConfig();
            if (configBean != null) {
                String qq=configBean.getKfqq();
                // TextUtils.isEmpty treats null and "" alike, so an unset or blank qq falls
                // through to the "" default, the same as a missing config.
                if(!TextUtils.isEmpty(qq)) {
                    return qq;
                }
            }
        }
        return result;
    }

    public static boolean isVip(){
        boolean result=false;
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean.ProductFeatureBean productFeature = loginRes
                    .getUserVo().getProductFeature();
            if (productFeature != null) {
                long expireTime=productFeature.getExpireTime();
                // expireTime is compared with the current epoch time in milliseconds, so it must
                // be stored in ms. For example, an expiry 1000 ms after now gives true; an expiry
                // equal to now or earlier gives false.
                if(expireTime>System.currentTimeMillis()){
                    result=true;
                }
            }
        }
        return result;
    }



    //获取用户名
    public static String getUserName() {
        return (String) SPUtils.getParam("username", "");
    }

    public static String getUserPassword() {
        return (String) SPUtils.getParam("userpassword", "");
    }
    public static String getUserSex() {
        // When no value is stored, sex falls back to a fixed label and age to the string "18", not
        // to an empty string.
        return (String) SPUtils.getParam("usersex", "保密");
    }
    public static String  getUserAge() {
        return (String) SPUtils.getParam("userage", "18");
    }

    public static boolean isReadProtocol(){
        return (boolean) SPUtils.getParam("readprotocol", false);
    }
    public static boolean isReadFirstDialog(){
        // MainActivity sets this to true when the user confirms the first-help dialog.
        return (boolean) SPUtils.getParam("first_help", false);
    }
    public static String getToken(){
        return (String) SPUtils.getParam("token", "");
    }
    /**
     * Leaves logininfo, token and first_help untouched, so isToll, isVip, getToken and the help
     * flag keep their values after clear.
     */
    public static void clear(){
        SPUtils.setParam("username", "");
        SPUtils.setParam("userpassword", "");
        SPUtils.setParam("savetime", 0L);
        SPUtils.setParam("readprotocol", false);
    }
}
