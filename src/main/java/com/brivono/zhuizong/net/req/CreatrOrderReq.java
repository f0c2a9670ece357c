/*
 * Holds the order-creation body: pay type, product id, product name, the rice value, phone and pay
 * description. It also carries the common app and device fields inherited from BaseReq.
 */
package com.brivono.zhuizong.net.req;

import com.brivono.zhuizong.net.BaseReq;

public class CreatrOrderReq extends BaseReq {
	private int payType;
	private String productId;//商品id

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
	 * Sets every order field at once. super() runs BaseReq's field initializers, so each request
	 * takes the app and device values current when it is constructed.
	 */
	public CreatrOrderReq(int payType, String productId, String productName,
			double rice, String phone, String payDesc) {
		super();
		this.payType = payType;
		this.productId = productId;
		this.productName = productName;
		this.rice = rice;
		this.phone = phone;
		this.payDesc = payDesc;
	}
}
