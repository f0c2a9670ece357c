/*
 * Robolectric tests of MainActivity's add-friend tab, run against the stub server through the
 * FriendPayTestCase helpers. Each test stores consent, logs in a fresh phone, builds MainActivity
 * and takes the tab's view from the fragment tagged addfriend. Clicks go through tap, so that a
 * looper pass re-arms ButterKnife's debouncer before the next click. Results are read from the
 * latest dialog, toast or started intent that Robolectric's shadows record.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.brivono.zhuizong.ui.activity.setting.PayActivity;
import com.brivono.zhuizong.ui.viewmodel.FriendViewModel;
import com.brivono.zhuizong.ui.viewmodel.MainViewModel;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The add-friend tab: adding a friend, picking the number from the contacts, sharing the app. */
public class AddFriendJobsTest extends FriendPayTestCase {
    /**
     * Set by tab(). The tests call the activity's methods and view model through it after the tab
     * is built.
     */
    private MainActivity main;

    /** The add-friend tab of MainActivity for the logged-in user. */
    private View tab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.getSupportFragmentManager().findFragmentByTag("addfriend").getView();
    }

    /** The message of the latest result dialog ("" while another dialog is the latest). */
    private static String prompt() {
        // findViewById gives null when the latest dialog has no prompt view. prompt turns that
        // into an empty string, so waitFor keeps polling instead of throwing.
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt);
        return prompt == null ? "" : prompt.getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        waitFor(() -> true); // ButterKnife takes the next click only after the main looper ran
    }

    @Test
    public void addFriendAsksLocationStopsAtPaywallThenSendsRequest() {
        consent();
        // known registers and logs in first. befriend then ends logged in as me, so me is the
        // session under test, and stranger is never registered.
        String me = newPhone(), friend = newPhone(), stranger = newPhone(), known = login(newPhone());
        befriend(me, friend);
        View tab = tab();
        ((EditText) tab.findViewById(R.id.et_phone)).setText(known);

        // Without location permission, the first tap shows the permission dialog instead of
        // adding.
        tap(tab.findViewById(R.id.tv_add_friend));
        TextView permission = ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm);
        assertEquals("去授权", permission.getText().toString());

        // With both location permissions granted, the second tap reaches the paywall check, and
        // since me is not a VIP, PayActivity starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        tap(tab.findViewById(R.id.tv_add_friend));
        assertEquals(PayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // past the paywall: what addFriend does after its check, answered through the activity's observers
        MainViewModel vm = new ViewModelProvider(main).get(MainViewModel.class);
        vm.checkSendFriendRequest(stranger);
        // stranger never registered, so the server refuses the request.
        waitFor(() -> prompt().startsWith("对方尚未注册本软件"));
        ReflectionHelpers.setField(main, "addFriendName", known);
        // known is registered and not yet a friend, so the request is sent.
        vm.checkSendFriendRequest(known);
        waitFor(() -> prompt().equals("您已经向他发送了好友请求，他确认后你们可以共享位置。"));
        // friend was befriended at the start, so a repeat request is refused.
        vm.checkSendFriendRequest(friend);
        waitFor(() -> prompt().equals("对方已经是您的好友，请勿重新添加！"));
        // the request reached the registered user
        login(known);
        // A fresh view model logged in as known reads the requests, called the same way befriend
        // calls it.
        FriendViewModel requests = new FriendViewModel(app);
        requests.queryFriendRequest(0, 30);
        waitFor(() -> requests.queryFriendRequestLiveData.getValue() != null);
        // me sent the only request to known, so it is the first entry.
        assertEquals(me, requests.queryFriendRequestLiveData.getValue().getData().getPageInfo().getList().get(0).getUsername());
    }

    @Test
    public void phoneMustMatchPatternAndNotBeOwn() {
        consent();
        String me = login(newPhone());
        tab();
        // Each input fails the phone check: empty, 10 digits, 12 digits, a 128 prefix, or a letter
        // in place of a digit.
        for (String phone : new String[]{"", "1381234567", "138123456789", "12812345678", "1381234567a"}) {
            main.addFriend(phone);
            // The phone is the assertion message, so a failure names the input.
            assertEquals(phone, "请输入11位数手机号码", ShadowToast.getTextOfLatestToast());
        }
        // A well-formed number equal to the logged-in user is refused by a separate check.
        main.addFriend(me);
        assertEquals("不能添加自己好友", ShadowToast.getTextOfLatestToast());
        // Neither check lets the flow reach the paywall.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void contactPickerFillsPhone() {
        consent();
        login(newPhone());
        View tab = tab();
        // Tapping contacts asks for READ_CONTACTS. Robolectric shows no system dialog, so the test
        // grants the permission and delivers the result by hand.
        tap(tab.findViewById(R.id.tv_contact));
        ShadowActivity screen = shadowOf(main);
        ShadowActivity.PermissionsRequest asked = screen.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, asked.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // A looper pass lets the grant callback start the contact picker.
        waitFor(() -> true);

        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.getType());
        // The picked row URI gets a one-row cursor with name and number columns, which is what the
        // result handler queries.
        Uri row = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER));
        // The number is stored with a dash and a space, and the field must show it stripped to
        // 13800138000.
        cursor.setResults(new Object[][]{{"张三", "138-0013 8000"}});
        shadowOf(main.getContentResolver()).setCursor(row, cursor);
        // This delivers RESULT_OK with the row URI, as if the picker had returned.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(row));
        assertEquals("13800138000", ((EditText) tab.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void shareWithoutWechatTellsUser() {
        consent();
        login(newPhone());
        // The share button opens a dialog with a title and a non-empty message.
        tap(tab().findViewById(R.id.iv_shape_app));
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("分享APP", ((TextView) share.findViewById(R.id.dialog_title)).getText().toString());
        assertFalse("nothing to share", ((TextView) share.findViewById(R.id.dialog_prompt)).getText().toString().isEmpty());
        // WeChat is not installed under Robolectric, so confirming shows ShareLocationUtils' toast
        // and the dialog closes.
        tap(share.findViewById(R.id.tv_ok));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }
}
