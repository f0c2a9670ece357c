package com.brivono.zhuizong.net.res;

/**
 * friend/checkSendFriendRequest 的 data：{"check":n}，
 * 0 对方未注册，1 已经是好友，2 可以发送好友请求。
 */
public class CheckSendFriendRes {

    private int check;

    public int getCheck() {
        return check;
    }
}
