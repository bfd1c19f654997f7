/*
 * Registers this plugin set with the host plugin manager, binding the set-game-role node to a new
 * SetGameRolePlugin so each role report is handed to it.
 */
package com.qk.plugin.upf;

import android.util.Log;

import com.quicksdk.plugin.IPluginInit;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

public class Manager implements IPluginInit {

	public static final String TAG = "com.ralletra.plugin";

	@Override
	public void registerPlugins(PluginManager pluginManager) {
		Log.d(TAG, "registerPlugins");
		pluginManager.registerPlugin(PluginNode.SET_GAME_ROLE,
				new SetGameRolePlugin());
	}

}
