/*
 * Tests the membership purchase screen: WeChat payment followed by order-status polling, the
 * handling of Alipay result codes, and confirming when there are no products. openPay waits for
 * the three-product list. wechatAnswers builds the SDK's payment response and delivers it to
 * WXPayEntryActivity the way WeChat would. The polling test marks the order paid on the test
 * server and then checks that the screen closes, VIP status is set and the stored expiry matches
 * the chosen 90-day product. Alipay results are set directly on PayViewModel.payResultLiveData.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brivono.zhuizong.net.res.LoginRes;
import com.brivono.zhuizong.ui.activity.setting.PayActivity;
import com.brivono.zhuizong.ui.viewmodel.PayViewModel;
import com.brivono.zhuizong.utils.JumpUtils;
import com.brivono.zhuizong.utils.SPUtils;
import com.calratra.xrdwzr.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying a membership, and the answers of Alipay and of the order status. */
public class PayJobsTest extends FriendPayTestCase {

    private PayActivity openPay() {
        JumpUtils.goPay();
        PayActivity pay = startedActivity(PayActivity.class);
        RecyclerView list = pay.findViewById(R.id.recyclerview);
        // Three products must be listed before a test picks a row.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return pay;
    }

    /** WeChat answers the payment: its message to the app's WXPayEntryActivity. */
    private void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        // An errCode of 0 is the WeChat SDK's success code.
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        while (shadowOf(app).getNextStartedActivity() != null) ;
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The entry activity must handle the response and finish itself.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void wechatPayPolledUntilPaidMakesVip() {
        consent();
        login(newPhone());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        // Registers a fake WeChat package so that a check for WeChat being installed passes.
        shadowOf(app.getPackageManager()).installPackage(wechat);

        PayActivity pay = openPay();
        RecyclerView list = pay.findViewById(R.id.recyclerview);
        assertEquals("季度会员", ((TextView) row(list, 1).findViewById(R.id.tv_product_name)).getText().toString());
        // Row 1 is the quarterly product, and clicking it selects it before confirming.
        row(list, 1).performClick();
        pay.findViewById(R.id.tv_comfirm).performClick();
        PayViewModel vm = new ViewModelProvider(pay).get(PayViewModel.class);
        waitFor(() -> vm.createOrderLiveData.getValue() != null);
        // The order id from the create-order response, used to mark the order paid later.
        long order = Long.parseLong(vm.createOrderLiveData.getValue().getData().getOrderVo().getId());

        wechatAnswers(0);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue("no wait dialog", wait != null && wait.isShowing());
        // For about 1.5 s after WeChat reports success the order is still unpaid on the server, so
        // the screen must stay open and the user must not be VIP.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertFalse(pay.isFinishing());
        assertFalse(APPConfig.isVip());

        server.markOrderPaid(order);
        waitFor(pay::isFinishing);
        assertTrue(APPConfig.isVip());
        assertFalse(wait.isShowing());
        // the selected product (90 days) was bought
        long left = new Gson().fromJson((String) SPUtils.getParam("logininfo", ""), LoginRes.class)
                .getUserVo().getProductFeature().getExpireTime() - System.currentTimeMillis();
        assertEquals(90, Math.round(left / 86400000.0));
    }

    @Test
    public void alipayCodesAndOrderStatusAnswers() {
        consent();
        login(newPhone());
        PayActivity pay = openPay();
        // No WeChat package is installed in this test, and confirming ends with the order-failed
        // toast.
        pay.findViewById(R.id.tv_comfirm).performClick();
        waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));

        PayViewModel vm = new ViewModelProvider(pay).get(PayViewModel.class);
        // Each of these codes maps straight to its own toast, with no status query.
        String[][] told = {{"5000", "重复请求"}, {"6001", "用户取消"}, {"6002", "网络错误"}};
        for (String[] t : told) {
            vm.payResultLiveData.setValue(Collections.singletonMap("resultStatus", t[0]));
            assertEquals(t[1], ShadowToast.getTextOfLatestToast());
        }

        // any other code asks the order status: a refunded or closed order is told, the screen stays
        String[] status = {"3"};
        answer("order/orderStatus", () -> "{\"code\":0,\"message\":\"success\",\"data\":{\"order\":{\"status\":" + status[0] + "}}}");
        vm.payResultLiveData.setValue(Collections.singletonMap("resultStatus", "9000"));
        waitFor(() -> "交易已退款".equals(ShadowToast.getTextOfLatestToast()));
        status[0] = "4";
        vm.payResultLiveData.setValue(Collections.singletonMap("resultStatus", "8000"));
        waitFor(() -> "交易已关闭".equals(ShadowToast.getTextOfLatestToast()));
        // a failed status query ends the polling and is told
        answer("order/orderStatus", () -> "{\"code\":1,\"message\":\"订单不存在\"}");
        vm.payResultLiveData.setValue(Collections.singletonMap("resultStatus", "9000"));
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The wait-dialog flag is false once polling has stopped.
        assertFalse(vm.dialogLiveData.getValue());
        assertFalse(pay.isFinishing());
        assertFalse(APPConfig.isVip());
    }

    @Test
    public void confirmWithoutProductsOrdersNothing() {
        consent(); // not logged in: the product list is refused
        JumpUtils.goPay();
        PayActivity pay = startedActivity(PayActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        pay.findViewById(R.id.tv_comfirm).performClick();
        waitFor(() -> true);
        // No order was created, because there was no product to buy.
        assertEquals(null, new ViewModelProvider(pay).get(PayViewModel.class).createOrderLiveData.getValue());
    }
}
