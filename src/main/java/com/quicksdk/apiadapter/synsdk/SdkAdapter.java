/*
 * Bridges the framework's init and exit calls to NSdk and turns NSdk's numeric result codes into
 * calls on QuickSDK's init, exit and logout notifiers. init reads app_id and app_key from
 * AppConfig, starts NSdk, and then registers the account-switch listener that forwards to
 * UserAdapter's logout handlers, so logout results can only arrive once init has run. Every
 * success and failure helper checks that its notifier is non-null before calling it, so a result
 * with no notifier set is only logged. One shared instance is built lazily through a holder class.
 */
package com.quicksdk.apiadapter.synsdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.sy.nsdk.NSdk;
import com.sy.nsdk.NSdkListener;
import com.sy.nsdk.bean.NSAppInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * @ClassName: SdkAdapter
 * @Description: 初始化/退出功能适配类
 */
public class SdkAdapter implements ISdkAdapter {

    /**
     * TAG is copied from ActivityAdapter.TAG when the class loads, so every adapter in this
     * package logs under one tag.
     */
    private static String TAG = ActivityAdapter.TAG;

    // 是否由SDK弹出退出对话框
    private boolean showExitDialog = true;

    /**
     * The JVM loads this holder only on the first getInstance call, and class initialisation runs
     * once and is thread-safe, so no locking is needed.
     */
    private static class AdapterHolder {
        static SdkAdapter instance = new SdkAdapter();
    }

    /**
     * 获取SDKAdapter实例对象
     */
    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * 打印Throwable异常
     */
    public static void printThrowableInfo(Throwable tr) {

        Log.e(TAG, "====printThrowableInfo begin====");
        // Writing the stack trace into a StringWriter lets the whole trace go out as one Log.e
        // entry between the begin and end markers.
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        tr.printStackTrace(printWriter);
        Log.e(TAG, info.toString());

        Log.e(TAG, "====printThrowableInfo end====");
    }

    @Override
    public void checkUpdate(Activity activity) {
    }

    @Override
    public String getChannelSdkVersion() {
        // These version strings are fixed here, not read from NSdk.
        return "V1.0.0";
    }

    @Override
    public String getSdkSubVersion() {
        return "1";
    }

    @Override
    public void init(final Activity activity) {
        Log.d(TAG, "init");
        try {
            // app_id and app_key are read from AppConfig under the same keys that UserAdapter puts
            // into the login token JSON.
            NSAppInfo appInfo = new NSAppInfo();
            appInfo.appId = AppConfig.getInstance().getConfigValue("app_id");
            appInfo.appKey = AppConfig.getInstance().getConfigValue("app_key");

            // NSdk初始化
            NSdk.getInstance().init(activity, appInfo, new NSdkListener<String>() {
                @Override
                public void callback(int result, String msg) {
                    // Only codes 10 and 11 are handled; any other code leaves the init notifier
                    // uncalled.
                    switch (result) {
                        case 10: // 初始化成功
                            initSuccessed();
                            break;
                        case 11: // 初始化失败
                            initFailed(msg);
                            break;
                    }
                }
            });

            // 设置账户回调监听
            NSdk.getInstance().setAccountSwitchListener(new NSdkListener<String>() {
                @Override
                public void callback(int result, String msg) {
                    // This listener is registered right after the init call, whatever init's
                    // outcome. It is how the result of UserAdapter.logout, which only calls
                    // accountSwitch, comes back: 60 clears the stored user through
                    // logoutSuccessed, and 61 goes to logoutFailed.
                    switch (result) {
                        case 60:
                            // 正常退出登录
                            UserAdapter.getInstance().logoutSuccessed();
                            break;
                        case 61:
                            UserAdapter.getInstance().logoutFailed(msg);
                            break;
                    }
                }
            });

        } catch (Exception e) {
            // Only exceptions thrown while the calls are being set up land here; failures reported
            // later through the callbacks do not pass through this catch.
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }

    @Override
    public boolean isShowExitDialog() {
        // Nothing in this class changes showExitDialog, so it stays true.
        return showExitDialog;
    }

    @Override
    public void exit(final Activity activity) {
        // 此方法用只退出游戏；
        Log.d(TAG, "exit");
        try {
            NSdk.getInstance().exit(activity, new NSdkListener<Void>() {
                @Override
                public void callback(int what, Void arg) {
                    // Only code 50 counts as success; every other code, a cancel included, reaches
                    // the exit notifier as a failure with the message "cancel".
                    switch (what) {
                        case 50:
                            exitSuccessed();
                            break;
                        default:
                            exitFailed("cancel");
                            break;
                    }
                }
            });
        } catch (Exception e) {

            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }

    public void exitFailed(String error) {
        Log.e(TAG, "exit failed :" + error);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            // A null message is replaced by "" before the notifier sees it; the second argument is
            // always "".
            QuickSDK.getInstance().getExitNotifier().onFailed(error == null ? "" : error, "");
        }
    }

    public void exitFailed(Throwable e) {

        Log.e(TAG, "exit failed");
        printThrowableInfo(e);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            // This overload passes getMessage() through unchanged.
            QuickSDK.getInstance().getExitNotifier().onFailed(e.getMessage(), "");
        }
    }

    public void exitSuccessed() {
        Log.d(TAG, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }

    }

    public void initFailed(String error) {
        Log.e(TAG, "init failed:" + error);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(error == null ? "" : error, "");
        }
    }

    public void initFailed(Throwable throwable) {

        Log.e(TAG, "init failed");
        printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    public void initSuccessed() {

        Log.d(TAG, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }


}
