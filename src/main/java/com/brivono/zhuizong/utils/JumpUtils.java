/*
 * Central place for page navigation: each method builds an ARouter request for one route path,
 * adds any extras and navigates.
 */
package com.brivono.zhuizong.utils;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivono.zhuizong.net.res.QueryFriendRes;

/**
 * 页面跳转（ARouter）
 */
public class JumpUtils {

    private static final String MAIN = "/main/main";
    private static final String START = "/login/start";
    private static final String FRIEND = "/location/friend";
    private static final String MESSAGE = "/location/message";
    private static final String MY_PATH = "/location/mypath";
    private static final String VIEW_LOCATION = "/location/view";
    private static final String PAY = "/setting/pay";
    private static final String WEB = "/setting/web";
    private static final String LOGOUT = "/setting/logout";

    //购买会员
    public static void goPay() {
        ARouter.getInstance().build(PAY).navigation();
    }

    //网页 type 0:用户协议,否则隐私政策
    public static void goWeb(int type, boolean isShowComfirm) {
        // The extras go under the keys type and isShowComfirm, which the target page must use.
        ARouter.getInstance().build(WEB)
                .withInt("type", type)
                .withBoolean("isShowComfirm", isShowComfirm)
                .navigation();
    }

    //好友申请消息
    public static void goMessage() {
        ARouter.getInstance().build(MESSAGE).navigation();
    }

    //查看好友位置/轨迹
    public static void goFamilyLocation(QueryFriendRes.PageInfoBean.ListBean listBean) {
        // withObject serializes the bean to JSON through the registered SerializationService, here
        // JsonServiceImpl.
        ARouter.getInstance().build(VIEW_LOCATION)
                .withObject("listBean", listBean)
                .navigation();
    }

    //退出登录
    public static void goLogout() {
        ARouter.getInstance().build(LOGOUT).navigation();
    }

    public static void goMain() {
        // Adds no flags; callers such as StartActivity finish themselves after calling this.
        ARouter.getInstance().build(MAIN).navigation();
    }

    //好友列表
    public static void goFriend() {
        ARouter.getInstance().build(FRIEND).navigation();
    }

    //我的轨迹
    public static void goMyPath() {
        ARouter.getInstance().build(MY_PATH).navigation();
    }

    //启动页，清空任务栈
    public static void goStart() {
        // CLEAR_TASK removes every activity in the task and takes effect only with NEW_TASK, so
        // back cannot reach earlier pages.
        ARouter.getInstance().build(START)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }
}
