/*
 * Exposes QuickSDK calls to the game through static helpers and relays SDK results to PlatformSDK.
 * Each helper that moves work to the UI thread skips it when the Activity is null. Otherwise it
 * posts the SDK call, copying role and order arguments into GameRoleInfo and OrderInfo where
 * needed. Results arrive later through the notifiers that init registers on QuickSDK, and those
 * handlers are the only code here that calls PlatformSDK. init must therefore run before login,
 * logout, account-switch or exit results can reach it. Init and pay outcomes are only logged.
 */
package com.zalvidor.shentu.sdk;

import android.app.Activity;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.PlatformSDK;
import com.zalvidor.shentu.util.Tools;

public class QuickDelegate {
	/**
	 * Created lazily by getInstance without locking; init is the only instance method, and every
	 * other member is static.
	 */
	private static QuickDelegate instance;
	public static void callFunction(Activity act, int function){
		// Unsupported function codes are dropped with no return value or log, so callers cannot
		// tell that nothing ran. act is not null-checked here.
		if(isFunctionSupported(function)){
			Extend.getInstance().callFunction(act,function);
		}
	}
	
	public static void doLogin(final Activity act){
		if(act!=null){
			// runOnUiThread runs the task at once when already on the UI thread and otherwise
			// queues it. The login outcome returns later through the LoginNotifier set in init,
			// not from this call.
			act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(act);
                }
            });
		}
	}
	
	/**
     * 调用SDK注销方法，在UI线程中执行
     * 
     * @param act
     *            上下文
     */
	public static void doLogout(final Activity act){
		// Logged before the null check, so an entry appears even when no logout is posted.
		Tools.log("do logout");
		if(act!=null){
			act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	// On success the LogoutNotifier registered in init calls PlatformSDK.onLogout,
                	// and a failure is only logged.
                	User.getInstance().logout(act);
                }
            });
		}
	}
	
	public static void exit(final Activity act){
		if(act!=null){
			act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the channel shows its own exit dialog, Sdk.exit opens it, and the
                    // ExitNotifier from init calls PlatformSDK.onExit once exit succeeds.
                    // Otherwise the app exits at once through MainApplication and that callback
                    // never fires.
                    if (QuickSDK.getInstance().isShowExitDialog()) {
                        Tools.log("show exit Dialog");
                        Sdk.getInstance().exit(act);
                    }
                    else{
                        MainApplication.getInstance().exitApp();
                    }
                }
            });
		}
	}
	
	/**
     * 获取渠道类型
     */
	public static int getChannelType(){
		// Delegates straight to Extend on every call, with no caching.
		return Extend.getInstance().getChannelType();
	}
	
	/**
	 * 获取Extras参数配置
	 */
	public static String getExtrasConfig(String key){
		return Extend.getInstance().getExtrasConfig(key);
	}
		
	/**
	 * 获取QuickDelegate实例
	 * @return QuickDelegate实例
	 */
	public static QuickDelegate getInstance(){
		// The first call creates the instance, and later calls return that same object.
		if(instance == null){
			instance = new QuickDelegate();
		}
		return instance;
	}
	
	/**
	 * 判断是否支持该渠道方法
	 * @param function 渠道方法
	 * @return true 支持调用该渠道方法, false 不支持
	 */
	public static boolean isFunctionSupported(int function){
		return Extend.getInstance().isFunctionSupported(function);
	}
	
	/**
	 * All parameters are final so the anonymous Runnable can capture them. The role fields
	 * describe the payer, and orderID becomes the CP order id that the PayNotifier later reports
	 * back in every callback.
	 */
	public static void pay(final Activity act, final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName, final String balance, final String vip, final String partyName, final String orderID, final String goodsName, final String goodsID, final int count,final double amount,final String extrasParams){
		if(act!=null){
			act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	GameRoleInfo gameRoleInfo = new GameRoleInfo();
            		gameRoleInfo.setServerID(serverId);
            		gameRoleInfo.setServerName(serverName);
            		gameRoleInfo.setGameRoleName(roleName);
            		gameRoleInfo.setGameRoleID(roleId);
            		gameRoleInfo.setGameUserLevel(roleLevel);
            		gameRoleInfo.setVipLevel(vip);
            		gameRoleInfo.setGameBalance(balance);
            		gameRoleInfo.setPartyName(partyName);
            		OrderInfo orderInfo = new OrderInfo();
            		orderInfo.setCpOrderID(orderID);
            		orderInfo.setGoodsName(goodsName);
            		orderInfo.setCount(count);
            		orderInfo.setAmount(amount);
            		orderInfo.setGoodsID(goodsID);
            		orderInfo.setExtrasParams(extrasParams);
                    // The payment result does not come from this call; it is delivered to the
                    // PayNotifier registered in init.
                    Payment.getInstance().pay(act, orderInfo, gameRoleInfo);
                }
            });
		}
	}
		
	/**
     * 用户角色信息上报
     * 
     * @param act
     *            上下文
     * @param roleId
     *            用户所在服务器角色ID
     * @param roleName
     *            用户所在服务器角色名称
     * @param roleLevel
     *            用户角色等级
     * @param serverId
     *            用户所在游戏区服ID
     * @param serverName
     *            用户所在游戏区服名称
     * @param balance
     *            用户游戏币余额
     * @param vip
     *            用户VIP等级
     * @param partyName
     *            用户所在帮派
     */
    public static void setData(final Activity act, final boolean iscreate, final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName, final String balance, final String vip, final String partyName, final String rolectime, final String partyID, final String roleSex, final String roleFight, final String leageID, final String leageName, final String professionID, final String profession, final String friendList){
    	// Logged here and again inside the Runnable, so a missing second entry means the Activity
    	// was null or the posted task has not run yet.
    	Tools.log("set data level = " + roleLevel);
		if(act!=null){
			act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	GameRoleInfo gameRoleInfo=new GameRoleInfo();
                	gameRoleInfo.setServerID(serverId);
                	gameRoleInfo.setServerName(serverName);
                	gameRoleInfo.setGameRoleName(roleName);
                	gameRoleInfo.setGameRoleID(roleId);
                	gameRoleInfo.setGameBalance(balance);
                	gameRoleInfo.setVipLevel(vip);
                	gameRoleInfo.setGameUserLevel(roleLevel);
                	gameRoleInfo.setPartyName(partyName);
                	// The fields from here on exist only in this report and not in pay, so a
                	// GameRoleInfo built by pay carries none of them.
                	gameRoleInfo.setRoleCreateTime(rolectime);      //角色创建时间
                	gameRoleInfo.setPartyId(partyID);				//工会ID
                	gameRoleInfo.setGameRoleGender(roleSex);		//角色性别
                	gameRoleInfo.setGameRolePower(roleFight);			//角色战力
                	gameRoleInfo.setPartyRoleId(leageID);			//角色在工会中的ID
                	gameRoleInfo.setPartyRoleName(leageName);			//角色在工会中的名称
                	gameRoleInfo.setProfessionId(professionID);		//角色职业ID
                	gameRoleInfo.setProfession(profession);	        //角色职业名称
                	gameRoleInfo.setFriendlist(friendList);			//角色好友关系

                	Tools.log("222 set data level = " + roleLevel);
                	// iscreate is passed through unchanged as the flag argument of
                	// setGameRoleInfo.
                	User.getInstance().setGameRoleInfo(act, gameRoleInfo, iscreate);
                }
            });
		}
	}
		
	public void init(){
		// Registering notifiers on the QuickSDK singleton replaces any earlier ones, so calling
		// init again rebinds every handler below.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Tools.log("quick init success");
            }

            @Override
            public void onFailed(String code, String msg) {
                Tools.log("quick init fail = " + code);
            }
        });
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onCancel() {
                Tools.log("login cancel");
                // Cancel and failure both report false with empty uid, name, token and product
                // code, and differ only in the message text.
                PlatformSDK.onQuickLogin(false, "", "", "", "", "取消登陆");
            }
            @Override
            public void onFailed(String code, String msg) {
                Tools.log("login failed:" + code);
                Tools.log("login failed:" + msg);
                PlatformSDK.onQuickLogin(false, "", "", "", "", "登陆失败:" + code);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
            	if(userInfo!=null)
            	{
            		Tools.log("login success" +
            		" UserID:  " + userInfo.getUID() +
            		" UserName:  " + userInfo.getUserName());
            		
            		// The product code is read from the app meta-data key com.quick.ProductCode
            		// and falls back to "default". Braces are then stripped, so "{A1}" becomes
            		// "A1".
            		String metaCode = MainApplication.getInstance().getAppMetaDataString("com.quick.ProductCode", "default");
            		metaCode = metaCode.replace("{", "").replace("}", "");
            		Tools.log("code = " + metaCode);
            		PlatformSDK.onQuickLogin(true, userInfo.getUID(), userInfo.getUserName(),userInfo.getToken(),metaCode, "");
            	}
            	else
            	{
            		// A success callback without userInfo is reported to PlatformSDK as a failed
            		// login.
            		PlatformSDK.onQuickLogin(false, "", "", "", "", "userInfo 错误");
            	}
                
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Tools.log("logout success");
                PlatformSDK.onLogout();
            }

            @Override
            public void onFailed(String code, String msg) {
                // A logout failure is only logged, and PlatformSDK is not told.
                Tools.log("logout failed:" + code);
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onCancel() {
                Tools.log("SwitchAccount cancel");
                PlatformSDK.onQuickSwitchAccount(false, "", "", "", "", "取消登陆");
            }

            @Override
            public void onFailed(String code, String msg) {
                Tools.log("SwitchAccount failed:" + code);
                PlatformSDK.onQuickSwitchAccount(false, "", "", "", "", "取消登陆");
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Tools.log("SwitchAccount success" +
                    " UserID:  " + userInfo.getUID() +
                    " UserName:  " + userInfo.getUserName());
                    // Uses the same product-code lookup and brace stripping as the login success
                    // path.
                    PlatformSDK.onQuickSwitchAccount(true, userInfo.getUID(), userInfo.getUserName(),userInfo.getToken(),MainApplication.getInstance().getAppMetaDataString("com.quick.ProductCode", "default").replace("{", "").replace("}", ""), "");
                } else {
                    // As with login, a success callback without userInfo becomes a failed switch.
                    PlatformSDK.onQuickSwitchAccount(false, "", "", "", "", "userInfo 错误");
                }
            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onCancel(String cpOrderId) {
                // Pay cancel, failure and success are only logged; none of these handlers calls
                // PlatformSDK.
                Tools.log("pay cancel " + "cpOrderID:" + cpOrderId );
            }

            @Override
            public void onFailed(String cpOrderId, String code, String msg) {
                Tools.log("pay failed " + "cpOrderID:" + cpOrderId + ", message:" + code);
                Tools.log(msg);
            }

            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId,
                    String extrasParams) {
                // sdkOrderId is the channel's order id and cpOrderId echoes the orderID passed to
                // pay. extrasParams is received but not logged.
                Tools.log("pay success, sdkOrderID:" + sdkOrderId + ", cpOrderID:" + cpOrderId);

            }
        });

        /**
         * 设置sdk退出通知
         */
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onFailed(String code, String msg) {
                // An exit failure is only logged, and the app keeps running.
                Tools.log("exit failed:" + code);
            }

            @Override
            public void onSuccess() {
                Tools.log("quick on exit");
                // Reached only through Sdk.exit in the dialog path of exit.
                PlatformSDK.onExit();
            }
        });
	}
}
