// Stand-in for QuickSDK's plugin entry: the class named in the config registers its plugins.
package com.quicksdk.plugin;

public interface IPluginInit {

	void registerPlugins(PluginManager pluginManager);
}
