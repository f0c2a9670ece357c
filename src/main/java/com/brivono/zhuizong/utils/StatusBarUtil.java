/*
 * Makes the status bar translucent and pads the activity's root layout so that its content starts
 * below the bar.
 */
package com.brivono.zhuizong.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarUtil {

    //半透明状态栏；内容根布局留出状态栏的位置
    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This must run after setContentView. Before that the content frame has no child, so only
        // the flag gets set.
        if (content != null && content.getChildCount() > 0) {
            ViewGroup rootView = (ViewGroup) content.getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }
}
