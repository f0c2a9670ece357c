/*
 * Tests the message screen's list of friend requests. Two new numbers send requests to the
 * logged-in user, and the rows must appear newest first. One request is accepted and the other
 * declined, after which the empty view shows. A separate FriendViewModel query then confirms that
 * only the accepted requester became a friend.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivono.zhuizong.net.res.QueryFriendRes;
import com.brivono.zhuizong.ui.activity.location.MessageActivity;
import com.brivono.zhuizong.ui.viewmodel.FriendViewModel;
import com.brivono.zhuizong.utils.JumpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Friend requests, accepted or declined on the message screen. */
public class MessageJobTest extends FriendPayTestCase {

    /** Taps the row's answer button, then the dialog's accept (tv_comfirm) or decline (tv_cancel). */
    private static void answerRequest(RecyclerView list, int position, int button) {
        // The row's own tv_comfirm opens the dialog, and the id passed in picks the dialog button,
        // so passing R.id.tv_comfirm accepts.
        row(list, position).findViewById(R.id.tv_comfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void requestsListedAcceptedOrDeclined() {
        consent();
        // Only a is logged in here; b and c are numbers that request() uses to send requests to a.
        String a = login(newPhone()), b = newPhone(), c = newPhone();
        request(b, a);
        request(c, a);
        // Logging in as a again makes a the session user when the list is queried.
        login(a);

        JumpUtils.goMessage();
        MessageActivity screen = startedActivity(MessageActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Both requests must be listed before any row is read.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // newest first: c, then b
        assertEquals(c + " 请求添加您为好友", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(b + " 请求添加您为好友", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());

        // Row 1 is b, so b is accepted; c then moves to row 0 and is declined.
        answerRequest(list, 1, R.id.tv_comfirm);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        answerRequest(list, 0, R.id.tv_cancel);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty_data).getVisibility());

        FriendViewModel vm = new FriendViewModel(app);
        // Reads the first page, up to 30 friends.
        vm.queryFriend(0, 30);
        waitFor(() -> vm.queryFriendLiveData.getValue() != null);
        List<String> friends = new ArrayList<>();
        for (QueryFriendRes.PageInfoBean.ListBean f : vm.queryFriendLiveData.getValue().getData().getPageInfo().getList()) {
            friends.add(f.getFriendUsername());
        }
        // Only b is a friend, because the declined request from c added nothing.
        assertEquals(Collections.singletonList(b), friends);
    }
}
