/*
 * Runs login, logout and role-data submission through NSdk and keeps the current user in userInfo.
 * On NSdk code 20, login packs channel, ext, version, gameId, appKey, userId and sid into a JSON
 * token, stores a UserInfo holding it, and hands that to Connect for the server-side login; the
 * other codes go straight to the login notifier. logout only asks NSdk for an account switch, and
 * the result comes back through the listener that SdkAdapter.init registers, which calls
 * logoutSuccessed or logoutFailed here. The loginJustCompleted flag links a login to the next
 * setGameRoleInfo call.
 */
package com.quicksdk.apiadapter.synsdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.utility.AppConfig;
import com.sy.nsdk.NSdk;
import com.sy.nsdk.NSdkListener;
import com.sy.nsdk.bean.NSLoginResult;
import com.sy.nsdk.bean.NSRoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAdapter implements IUserAdapter {

    /**
     * Null before any login and again after logoutSuccessed; replaced on each login or
     * account-switch success. setGameRoleInfo reads its UID.
     */
    private UserInfo userInfo = null;
    private String TAG = ActivityAdapter.TAG;
    /**
     * Set on a successful login and cleared by the first setGameRoleInfo call that is not a
     * creation.
     */
    boolean loginJustCompleted = false;

    private static class AdapterHolder {
        static UserAdapter instance = new UserAdapter();
    }

    public static UserAdapter getInstance() {

        return AdapterHolder.instance;
    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    @Override
    public void login(final Activity activity) {
        Log.d(TAG, "login");
        try {
            // NSdk登录认证接口
            NSdk.getInstance().login(activity, new NSdkListener<NSLoginResult>() {
                @Override
                public void callback(int code, NSLoginResult value) {
                    // Codes 21 and 23 and any unknown code all end in loginFailed with value.msg;
                    // only 22 is reported as a cancel.
                    switch (code) {
                        case 20: // 登录成功

                            // 渠道编号
                            String channel = NSdk.getInstance().getChannel();
                            // 渠道Ext
                            String ext = NSdk.getInstance().getExt(activity);

                            String sdkVersion = AppConfig.getInstance().getSdkVersion();
                            String gameId = AppConfig.getInstance().getConfigValue("app_id");
                            String appKey = AppConfig.getInstance().getConfigValue("app_key");
                            String loginuin = value.uid;  //指渠道登录userId
                            String sid = value.sid;    //指渠道登录session信息
                            // The token becomes a string such as
                            // {"channel":…,"ext":…,"version":…,"gameId":…,"appKey":…,"userId":…,"sid":…}.
                            // A JSONException is only printed, so login goes on with whatever keys
                            // were put before it.
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("channel", channel);
                                obj.put("ext", ext);
                                obj.put("version", sdkVersion);
                                obj.put("gameId", gameId);
                                obj.put("appKey", appKey);
                                obj.put("userId", loginuin);
                                obj.put("sid", sid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The flag is set before loginSuccessed so that the role submission
                            // following this login is typed "1".
                            loginJustCompleted = true;
                            // value.uid is passed as both UID and user name.
                            loginSuccessed(activity, loginuin, loginuin, obj.toString());
                            break;
                        case 21:
                            loginFailed(value.msg);
                            break;
                        case 22: // 取消登录
                            loginCanceled();
                            break;
                        case 23:
                            loginFailed(value.msg);
                            break;
                        default:
                            loginFailed(value.msg);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // Reported under ExNode.LOGIN and then sent to the login notifier as a failure; this
            // covers only exceptions thrown while starting the login.
            ExCollector.reportError(e, ExNode.LOGIN);
            loginFailed(e);
        }
    }

    public void loginCanceled() {
        Log.d(TAG, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }

    }

    public void loginFailed(String error) {
        Log.e(TAG, "login failed content：" + error);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(error == null ? "" : error, "");
        }
    }

    public void loginFailed(Throwable e) {
        Log.e(TAG, "login failed");
        SdkAdapter.printThrowableInfo(e);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(), "");
        }
    }

    public void loginSuccessed(Activity activity, String uid, String username,
                               String token) {
        Log.d(TAG, "login successed");
        // Each success replaces the previous UserInfo. Connect.login then reports the final
        // outcome to the login notifier, so this method does not call the notifier itself.
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(username);
        userInfo.setToken(token);
        // 发送登录状态到QuickSDK服务器
        Connect.getInstance().login(activity, userInfo,
                QuickSDK.getInstance().getLoginNotifier());
    }

    @Override
    public void logout(final Activity activity) {
        Log.d(TAG, "logout");
        try {
            // No result is produced here; it arrives later through the account-switch listener set
            // in SdkAdapter.init.
            NSdk.getInstance().accountSwitch(activity);
        } catch (Exception e) {

            ExCollector.reportError(e, ExNode.LOGOUT);
            logoutFailed(e);
        }
    }

    public void logoutFailed(String error) {
        Log.e(TAG, "logout failed content：" + error);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(error == null ? "" : error, "");
        }
    }

    public void logoutFailed(Throwable e) {
        Log.e(TAG, "logout failed");
        SdkAdapter.printThrowableInfo(e);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(), "");
        }
    }

    public void logoutSuccessed() {
        Log.d(TAG, "logout successed");
        // userInfo is cleared before the notifier runs, so getUserInfo already returns null inside
        // onSuccess.
        userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    @Override
    public void setGameRoleInfo(final Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        Log.d(TAG, "setGameRoleInfo");
        // The role info is handed to CheckGameRoleInfo first, and its getters fill most fields
        // below; the creation time is taken straight from gameRoleInfo.
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
        // 提交游戏数据接口
        NSRoleInfo roleInfo = new NSRoleInfo();
        roleInfo.roleId = CheckGameRoleInfo.getGameRoleID();//角色id
        // The UID comes from userInfo, so this method expects a completed login.
        roleInfo.uid = userInfo.getUID(); //渠道id
        roleInfo.roleName = CheckGameRoleInfo.getGameRoleName();
        roleInfo.roleCtime = gameRoleInfo.getRoleCreateTime(); //角色创建时间
        roleInfo.roleLevel = CheckGameRoleInfo.getGameRoleLevel();
        // The change time is the current time in milliseconds, as a decimal string.
        roleInfo.roleLevelMtime = System.currentTimeMillis() + "";//角色改变时间
        roleInfo.zoneId = CheckGameRoleInfo.getServerID();
        roleInfo.zoneName = CheckGameRoleInfo.getServerName();
        roleInfo.ext = "";//扩展字段

        // 提交类型：1- 角色登录游戏， 2- 角色创建游戏， 3- 角色升级
        if (isCreate) {
            roleInfo.dataType = "2";
        } else {
            // Trace: after login the flag is true, so the first non-create call sends "1" and
            // clears it, and later calls send "3". A creation sends "2" without touching the flag,
            // so a creation right after login leaves the next non-create call still sending "1".
            if (loginJustCompleted) {
                loginJustCompleted = false;
                roleInfo.dataType = "1";
            } else {
                roleInfo.dataType = "3";
            }

        }
        //提交角色信息
        NSdk.getInstance().submitGameInfo(activity, roleInfo);
    }

    /**
     * Same pattern as the login helpers, but these report to the switch-account notifier.
     */
    public void switchAccountCanceled() {
        Log.d(TAG, "login canceled");
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }

    }

    public void switchAccountFailed(String error) {
        Log.e(TAG, "login failed content：" + error);
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(error == null ? "" : error, "");
        }
    }

    /**
     * Builds the UserInfo exactly as loginSuccessed does, but Connect reports the outcome to the
     * switch-account notifier.
     */
    public void switchAccountSuccessed(Activity activity, String uid, String username, String token) {
        Log.d(TAG, "switchAccount successed");
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(username);
        userInfo.setToken(token);
        // 发送登录状态到QuickSDK服务器
        Connect.getInstance().login(activity, userInfo,
                QuickSDK.getInstance().getSwitchAccountNotifier());
    }


}
