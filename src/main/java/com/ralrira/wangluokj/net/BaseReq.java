/*
 * Base class for request bodies. Its constructor fills in the app's channel metadata, package,
 * name, version code and version name, and the device's model, brand and manufacturer, with the
 * platform fixed to ANDROID. A subclass sent as a JSON body carries these fields along with its
 * own.
 */
package com.ralrira.wangluokj.net;

import android.os.Build;

import com.ralrira.wangluokj.utils.AppInfoUtils;

public class BaseReq {
    public String application = "sjdw";
    public String agencyChannel;
    public String appMarket;
    public String appPackage;
    public String appName;
    public String appVersion;
    public String appVersionName;
    public String deviceName;
    public String deviceBrand;
    public String deviceManufacturer;
    public String devicePlatform;


    public BaseReq() {
        agencyChannel = AppInfoUtils.metadata("AGENCY_CHANNEL");
        appMarket = AppInfoUtils.metadata("UMENG_CHANNEL");
        appPackage = AppInfoUtils.getAppPackage();
        appName = AppInfoUtils.getAppName();
        // Concatenating with an empty string turns the numeric version code into text.
        appVersion = "" + AppInfoUtils.getAppVersionCode();
        appVersionName = AppInfoUtils.getAppInfo().versionName;
        deviceName = Build.MODEL;
        deviceBrand = Build.BRAND;
        deviceManufacturer = Build.MANUFACTURER;
        devicePlatform = "ANDROID";
    }


}
