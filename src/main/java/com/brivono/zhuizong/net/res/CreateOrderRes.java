/*
 * Gson shape of an order creation result: the order id plus a paymentData string whose format
 * depends on the payment channel.
 */
package com.brivono.zhuizong.net.res;

/**
 * order/createOrder 的 data：{"orderVo":{"id":"订单号(数字)","paymentData":"..."}}。
 * paymentData：支付宝为订单串，微信为 JSON（appid、partnerid、prepayid、package、noncestr、timestamp、sign）。
 */
public class CreateOrderRes {

    private OrderVoBean orderVo;

    public OrderVoBean getOrderVo() {
        return orderVo;
    }

    public static class OrderVoBean {
        private String id;
        /**
         * Kept as raw text; for WeChat, the text is parsed a second time into WxPayAppOrderResult.
         */
        private String paymentData;

        public String getId() {
            return id;
        }

        public String getPaymentData() {
            return paymentData;
        }
    }
}
