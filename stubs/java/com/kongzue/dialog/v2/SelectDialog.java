/*
 * Stand-in for Kongzue Dialog V2's SelectDialog (com.kongzue.dialog.v2), written from the app's calls
 * because no package registry serves that library. It is a real android.app.AlertDialog with a title,
 * a message and an OK and a cancel button wired to the given listeners.
 */
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectDialog {

    private final AlertDialog dialog;

    private SelectDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static SelectDialog show(Context context, String title, String message,
                                    String okText, DialogInterface.OnClickListener onOkClickListener,
                                    String cancelText, DialogInterface.OnClickListener onCancelClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, onOkClickListener)
                .setNegativeButton(cancelText, onCancelClickListener)
                .create();
        dialog.show();
        return new SelectDialog(dialog);
    }

    /** 是否允许用返回键或点外部关闭 */
    public SelectDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
        return this;
    }
}
