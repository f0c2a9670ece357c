/*
 * Gson target for the WeChat payment parameter string. Each JSON key fills the field of the same
 * name, and the values are read back through plain getters.
 */
package com.brivono.zhuizong.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信 App 支付参数，从 CreateOrderRes.OrderVoBean.getPaymentData() 的 JSON 解析：
 * {"appid","partnerid","prepayid","package","noncestr","timestamp","sign"}。
 * package 是 Java 关键字，所以字段名为 packageValue。
 */
public class WxPayAppOrderResult {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Maps the JSON key package, which cannot be a Java field name, onto packageValue. Without
     * this annotation Gson would leave the field null.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
