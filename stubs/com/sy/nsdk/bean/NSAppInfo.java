// Stand-in for NSdk's app info: the channel app the platform is initialised with.
package com.sy.nsdk.bean;

public class NSAppInfo {
	public String appId;
	public String appKey;
}
