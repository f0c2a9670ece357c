/*
 * Body for asking a friend to share their location; the constructor stores friendUsername under
 * the JSON key toUsername.
 */
package com.brivono.zhuizong.net.req;

import com.brivono.zhuizong.net.BaseReq;

/**
 * 向好友请求查看位置：{"toUsername": 好友手机号}，请求方由 authentication 头（token）确定。
 */
public class AskForFriendLocationReq extends BaseReq {

    private String toUsername;

    public AskForFriendLocationReq(String friendUsername) {
        super();
        this.toUsername = friendUsername;
    }
}
