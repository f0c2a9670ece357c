package com.brivono.zhuizong.net.res;

/**
 * user/sendMessageCode 的 data：{"phone":"...","verifyCode":"..."}。
 * verifyCode 只有服务端替身会返回（它发不了短信），测试和 README 用它完成验证码注册。
 */
public class VerificationRes {

    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }
}
