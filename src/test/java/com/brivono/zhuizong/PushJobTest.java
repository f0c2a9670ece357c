/*
 * Each push sends JPush's message-received broadcast to the app's own package and category, with
 * the title as the message kind and the message text as its payload, then reads the dialog
 * Robolectric recorded last. The one test first files a location request from the friend on the
 * API server, switches the login to me and starts MainActivity, then pushes four kinds in turn.
 * The steps depend on each other: confirming the location request is what empties the server's
 * queue that is checked right after.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brivono.zhuizong.net.HttpApiService;
import com.brivono.zhuizong.net.HttpUtils;
import com.brivono.zhuizong.net.data.ApiResponse;
import com.brivono.zhuizong.net.req.AskForFriendLocationReq;
import com.brivono.zhuizong.net.req.ReplyFriendLocationReq;
import com.brivono.zhuizong.ui.activity.location.MessageActivity;
import com.brivono.zhuizong.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** JPush custom messages, delivered as the broadcast PushMessageReceiver listens for, open MainActivity's dialogs. */
public class PushJobTest extends FriendPayTestCase {

    private void push(String title, String message) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, message));
        // The condition holds from the start, so this only lets waitFor do whatever it does before
        // its first check.
        waitFor(() -> true);
    }

    private static String text(Dialog dialog, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // dialog has no view with that id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void pushMessagesShowTheirDialogs() {
        consent();
        String me = newPhone(), friend = newPhone();
        befriend(me, friend);
        login(friend);
        HttpApiService api = HttpUtils.getService(HttpApiService.class);
        // The stub API refuses a location request unless both users are friends, so success here
        // shows the two were made friends above; the request stays pending until it is answered.
        assertTrue(api.requestFriendLocation(new AskForFriendLocationReq(me)).isSuccess());
        login(me);
        Robolectric.buildActivity(MainActivity.class).setup();

        push("TITLE_ADD_FRIEND", "");
        Dialog request = ShadowDialog.getLatestDialog();
        request.findViewById(R.id.tv_comfirm).performClick();
        assertFalse(request.isShowing());
        startedActivity(MessageActivity.class);

        // The payload is split at the comma, and the assertion expects only the part before it in
        // the prompt.
        push("TITLE_ACCEPT_FRIEND_REQUEST", "小王,0");
        assertEquals("小王同意您的好友添加申请", text(ShadowDialog.getLatestDialog(), R.id.dialog_prompt));

        push("TITLT_FRIEND_LOCATION_REQUEST", friend);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您的好友" + friend + "请求查看您的一次位置和历史轨迹信息", text(ask, R.id.tv_prompt));
        ask.findViewById(R.id.tv_comfirm).performClick();
        assertFalse(ask.isShowing());
        // the app's answer (sent in the background, no result kept) leaves no pending request from the friend
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        ApiResponse again = api.dealFriendLocationRequest(new ReplyFriendLocationReq(friend, "0"));
        assertEquals("没有待处理的位置请求", again.getMessage());

        push("TITLE_ACCEPT_FRIEND_LOCATION_REQUEST", friend + ",0");
        assertEquals(friend + "同意您的位置查看申请", text(ShadowDialog.getLatestDialog(), R.id.dialog_prompt));
        // Exactly one entry, holding the name before the comma of the last push.
        assertEquals(1, Constant.agreeList.size());
        assertEquals(friend, Constant.agreeList.get(0).getFirendUserName());
    }
}
