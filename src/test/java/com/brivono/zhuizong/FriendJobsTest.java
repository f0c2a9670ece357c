/*
 * Runs one end-to-end test of FriendActivity's rows. The location button stops at PayActivity for
 * a non-VIP user in a toll city. After a paid order, it asks the friend through a dialog. With the
 * friend's agreement stored, the path button opens ViewLocationActivity. The friendship, the order
 * and the location request go through the app's view models and the stub server, and the friend's
 * side is checked by logging in as the friend.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivono.zhuizong.bean.ReplyViewFriendBean;
import com.brivono.zhuizong.net.HttpApiService;
import com.brivono.zhuizong.net.HttpUtils;
import com.brivono.zhuizong.net.req.ReplyFriendLocationReq;
import com.brivono.zhuizong.net.res.QueryFriendRes;
import com.brivono.zhuizong.ui.activity.location.FriendActivity;
import com.brivono.zhuizong.ui.activity.location.ViewLocationActivity;
import com.brivono.zhuizong.ui.activity.setting.PayActivity;
import com.brivono.zhuizong.ui.viewmodel.PayViewModel;
import com.brivono.zhuizong.utils.Constant;
import com.brivono.zhuizong.utils.JumpUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The friend list and its location / path buttons. */
public class FriendJobsTest extends FriendPayTestCase {

    /**
     * Returns the intent of the next started activity, and fails the test when none was started.
     */
    private Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return intent;
    }

    @Test
    public void friendListOpensLocationPastPaywallAndAgreement() {
        consent();
        String a = newPhone(), b = newPhone();
        // befriend ends logged in as a, so the list is a's and holds only b.
        befriend(a, b);

        JumpUtils.goFriend();
        FriendActivity screen = startedActivity(FriendActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The list fills once the friend query's answer is posted to the main looper.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(b, ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());

        // toll and not VIP: the paywall, and nothing is asked
        row(list, 0).findViewById(R.id.tv_location).performClick();
        assertEquals(PayActivity.class.getName(), next().getComponent().getClassName());
        // No dialog has been shown yet in this run, so null shows the paywall came before any
        // request.
        assertNull(ShadowDialog.getLatestDialog());

        // a paid order (marked paid by the test) and a new log-in make A a VIP
        PayViewModel pay = new PayViewModel(app);
        // The test buys the first product by marking its order paid on the stub, then logs in
        // again so that the VIP state is refreshed.
        pay.queryProduct();
        waitFor(() -> pay.queryProductLiveData.getValue() != null);
        pay.createOrder(pay.queryProductLiveData.getValue().getData().getList().get(0), "", "", 0);
        waitFor(() -> pay.createOrderLiveData.getValue() != null);
        server.markOrderPaid(Long.parseLong(pay.createOrderLiveData.getValue().getData().getOrderVo().getId()));
        login(a);
        assertTrue(APPConfig.isVip());

        // no agreement stored: the ask dialog; its request button sends requestFriendLocation
        row(list, 0).findViewById(R.id.tv_location).performClick();
        // The click now passes the paywall, and since no agreement is stored, a dialog asks first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        // In this dialog, tv_cancel carries the send label, so it is the button that sends the
        // request.
        TextView send = ask.findViewById(R.id.tv_cancel);
        assertEquals("发起请求", send.getText().toString());
        send.performClick();

        // an agreement stored: the path button opens ViewLocationActivity with the friend, once
        Constant.agreeList.add(new ReplyViewFriendBean(b, true));
        row(list, 0).findViewById(R.id.tv_path).performClick();
        // The entry is consumed when used, so an empty list shows the agreement was taken exactly
        // once.
        waitFor(() -> Constant.agreeList.isEmpty());
        Intent viewLocation = next();
        assertEquals(ViewLocationActivity.class.getName(), viewLocation.getComponent().getClassName());
        // The friend is passed as a JSON extra, and its path flag is set because the path button
        // was used.
        QueryFriendRes.PageInfoBean.ListBean friend = new Gson().fromJson(viewLocation.getStringExtra("listBean"),
                QueryFriendRes.PageInfoBean.ListBean.class);
        assertEquals(b, friend.getFriendUsername());
        assertTrue(friend.isPath());

        // the friend finds A's location request on the server
        login(b);
        // b's reply to a's request succeeds only if the earlier send reached the server.
        assertTrue(HttpUtils.getService(HttpApiService.class).dealFriendLocationRequest(new ReplyFriendLocationReq(a, "0")).isSuccess());
    }
}
