// Stand-in for NSdk's login result: the channel account a platform signed in.
package com.sy.nsdk.bean;

public class NSLoginResult {
	public String uid;
	public String sid;
	public String msg;
	public boolean success;

	public NSLoginResult(String uid, String sid, String msg, boolean success) {
		this.uid = uid;
		this.sid = sid;
		this.msg = msg;
		this.success = success;
	}
}
