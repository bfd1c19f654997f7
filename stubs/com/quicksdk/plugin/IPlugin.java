// Stand-in for QuickSDK's plugin interface: a plugin called at a plugin node.
package com.quicksdk.plugin;

public interface IPlugin {

	void callPlugin(Object... args);
}
