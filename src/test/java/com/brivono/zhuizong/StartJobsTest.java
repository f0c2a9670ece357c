/*
 * Drives StartActivity the way a user does, typing into its fields and clicking its buttons.
 * Results are checked through toasts, the next started activity, stored preferences and APPConfig.
 * Server replies arrive off the test thread, so each step that depends on one polls a condition
 * with waitFor instead of asserting at once. The first test launches without consent() and gets
 * the consent dialog; the other launching tests call consent() first.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.brivono.zhuizong.ui.activity.login.StartActivity;
import com.brivono.zhuizong.ui.activity.setting.WebActivity;
import com.brivono.zhuizong.ui.viewmodel.LoginViewModel;
import com.brivono.zhuizong.utils.Constant;
import com.brivono.zhuizong.utils.JumpUtils;
import com.brivono.zhuizong.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** First start, registering, logging in and the web pages. */
public class StartJobsTest extends AppTestCase {

    /** StartActivity as the launcher intent of the manifest starts it. */
    private StartActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume with the manifest's launch
        // intent.
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private static View shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with this message if the last dialog was dismissed or no dialog was ever shown.
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        // The decor view, so that findViewById searches the whole dialog window.
        return dialog.getWindow().getDecorView();
    }

    private static void type(StartActivity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
    }

    /** The activity the app started next, without building it. */
    private String nextStarted() {
        // Robolectric removes the intent it returns, so the next call gives the following start,
        // or null once none is left.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksConsentLinksOpenPagesRefusalLeavesConsentStartsSdks() {
        StartActivity refused = launch();
        View dialog = shownDialog();
        // The link clicks leave the consent dialog open, so the same view serves the next link and
        // the cancel button.
        dialog.findViewById(R.id.tv_user_agreement).performClick();
        WebActivity agreement = startedActivity(WebActivity.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.title)).getText().toString());
        assertEquals("file:///android_asset/agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        dialog.findViewById(R.id.tv_privacy).performClick();
        WebActivity privacy = startedActivity(WebActivity.class);
        assertEquals(Constant.PRIVACY_PROTOCOL, privacy.getIntent().getIntExtra("type", -1));
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(refused.isFinishing());
        // The default true is what getParam gives both when first_enter is still true and when it
        // was never stored, so this only shows that refusing did not store false.
        assertTrue((boolean) SPUtils.getParam("first_enter", true));

        // Because first_enter is not false, a new launch asks again, and this time the user
        // agrees.
        StartActivity start = launch();
        shownDialog().findViewById(R.id.tv_comfirm).performClick();
        assertFalse((boolean) SPUtils.getParam("first_enter", true));
        assertTrue(APPConfig.isReadProtocol());
        assertNotNull(App.getIntance().locationService);
        assertFalse(start.isFinishing());
        // The latest dialog is still the consent dialog, now closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void webPageBackFinishes() {
        JumpUtils.goWeb(Constant.USER_PROTOCOL, false);
        WebActivity web = startedActivity(WebActivity.class);
        web.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncer take the next click
        assertTrue(web.isFinishing());
    }

    @Test
    public void registerWithPhoneAndPasswordLogsInToMain() {
        consent();
        StartActivity start = launch();
        String phone = newPhone();
        type(start, phone, PASSWORD);
        start.findViewById(R.id.btn_register).performClick();
        waitFor(start::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals(phone, APPConfig.getUserName());
    }

    @Test
    public void registerNeedsTheSmsCodeWhenConfigAsksForIt() {
        // server is shared with the other tests, so the finally below turns verification off again
        // even when an assertion fails.
        server.setShowVerification(true);
        try {
            consent();
            StartActivity start = launch();
            View codeRow = start.findViewById(R.id.ll_code);
            // The code row shows only after the config reply gives isShowVerification 1.
            waitFor(() -> codeRow.getVisibility() == View.VISIBLE);
            String phone = newPhone();
            type(start, phone, PASSWORD);
            start.findViewById(R.id.btn_register).performClick();
            // No code has been requested for this phone yet, so the stub has none kept and answers
            // 验证码错误. That this message comes back shows the app sent isVerification 1 even with an
            // empty code field.
            waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

            start.findViewById(R.id.btn_send_code).performClick();
            // A provider scoped to the activity returns the instance already stored for it, so vm
            // is the one the send-code click fills, as long as the activity got it through the
            // same provider.
            LoginViewModel vm = new ViewModelProvider(start).get(LoginViewModel.class);
            waitFor(() -> vm.verificationLiveData.getValue() != null);
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
            ((EditText) start.findViewById(R.id.et_code))
                    .setText(vm.verificationLiveData.getValue().getData().getVerifyCode());
            // The stub drops a code once a registration uses it, so each code works only once.
            start.findViewById(R.id.btn_register).performClick();
            waitFor(start::isFinishing);
            assertEquals(MainActivity.class.getName(), nextStarted());
        } finally {
            server.setShowVerification(false);
        }
    }

    @Test
    public void loginStoresAccountOpensMainWrongPasswordShowsServerMessage() {
        String phone = newPhone();
        // Registers through the view model with no activity, so the account exists before
        // StartActivity is launched.
        LoginViewModel vm = new LoginViewModel(app);
        vm.registered(phone, PASSWORD);
        waitFor(() -> vm.registeredLiveData.getValue() != null);
        consent();
        StartActivity start = launch();

        type(start, phone, "wrong-password");
        start.findViewById(R.id.btn_login).performClick();
        // The toast shows the stub's 密码错误 reply message, and the activity stays open.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(start.isFinishing());

        type(start, phone, PASSWORD);
        start.findViewById(R.id.btn_login).performClick();
        waitFor(start::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals(phone, APPConfig.getUserName());
        assertFalse(APPConfig.getToken().isEmpty());
        // The stored logininfo holds the new token; the relaunch below then finishes at once and
        // opens MainActivity.
        assertTrue(((String) SPUtils.getParam("logininfo", "")).contains(APPConfig.getToken()));

        StartActivity again = launch();
        assertTrue(again.isFinishing());
        // This is the relaunch's start, because the login's start was already taken from the queue
        // by the earlier nextStarted call.
        assertEquals(MainActivity.class.getName(), nextStarted());
    }
}
