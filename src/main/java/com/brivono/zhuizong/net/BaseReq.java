package com.brivono.zhuizong.net;

import android.os.Build;

import com.brivono.zhuizong.utils.AppInfoUtils;

/**
 * 请求通用参数
 * 
 */
public class BaseReq {

	/** 
	 * 应用名：sjdw
	 */
	public String application = "sjdw";
	
	/**
	 * 渠道
	 */
	public String agencyChannel = AppInfoUtils.metadata("AGENCY_CHANNEL");
	
	/**
	 * 渠道(同agencyChannel）
	 */
	public String appMarket = AppInfoUtils.metadata("UMENG_CHANNEL");
	
	/**
	 * 包名
	 */ 
	public String appPackage = AppInfoUtils.getAppPackage();
	
	/**
	 * 应用程序名称
	 */
	public String appName = AppInfoUtils.getAppName();
	
	/** 应用程序版本号 */
	public String appVersion = AppInfoUtils.getAppVersionCode()+"";
	
	/** 应用程序版本名 */
	public String appVersionName = AppInfoUtils.getAppInfo().versionName;
	
	/**
	 * 设备和型号（HUAWEI MT7-TL00）
	 */
	public String deviceName = Build.MODEL;
	
	/**
	 * 品牌（HUAWEI、OPPO、VIVO等）
	 */
	public String deviceBrand = Build.BRAND;
	
	/**
	 * 制造商（HUAWEI、OPPO、VIVO等）
	 */
	public String deviceManufacturer = Build.MANUFACTURER;
	
	/**
	 * 平台类型（ANDROID、IOS等（必须大写））
	 */
	public String devicePlatform = "ANDROID";
}
