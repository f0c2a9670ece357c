/*
 * Serves as both the request body and the response data of updateUser, carrying one isShare
 * integer, which getResult returns.
 */
package com.brivono.zhuizong.net.res;

public class SetMyShareLocationRes {

	private int isShare;

	public int getResult() {
		return isShare;
	}

	public void setIsShare(int isShare) {
		this.isShare = isShare;
	}

	public SetMyShareLocationRes(int isShare) {
		super();
		this.isShare = isShare;
	}
}
