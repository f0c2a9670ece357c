/*
 * Gathers shared constants in one class: two integer protocol codes, a set of string key values,
 * and one static list of ReplyViewFriendBean records. Because that list is static, every caller in
 * the process shares the same instance, and only its reference is final, so its contents can be
 * added to or cleared at runtime.
 */
package com.brivono.zhuizong.utils;

import com.brivono.zhuizong.bean.ReplyViewFriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers use the class name directly and never need an instance.
 */
public class Constant {

    /**
     * The two protocol codes must stay distinct, because a caller can only tell the user protocol
     * from the privacy protocol by comparing against these values.
     */
    public static final int USER_PROTOCOL = 0;
    public static final int PRIVACY_PROTOCOL = 1;

    //储存时间
    public static final String SAVETIME="savetime";
    //登录信息
    public static final String LOGININFO="logininfo";
    //账号
    public static final String USERNAME="username";
    //密码
    public static final String USERPASSWORD="userpassword";
    //账号性别
    public static final String USERSEX="usersex";
    //账号年龄
    public static final String USERAGE="userage";
    //用户信息
    public static final String TOKEN="token";

    //添加好友
    public static final String ADDFRIEND="TITLE_ADD_FRIEND";
    //添加好友 申请列表
    public static final String ADDFRIENDREQUEST="TITLE_ACCEPT_FRIEND_REQUEST";

    //是否提示验证身份
    public static final String ISSHOWVERIFICATION="isShowVerification";

    //是否阅读协议
    public static final String READPROTOCOL="readprotocol";

    //是否第一次进入
    public static final String FIRST_ENTER="first_enter";

    //是否是城镇已发猜猜免费
    public static final String IS_CITY_FREE="is_city_free";

//    是否第一次申请权限
    public static final String FIRST_APPLY_PERMISSIONS="first_apply_permissions";


    //是否第一次看防骗知识
    public static final String FIRST_HELP="first_help";

    //是否提示付费发猜猜弹框  T/F
    public static final String IS_PAY_PROMPT="isPayPrompt";

    //好友同意查看位置的记录
    public static final List<ReplyViewFriendBean> agreeList = new ArrayList<>();


}
