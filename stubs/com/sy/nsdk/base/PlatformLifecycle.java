// Stand-in for NSdk's platform lifecycle: the activity callbacks NSdk hands to a platform.
package com.sy.nsdk.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface PlatformLifecycle {

	void onStart(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onNewIntent(Activity activity, Intent intent);

	void onConfigurationChanged(Activity activity, Configuration newConfig);

	void onBackPressed(Activity activity);
}
