/*
 * Holds the integer sharing status that findUser returns.
 */
package com.brivono.zhuizong.net.res;

public class QueryShareLocationRes {

	private int isShare;

	public int getIsShare() {
		return isShare;
	}

	public void setIsShare(int isShare) {
		this.isShare = isShare;
	}

}
