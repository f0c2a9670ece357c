/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written from the app's call: Alipay is a
 * billing service and is not served by any registry this build uses. It never pays: payV2 always answers
 * resultStatus "4000" (payment failed) with an empty result, so no order becomes paid through it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** 发起支付（在后台线程调用）；替身不付款，结果总是“订单支付失败” */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "订单支付失败：支付宝替身不付款");
        result.put("result", "");
        return result;
    }
}
