/*
 * Thin wrappers over android.util.Log that put every message under one fixed tag.
 */
package com.brivono.zhuizong.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "zhuizong";

    public static void d(String msg) {
        //msg可能为null（如异常的getMessage()），Log不接受null
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        // Same null handling as d, at error level.
        Log.e(TAG, String.valueOf(msg));
    }
}
