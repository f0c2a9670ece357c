package com.brivono.zhuizong.event;

/**
 * 微信支付成功
 */
public class PaySuccessEvent {
}
