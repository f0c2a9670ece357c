/*
 * Static helpers that read this app's package data: manifest meta-data, package name, label and
 * version code. init must be called first, since every method uses the stored context.
 */
package com.brivono.zhuizong.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 应用信息：清单里 application 的 meta-data、包名、应用名、版本
 */
public class AppInfoUtils {

    private static Context context;

    public static void init(Context ctx) {
        // Keeps the application context, so the static field does not hold an activity.
        context = ctx.getApplicationContext();
    }

    //清单 meta-data 的值，一律以字符串返回（数字样的值也是），没有时返回""
    public static String metadata(String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(key);
                if (value != null) {
                    // String.valueOf turns any stored type into text, so an integer value 5 comes
                    // back as "5".
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the key is absent, there is no meta-data, or the package lookup fails.
        return "";
    }

    public static String getAppPackage() {
        return context.getPackageName();
    }

    public static String getAppName() {
        PackageManager pm = context.getPackageManager();
        // The label comes from the manifest and is resolved through the package manager.
        return context.getApplicationInfo().loadLabel(pm).toString();
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        return getAppInfo().versionCode;
    }

    public static PackageInfo getAppInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
