// Stand-in for NSdk's extension component: a platform overrides what its channel reports.
package com.sy.nsdk.base;

import android.app.Activity;
import android.util.Log;

import com.sy.nsdk.bean.NSRoleInfo;

public class ExtComponent {

	public void submitLoginGameRole(Activity activity, NSRoleInfo gameRole) {
		Log.d("NSdk", "submitLoginGameRole " + gameRole.roleId + " dataType " + gameRole.dataType);
	}
}
