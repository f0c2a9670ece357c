/*
 * Shows a logout confirmation dialog as soon as the page loads, with the current user name on the
 * page and in the prompt. Cancelling closes the page. Confirming asks the server to log out, and
 * the single observer then clears local account data, dismisses the dialog and restarts at the
 * start page with a cleared task stack.
 */
package com.brivono.zhuizong.ui.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.dialog.v2.CustomDialog;
import com.brivono.zhuizong.APPConfig;
import com.brivono.zhuizong.R;
import com.brivono.zhuizong.base.BaseActivity;
import com.brivono.zhuizong.ui.viewmodel.MineViewModel;
import com.brivono.zhuizong.utils.JumpUtils;

/**
 * 退出登录：确认后通知服务器退出，清除本地账号，回到启动页
 */
@Route(path = "/setting/logout")
public class LogoutActivity extends BaseActivity<MineViewModel> {

    private CustomDialog customDialog;

    @Override
    protected int layoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView tvUserName = findViewById(R.id.tv_user_name);
        tvUserName.setText(APPConfig.getUserName());
    }

    @Override
    protected void initData() {
        // Opens without any tap, so arriving on this page goes straight to the confirmation.
        customDialog = CustomDialog.show(this, R.layout.dialog_logout, (dialog, v) -> {
            TextView tvPrompt = v.findViewById(R.id.tv_prompt);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvComfirm = v.findViewById(R.id.tv_comfirm);
            tvPrompt.setText("确定退出账号" + APPConfig.getUserName() + "吗？");
            tvCancel.setText("取消");
            tvComfirm.setText("退出登录");
            tvCancel.setOnClickListener(v1 -> {
                customDialog.doDismiss();
                finish();
            });
            // Does not dismiss the dialog here; the logout observer does that once a response
            // arrives.
            tvComfirm.setOnClickListener(v1 -> viewModel.logoutUser());
        });
    }

    @Override
    protected void initViewModel() {
        //无论服务器是否成功，本地都退出
        viewModel.logoutUserLiveData.observe(this, response -> {
            APPConfig.clear();
            customDialog.doDismiss();
            // goStart clears the task, so back cannot return to pages opened under the old
            // account.
            JumpUtils.goStart();
            finish();
        });
    }
}
