/*
 * Shows short toasts through an application context that init stores once.
 */
package com.brivono.zhuizong.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showToast(String msg) {
        // init must run first, because until then context is null.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
