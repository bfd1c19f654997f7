// Stand-in for QuickSDK's User: hands login, logout and role reports to the channel's user
// adapter, and calls the SET_GAME_ROLE plugins after each role report.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

public class User {

	private static User instance;

	public static synchronized User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public void login(Activity activity) {
		Adapters.user(activity).login(activity);
	}

	public void logout(Activity activity) {
		Adapters.user(activity).logout(activity);
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
		Adapters.user(activity).setGameRoleInfo(activity, gameRoleInfo, isCreate);
		PluginManager.getInstance().callPlugin(PluginNode.SET_GAME_ROLE, activity, gameRoleInfo);
	}

	public UserInfo getUserInfo() {
		return Adapters.user(null).getUserInfo(null);
	}
}
