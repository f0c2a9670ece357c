/*
 * Gates entry to the app on consent to the user agreement and privacy policy, then either skips to
 * the main screen for a stored session or lets the user log in or register. The first-enter and
 * read-protocol flags decide between the consent dialog and enter(). Confirming the dialog records
 * consent, starts the third-party SDKs and then calls enter(). Each button re-checks consent
 * before calling the view model. Results come back through four LiveData observers, and a
 * successful registration chains into a login with the same phone and password fields.
 */
package com.brivono.zhuizong.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.dialog.v2.CustomDialog;
import com.brivono.zhuizong.APPConfig;
import com.brivono.zhuizong.App;
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseActivity;
import com.brivono.zhuizong.ui.viewmodel.LoginViewModel;
import com.brivono.zhuizong.utils.Constant;
import com.brivono.zhuizong.utils.JumpUtils;
import com.brivono.zhuizong.utils.SPUtils;
import com.brivono.zhuizong.utils.ToastUtils;

/**
 * 启动页：首次进入先同意用户协议和隐私政策，然后登录或注册；已登录的用户直接进入首页
 */
@Route(path = "/login/start")
public class StartActivity extends BaseActivity<LoginViewModel> {

    private EditText etPhone;
    private EditText etPassword;
    private EditText etCode;
    private View llCode;
    private CustomDialog customDialog;

    /**
     * 系统设置里本应用的详情页（用来手动开启权限）
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        // Builds an intent whose data is a URI of the form package:<this app's package name>,
        // which the system settings screen uses to open this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        etCode = findViewById(R.id.et_code);
        llCode = findViewById(R.id.ll_code);
        // Each of the three buttons returns early when consent is missing, so no request is sent
        // without it.
        findViewById(R.id.btn_send_code).setOnClickListener(v -> {
            if (needProtocol()) return;
            viewModel.getVerification(getPhone());
        });
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            if (needProtocol()) return;
            viewModel.login(getPhone(), getPassword());
        });
        findViewById(R.id.btn_register).setOnClickListener(v -> {
            if (needProtocol()) return;
            // Reads the stored flag at click time, so a config response that arrives later changes
            // which register call is used.
            if (APPConfig.isShowVerification()) {
                viewModel.registeredByVerification(getPhone(), getPassword(), etCode.getText().toString().trim());
            } else {
                viewModel.registered(getPhone(), getPassword());
            }
        });
        // Applies the stored verification flag before the config request answers; configLiveData
        // refreshes it afterwards.
        showVerification();
    }

    @Override
    protected void initData() {
        // Defaults to true, so a fresh install always shows the consent dialog.
        boolean firstEnter = (boolean) SPUtils.getParam("first_enter", true);
        if (firstEnter || !APPConfig.isReadProtocol()) {
            showProtocolDialog();
        } else {
            enter();
        }
    }

    @Override
    protected void initViewModel() {
        viewModel.configLiveData.observe(this, response -> {
            if (response.isSuccess() && response.getData() != null) {
                // The server sends 1 to show the code field; any other value stores false.
                SPUtils.setParam("isShowVerification", response.getData().getIsShowVerification() == 1);
                showVerification();
            }
        });
        viewModel.verificationLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                ToastUtils.showToast("验证码已发送");
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.registeredLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                //注册成功后直接登录
                ToastUtils.showToast("注册成功");
                // Re-reads the phone and password fields, so the login uses whatever is on screen
                // when the registration answer arrives.
                viewModel.login(getPhone(), getPassword());
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.loginLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                JumpUtils.goMain();
                // Finishing removes the start page, so back from the main screen does not return
                // here.
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    //已同意协议：已登录直接进首页，否则取配置（是否需要短信验证码）后登录/注册
    private void enter() {
        // Both the user name and the token must be non-empty to count as logged in; if either is
        // missing, the config request runs and the login form stays.
        if (!TextUtils.isEmpty(APPConfig.getUserName()) && !TextUtils.isEmpty(APPConfig.getToken())) {
            JumpUtils.goMain();
            finish();
            return;
        }
        viewModel.findConfig();
    }

    private void showProtocolDialog() {
        // Stores the dialog in customDialog so the button handlers dismiss this instance; a second
        // call replaces the reference.
        customDialog = CustomDialog.show(this, R.layout.dialog_protocol, (dialog, v) -> {
            v.findViewById(R.id.tv_user_agreement).setOnClickListener(v1 -> JumpUtils.goWeb(Constant.USER_PROTOCOL, false));
            v.findViewById(R.id.tv_privacy).setOnClickListener(v1 -> JumpUtils.goWeb(Constant.PRIVACY_PROTOCOL, false));
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                customDialog.doDismiss();
                // Declining closes the start page without writing any flag, so the dialog shows
                // again on the next launch.
                finish();
            });
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                SPUtils.setParam("readprotocol", true);
                SPUtils.setParam("first_enter", false);
                // Third-party SDK setup runs only after the consent flags are written.
                App.getIntance().initThreeSDK();
                customDialog.doDismiss();
                enter();
            });
        });
    }

    //协议对话框被返回键关掉时，登录/注册前重新请求同意
    private boolean needProtocol() {
        if (APPConfig.isReadProtocol()) {
            return false;
        }
        showProtocolDialog();
        return true;
    }

    private void showVerification() {
        // GONE rather than INVISIBLE removes the code row from the layout, so the fields below it
        // move up.
        llCode.setVisibility(APPConfig.isShowVerification() ? View.VISIBLE : View.GONE);
    }

    private String getPhone() {
        return etPhone.getText().toString().trim();
    }

    private String getPassword() {
        return etPassword.getText().toString().trim();
    }
}
