/*
 * Tests how APPConfig.isToll and isVip follow the login, a stored free-city flag and a paid order.
 * An order that is created and then marked paid on the test server makes no change to local VIP
 * status until the next login refreshes the stored user info. A VIP who then calls
 * MainActivity.addFriend with an unregistered number gets the server's not-registered prompt, and
 * no PayActivity is started.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.brivono.zhuizong.ui.viewmodel.PayViewModel;
import com.brivono.zhuizong.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** APPConfig.isToll / isVip as the log-in, the city check and a paid order set them. */
public class PaywallRulesTest extends AppTestCase {

    @Test
    public void tollFollowsLoginChargeFlagUnlessCityIsFree() {
        consent();
        // Consent alone, with no login, leaves the app non-charging.
        assertFalse(APPConfig.isToll());
        login(newPhone());
        // A fresh login's charge flag turns charging on.
        assertTrue(APPConfig.isToll());
        assertFalse(APPConfig.isVip());
        SPUtils.setParam("is_city_free", true); // what HomeFragment stores for a free city
        // The stored free-city flag overrides the login's charge flag.
        assertFalse(APPConfig.isToll());
    }

    @Test
    public void onlyPaidOrderAndNewLoginMakeVipWhoPassesTheCheck() {
        consent();
        String me = login(newPhone());
        PayViewModel pay = new PayViewModel(app);
        pay.queryProduct();
        waitFor(() -> pay.queryProductLiveData.getValue() != null);
        // Orders the first listed product, with the empty string and 0 passed as they stand.
        pay.createOrder(pay.queryProductLiveData.getValue().getData().getList().get(0), me, "", 0);
        waitFor(() -> pay.createOrderLiveData.getValue() != null);
        long order = Long.parseLong(pay.createOrderLiveData.getValue().getData().getOrderVo().getId());
        login(me);
        // A login after ordering but before payment does not give VIP.
        assertFalse(APPConfig.isVip());

        server.markOrderPaid(order);
        // Payment on the server alone leaves the local flag unchanged.
        assertFalse(APPConfig.isVip());
        login(me);
        // Only the next login picks up the paid membership.
        assertTrue(APPConfig.isVip());
        assertTrue(APPConfig.isToll());

        // a VIP gets past MainActivity.addFriend's check: no PayActivity, the server is asked
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.addFriend(newPhone());
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt) != null);
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt);
        assertEquals("对方尚未注册本软件，邀请对方注册即刻发起好友请求", prompt.getText().toString());
        // No activity was started, so the pay screen was not opened.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
