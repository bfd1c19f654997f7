// Stand-in for QuickSDK's plugin nodes: the points in the flow where plugins are called.
package com.quicksdk.plugin;

public enum PluginNode {
	SET_GAME_ROLE
}
