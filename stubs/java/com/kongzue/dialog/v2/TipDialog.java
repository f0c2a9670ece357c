/*
 * Stand-in for Kongzue Dialog V2's TipDialog (com.kongzue.dialog.v2), written from the app's calls
 * because no package registry serves that library. It shows the tip text in a real android.app.AlertDialog
 * built in code (the stand-ins have no resources of their own) and closes it by itself after a while.
 */
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TipDialog {

    /**
     * @param howLong 0 = 短时间 (2 秒)，1 = 长时间 (3.5 秒)，与 Toast 的 SHORT / LONG 时长相同
     * @param type    0 = 提示/成功（信息图标），其它值 = 警告/错误（警告图标）
     */
    public static void show(Context context, String tip, int howLong, int type) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setIcon(type == 0 ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setMessage(tip)
                .create();
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, howLong == 1 ? 3500 : 2000);
    }
}
