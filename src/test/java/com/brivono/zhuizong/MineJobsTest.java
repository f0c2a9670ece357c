/*
 * Tests the mine tab: the user name and share switch, copying the support mail, the feedback
 * dialog and logging out. openMine logs in a fresh number, keeps it in phone and returns the tab's
 * fragment from the main screen. Dialogs are reached through shownDialog, which fails the test if
 * none is showing. The share flag and the session state on the server are read back through a
 * fresh MineViewModel in findUserIsShare.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivono.zhuizong.net.data.DataResponse;
import com.brivono.zhuizong.net.res.QueryShareLocationRes;
import com.brivono.zhuizong.ui.activity.login.StartActivity;
import com.brivono.zhuizong.ui.activity.setting.LogoutActivity;
import com.brivono.zhuizong.ui.viewmodel.MineViewModel;
import com.brivono.zhuizong.utils.JumpUtils;
import com.brivono.zhuizong.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and logging out. */
public class MineJobsTest extends AppTestCase {

    /**
     * Number logged in by openMine; the share, prompt and logout checks compare against it.
     */
    private String phone;

    /** A logged-in user's main screen; returns its mine tab. */
    private Fragment openMine() {
        consent();
        phone = login(newPhone());
        SPUtils.setParam("first_help", true);
        JumpUtils.goMain();
        // The tab is found by its fragment tag "mine".
        return startedActivity(MainActivity.class).getSupportFragmentManager().findFragmentByTag("mine");
    }

    /** A click on a ButterKnife-bound view; idling lets its debouncer take the next click. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the latest dialog's decor view so callers can look up its buttons, and fails at once
     * if no dialog is showing.
     */
    private static View shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** The caller's share flag as the server keeps it, read through the app's view model. */
    private DataResponse<QueryShareLocationRes> findUserIsShare() {
        // A new view model, separate from the fragment's, so reading the server does not touch the
        // screen's live data.
        MineViewModel vm = new MineViewModel(app);
        vm.findUserIsShare(phone);
        waitFor(() -> vm.findUserLiveData.getValue() != null);
        return vm.findUserLiveData.getValue();
    }

    @Test
    public void mineShowsUserAndSwitchStoresInvertedShareFlag() {
        Fragment mine = openMine();
        View root = mine.getView();
        assertEquals(phone, ((TextView) root.findViewById(R.id.tv_user_name)).getText().toString());
        Switch share = root.findViewById(R.id.cb_check);
        MineViewModel vm = new ViewModelProvider(mine).get(MineViewModel.class);
        // the server's flag 0 (sharing) turns the switch on, and that change is sent back once
        waitFor(() -> share.isChecked() && vm.updateUserLiveData.getValue() != null);
        // Kept by identity so the next wait can tell when a new update response replaces it.
        Object sent = vm.updateUserLiveData.getValue();

        // Clicking turns the switch off, and the server must then hold 1, the inverse of the
        // checked state.
        share.performClick();
        waitFor(() -> vm.updateUserLiveData.getValue() != sent);
        assertTrue(vm.updateUserLiveData.getValue().getMessage(), vm.updateUserLiveData.getValue().isSuccess());
        assertEquals(1, findUserIsShare().getData().getIsShare());
    }

    @Test
    public void mailCopiedFeedbackChecksNetworkAndLengthThenConfirms() {
        View root = openMine().getView();
        tap(root.findViewById(R.id.tv_kefu));
        View kefu = shownDialog();
        // The dialog prompt holds the mail address, and tv_ok must put that same text on the
        // clipboard.
        String mail = ((TextView) kefu.findViewById(R.id.dialog_prompt)).getText().toString();
        kefu.findViewById(R.id.tv_ok).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@help.example", mail);
        assertEquals(mail, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("客服邮箱已经复制", ShadowToast.getTextOfLatestToast());

        tap(root.findViewById(R.id.tv_feed_back));
        Dialog feedbackDialog = ShadowDialog.getLatestDialog();
        View feedback = shownDialog();
        EditText content = feedback.findViewById(R.id.etContent);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, even a 10-character text gets the no-network toast, so the
        // network check runs before the length check; the saved network is restored after.
        shadowOf(cm).setActiveNetworkInfo(null);
        content.setText("一二三四五六七八九十");
        feedback.findViewById(R.id.tv_ok).performClick();
        assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Nine characters is one short of the 10-character minimum, so the toast appears and the
        // dialog stays open.
        content.setText("一二三四五六七八九");
        feedback.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入不少于10个字的描述", ShadowToast.getTextOfLatestToast());
        assertTrue(feedbackDialog.isShowing());

        content.setText("一二三四五六七八九十");
        feedback.findViewById(R.id.tv_ok).performClick();
        // The thanks dialog is detected by its dialog_prompt view, since the feedback dialog has
        // no such view.
        waitFor(() -> shownDialog().findViewById(R.id.dialog_prompt) != null);
        TextView thanks = shownDialog().findViewById(R.id.dialog_prompt);
        assertTrue(thanks.getText().toString().startsWith("您的宝贵意见已经提交"));
        // Sending closes the feedback dialog.
        assertFalse(feedbackDialog.isShowing());
    }

    @Test
    public void userNameOpensLogoutWhichClearsAccountEndsSessionAndRestarts() {
        // Tapping the user name opens LogoutActivity, whose confirm dialog names the logged-in
        // number.
        tap(openMine().getView().findViewById(R.id.tv_user_name));
        LogoutActivity logout = startedActivity(LogoutActivity.class);
        View dialog = shownDialog();
        assertEquals("确定退出账号" + phone + "吗？",
                ((TextView) dialog.findViewById(R.id.tv_prompt)).getText().toString());
        dialog.findViewById(R.id.tv_comfirm).performClick();
        // Confirming finishes the logout screen.
        waitFor(logout::isFinishing);

        // The stored user name is emptied.
        assertEquals("", APPConfig.getUserName());
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // StartActivity is started with CLEAR_TASK, so the old screens are dropped from the task.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The server-side session also ended: a share query for the old number fails with the
        // expired-login message.
        DataResponse<QueryShareLocationRes> after = findUserIsShare();
        assertFalse(after.isSuccess());
        assertEquals("登录已失效，请重新登录", after.getMessage());
    }
}
