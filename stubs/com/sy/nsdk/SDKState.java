// Stand-in for NSdk's platform states.
package com.sy.nsdk;

public enum SDKState {
	Default, Inited, Logined
}
