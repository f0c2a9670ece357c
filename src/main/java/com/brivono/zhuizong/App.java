/*
 * Application class that stores itself and its context in static fields for global access and
 * starts the app's libraries. onCreate always sets up app info, routing and toasts. Map, location,
 * analytics and push setup in initThreeSDK runs at start only when the stored first_enter flag is
 * false; until initThreeSDK is called, locationService stays null.
 */
package com.brivono.zhuizong;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.brivono.zhuizong.service.LocationService;
import com.brivono.zhuizong.utils.AppInfoUtils;
import com.brivono.zhuizong.utils.SPUtils;
import com.brivono.zhuizong.utils.ToastUtils;
import com.umeng.commonsdk.UMConfigure;

public class App extends MultiDexApplication {
    static private volatile Context context;
    private static App app;
    public LocationService locationService;
    public static Context getContext(){return context;}
    public static App getIntance() {
        return app;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes from secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // context is volatile, so threads that call getContext see the value written here; an
        // already set context is kept.
        if (context == null) context = this;
        AppInfoUtils.init(context);
        ARouter.init(this);
        ToastUtils.init(context);
        // With no stored value the default is true, and the third-party setup is skipped on this
        // start.
        Boolean firstEnter=(Boolean) SPUtils.getParam("first_enter",true);
        if(!firstEnter){
            initThreeSDK();
        }
    }

    public void initThreeSDK(){
        initMap();
        //定位服务
        locationService = new LocationService(context);
        //友盟统计
        UMConfigure.preInit(this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"));
        UMConfigure.init(this, AppInfoUtils.metadata("UMENG_KEY"),
                AppInfoUtils.metadata("UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }
    private void initMap(){
        //在使用SDK各组间之前初始化context信息，传入ApplicationContext
        try {
            // If initialising with the application context throws, it tries once more with this
            // Application instance; an exception from the retry is not caught.
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e){
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }

        //设置使用的坐标类型为GCJ02
        SDKInitializer.setCoordType(CoordType.GCJ02);
    }
}
