// Stand-in for NSdk's role info: the role report a platform passes on to its channel.
package com.sy.nsdk.bean;

public class NSRoleInfo {
	public String dataType;
	public String uid;
	public String roleId;
	public String roleName;
	public String roleLevel;
	public String roleCtime;
	public String roleLevelMtime;
	public String zoneId;
	public String zoneName;
	public String ext;
}
