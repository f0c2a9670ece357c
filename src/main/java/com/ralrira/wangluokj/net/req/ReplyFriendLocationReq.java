/*
 * Body for friend/dealFriendLocationRequest. It holds the friend whose location request is being
 * answered and the answer itself, along with the fields inherited from BaseReq.
 */
package com.ralrira.wangluokj.net.req;

import com.ralrira.wangluokj.net.BaseReq;

public class ReplyFriendLocationReq extends BaseReq {

    private String friendUsername;
    /**
     * The answer is sent as a free string; nothing here checks its value.
     */
    private String agreement;

    public ReplyFriendLocationReq(String friendUsername, String agreement) {
        this.friendUsername = friendUsername;
        this.agreement = agreement;
    }

    public String getFriendUsername() {
        return friendUsername;
    }

    public void setFriendUsername(String friendUsername) {
        this.friendUsername = friendUsername;
    }

    public String getAgreement() {
        return this.agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }
}
