/*
 * Application class that takes all of its behaviour from the channel SDK's application base.
 */
package com.quicksdk.apiadapter.synsdk;

import com.sy.nsdk.NSdkApplication;

public class ChannelApplication extends NSdkApplication {
}
