// Stand-in for NSdk's pay info: the order a platform is asked to charge.
package com.sy.nsdk.bean;

public class NSPayInfo {
	public String gameName;
	public String productId;
	public String productName;
	public String productDesc;
	public int buyNum;
	public int coinNum;
	public int price;
	public int ratio;
	public String privateField;
	public String uid;
	public String roleId;
	public String roleName;
	public int roleLevel;
	public int serverId;
	public String serverName;
}
