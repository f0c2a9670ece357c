package com.brivono.zhuizong.net.req;

import com.brivono.zhuizong.net.BaseReq;

/**
 * Gson writes fields, not getters, so the key is "agreement" even though the getter is named
 * isAgreement.
 */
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

	public String isAgreement() {
		return agreement;
	}

	public void setAgreement(String agreement) {
		this.agreement = agreement;
	}
}
