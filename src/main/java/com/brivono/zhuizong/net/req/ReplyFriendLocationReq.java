/*
 * Carries the answer to a friend's location request, as the friend's username and an agreement
 * string, plus BaseReq's common fields, as the dealFriendLocationRequest body.
 */
package com.brivono.zhuizong.net.req;

import com.brivono.zhuizong.net.BaseReq;

public class ReplyFriendLocationReq extends BaseReq {
	
	private String friendUsername;
	private String agreement;

	public ReplyFriendLocationReq(String friendUsername, String agreement) {
		super();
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
		return agreement;
	}

	public void setAgreement(String agreement) {
		this.agreement = agreement;
	}
}
