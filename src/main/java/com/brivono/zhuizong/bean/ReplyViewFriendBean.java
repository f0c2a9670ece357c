/*
 * Pairs a friend's username with whether they agreed to a location view request; only the username
 * has a getter.
 */
package com.brivono.zhuizong.bean;

/**
 * 好友对位置查看申请的答复
 */
public class ReplyViewFriendBean {
    private String firendUserName;
    private boolean agree;

    public ReplyViewFriendBean(String firendUserName, boolean agree) {
        this.firendUserName = firendUserName;
        this.agree = agree;
    }

    public String getFirendUserName() {
        return firendUserName;
    }
}
