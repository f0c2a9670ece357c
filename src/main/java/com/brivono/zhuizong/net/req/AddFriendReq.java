/*
 * Request body for a friend request, carrying only the target's username; Gson serializes the
 * private field.
 */
package com.brivono.zhuizong.net.req;

import com.brivono.zhuizong.net.BaseReq;

/**
 * 发送好友请求：{"toUsername": 对方手机号}，发送方由 authentication 头（token）确定。
 */
public class AddFriendReq extends BaseReq {

    private String toUsername;

    public AddFriendReq(String toUsername) {
        super();
        this.toUsername = toUsername;
    }
}
