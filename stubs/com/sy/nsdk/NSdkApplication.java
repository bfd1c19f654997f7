// Stand-in for NSdk's application class, which the channel's application extends.
package com.sy.nsdk;

import android.app.Application;

public class NSdkApplication extends Application {
}
