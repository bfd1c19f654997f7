// Stand-in for QuickSDK's plugin manager: keeps the plugins registered at each node and calls them.
package com.quicksdk.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class PluginManager {

	private static PluginManager instance;
	private final Map<PluginNode, List<IPlugin>> plugins = new EnumMap<PluginNode, List<IPlugin>>(PluginNode.class);

	public static synchronized PluginManager getInstance() {
		if (instance == null) {
			instance = new PluginManager();
		}
		return instance;
	}

	public synchronized void registerPlugin(PluginNode node, IPlugin plugin) {
		if (!plugins.containsKey(node)) {
			plugins.put(node, new ArrayList<IPlugin>());
		}
		plugins.get(node).add(plugin);
	}

	public void callPlugin(PluginNode node, Object... args) {
		List<IPlugin> called;
		synchronized (this) {
			called = plugins.containsKey(node) ? new ArrayList<IPlugin>(plugins.get(node)) : new ArrayList<IPlugin>();
		}
		for (IPlugin plugin : called) {
			plugin.callPlugin(args);
		}
	}
}
