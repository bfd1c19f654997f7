// Stand-in for QuickSDK's user entity: the account the channel adapter signed in.
package com.quicksdk.entity;

public class UserInfo {

	private String uid;
	private String userName;
	private String token;

	public void setUID(String uid) {
		this.uid = uid;
	}

	public String getUID() {
		return uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	/**
	 * The token the channel adapter handed over.
	 */
	public String getChannelToken() {
		return token;
	}
}
