/*
 * Stand-in for Kongzue Dialog V2's WaitDialog (com.kongzue.dialog.v2), written from the app's calls
 * because no package registry serves that library. It shows a real, non-cancelable progress dialog with
 * the given text; the static dismiss() closes the one that is showing.
 */
package com.kongzue.dialog.v2;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitDialog {

    private static ProgressDialog current;

    public static void show(Context context, String tip) {
        dismiss();
        current = ProgressDialog.show(context, null, tip, true, false);
    }

    public static void dismiss() {
        if (current != null) {
            if (current.isShowing()) {
                current.dismiss();
            }
            current = null;
        }
    }
}
