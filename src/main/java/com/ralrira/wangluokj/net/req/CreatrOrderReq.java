/*
 * Body for order/createOrder. It adds payment type, product id and name, rice, phone and payment
 * description to the app and device fields set by BaseReq's constructor.
 */
package com.ralrira.wangluokj.net.req;

import com.ralrira.wangluokj.net.BaseReq;

public class CreatrOrderReq extends BaseReq {

    /**
     * These fields are private, but Gson serializes fields directly rather than through getters,
     * so they still appear in the JSON.
     */
    private int payType;
    private String productId;
    private String productName;
    private double rice;
    private String phone;
    private String payDesc;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getRice() {
        return rice;
    }

    public void setRice(double rice) {
        this.rice = rice;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    /**
     * The implicit super() call runs first, so BaseReq's app and device values are already filled
     * in before these six fields are set.
     */
    public CreatrOrderReq(int payType, String productId, String productName, double rice, String phone, String payDesc) {
        this.payType = payType;
        this.productId = productId;
        this.productName = productName;
        this.rice = rice;
        this.phone = phone;
        this.payDesc = payDesc;
    }
}
