/*
 * Adapts a channel game SDK to the shared platform base, turning each channel callback into a
 * numeric result code for nsdk: 10/11 for init, 20/21/22 for login, 30/31/32 for pay, 50/51 for
 * exit and 60 for account switch. init must succeed first, since it sets the state and registers
 * the relogin hook. A successful login stores username and token in fields that startPay and the
 * role report later read, so both send nulls if no login has succeeded yet. Lifecycle callbacks
 * drive the channel's floating window.
 */
package com.sy.nsdk.lehaihai.v8_0_0;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.sy.nsdk.SDKState;
import com.sy.nsdk.base.PlatformBase;
import com.sy.nsdk.base.PlatformLifecycle;
import com.sy.nsdk.base.ExtComponent;
import com.sy.nsdk.bean.NSLoginResult;
import com.sy.nsdk.bean.NSPayInfo;
import com.sy.nsdk.bean.NSRoleInfo;
import com.quavizo.sdk.callback.ExitCallBack;
import com.quavizo.sdk.callback.GameDataReFreshCallBack;
import com.quavizo.sdk.callback.InitCallBack;
import com.quavizo.sdk.callback.LocalExitCallBack;
import com.quavizo.sdk.callback.LoginCallBack;
import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.callback.ReLoginCallBack;
import com.quavizo.sdk.model.GameDataParams;
import com.quavizo.sdk.model.PayParams;
import com.quavizo.sdk.platform.LehihiGameSDKApi;
import com.quavizo.sdk.ui.FloatWindowManager;

import java.util.Map;

public class LHHNsdk extends PlatformBase implements PlatformLifecycle {
	/**
	 * Reset to 0 before every exit call, so the channel always receives exit type 0.
	 */
	private int exitType;
	/**
	 * Null until a login succeeds; overwritten on each later success, including logins started by
	 * a relogin.
	 */
	String token;
	String username;
	
	@Override
	public void init(Activity activity, Map<String, String> params) {

		// parseInt throws NumberFormatException when "appid" is missing or non-numeric, before the
		// channel SDK is called, so no init callback is reported.
		int appId = Integer.parseInt(params.get("appid"));
		String appKey =params.get("appkey");
		log.info("appid:"+appId);
		LehihiGameSDKApi.getInstance().init(activity, appId, appKey, new InitCallBack() {
			@Override
			public void onInitSuccess() {
				// initCode: 10 成功 11 失败
				log.info("初始化成功");
				state = SDKState.Inited;
				nsdk.onInitCallback(10, "初始化成功", state);

				// Registered only after init succeeds. On relogin it starts a new login and
				// reports 60 straight away, without waiting for that login's result.
				LehihiGameSDKApi.getInstance().registerReLoginCallBack(new ReLoginCallBack() {
					@Override
					public void onReLogin() {
						login(activity);
							nsdk.onAccountSwitchCallBack(60, "切换成功!");

					}
				});
			}

			@Override
			public void onInitFailure(String msg) {
				// 初始化失败 initCode: 10 成功 11 失败
				log.info("初始化失败");
				state = SDKState.Default;
				nsdk.onInitCallback(11, "初始化失败", state);
			}
		});
	}

	/**
	 * 初始化的验证
	 */
	public static void checkInit() {
		// Static, so it can be called before any instance state exists; login, startPay and exit
		// each call it before using the channel API.
		LehihiGameSDKApi.getInstance().checkInit();
	}
	/**
	 * 登陆的回调
	 */
	@Override
	public void login(final Activity activity) {
		checkInit();

		LehihiGameSDKApi.getInstance().login(activity, new LoginCallBack() {
			@Override
			public void onLoginSuccess(String uid, String username, String token) {
				log.info("登录成功!=====渠道的用户id" + uid + ";用户名:>" + username);
				LHHNsdk.this.username = username;
				LHHNsdk.this.token = token;
				// The token is packed after a '#' in the result's second field, so username "p1"
				// with token "t9" gives "p1#t9".
				nsdk.onLoginCallback(20, new NSLoginResult(uid, username + "#" + token, "登陆成功", true), SDKState.Logined);
			}

			@Override
			public void onLoginFailure(String msg) {
				log.info("登录失败");
				// Failure and cancel both report the state as Inited, so the game can call login
				// again.
				nsdk.onLoginCallback(21, new NSLoginResult("", "", msg, false), SDKState.Inited);
			}

			@Override
			public void onLoginCancel() {
				log.info("登录取消");
				nsdk.onLoginCallback(22, new NSLoginResult("", "", "登陆失败", false), SDKState.Inited);
			}
		});
	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onResume(final Activity activity) {
		// Shown on resume, hidden on stop and destroyed on destroy, so the floating window is
		// visible only while the activity is in the foreground.
		FloatWindowManager.getInstance(activity).showFloat();
	}

	@Override
	public void onPause(Activity activity) {
		// Passing 0 for both animations turns off the transition animation when leaving the
		// activity.
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onStop(Activity activity) {
		FloatWindowManager.getInstance(activity).hideFloat();
	}

	@Override
	public void onDestroy(Activity activity) {
		FloatWindowManager.getInstance(activity).destroyFloat();
	}

	@Override
	public void logout(Activity activity) {
		
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
	}

	@Override
	public void onBackPressed(Activity activity) {

	}

	@Override
	protected void startPay(Activity activity, final NSPayInfo payInfo, String extendsInfo, String nonst) {

		checkInit();

		PayParams payParams = new PayParams();
		payParams.setUsername(username);
		payParams.setToken(token);
		// The price is divided by 100 as a float, so a price of 648 is sent as 6.48.
		payParams.setAmount(payInfo.price/100F);
		payParams.setServerid(payInfo.serverId+"");
		// The server name is built from the id, so serverId 3 becomes "3区".
		payParams.setServername(payInfo.serverId + "区");
		payParams.setRole_id(payInfo.roleId);
		payParams.setRole_name(payInfo.roleName);
		payParams.setProduct_name(payInfo.productName);
		payParams.setExtendsinfo(extendsInfo);
		log.info("payParams:"+payParams.getServername());
		log.info("pay方法");
			LehihiGameSDKApi.getInstance().pay(activity, payParams, new PayCallBack() {
				@Override
				public void onPaySuccess(String msg) {
					log.info("支付成功:>" + msg);
					nsdk.onPayCallback(30, "支付成功" + msg);
				}

				@Override
				public void onPayFailure(String msg) {
					log.info("支付失败:>" + msg);
					nsdk.onPayCallback(31, "支付失败" + msg);
				}

				@Override
				public void onPayCancel() {
					log.info("支付取消");
					nsdk.onPayCallback(32, "支付取消");
				}
			});

	}

	@Override
	public void exit(final Activity activity) {
		checkInit();

		exitType = 0;
		// The first callback handles the channel's own exit flow. The second, LocalExitCallBack,
		// shows this class's own confirmation dialog instead.
		LehihiGameSDKApi.getInstance().exit(activity, exitType, new ExitCallBack() {
			@Override
			public void onExit() {
				log.info("退出成功!");
				nsdk.onExitCallBack(50, null);
			}

			// Continuing the game reports nothing, so the game gets no exit result on this path.
			@Override
			public void onContinueGame() {

			}

			@Override
			public void onCancel() {
				log.info("退出取消!");
				nsdk.onExitCallBack(51, null);
			}
		}, new LocalExitCallBack() {
			@Override
			public void onLocalExit() {

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("确定要退出游戏？");
				builder.setTitle("提示");
				builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The dialog buttons report the same codes as the channel path: 50 for
						// exit and 51 for cancel.
						nsdk.onExitCallBack(50, null);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						nsdk.onExitCallBack(51, null);
					}
				});
				builder.create().show();
			}
		});
	}

	@Override
	public ExtComponent getNSExtComponent() {
		return new ExtComponent() {
			@Override
			public void submitLoginGameRole(final Activity activity, NSRoleInfo gameRole) { // gameRole为上报的角色表对象
				// The base implementation runs first, and still runs even if the channel report
				// below fails.
				super.submitLoginGameRole(activity, gameRole);
				log.info("lehaihai-getNSExtComponent:dataType>" + gameRole.dataType + ",zoneId>" + gameRole.zoneId);
				String dataType = gameRole.dataType;
				log.info("userName:>" + username);
				// 上报数据
				try {
					GameDataParams params = new GameDataParams();
					params.setUsername(username);
					params.setToken(token);
					// zoneId, roleId and roleLevel must be numeric strings. A null or non-numeric
					// value throws here, is caught and logged below, and skips the report.
					params.setServerid(Integer.parseInt(gameRole.zoneId));//区服的id
					params.setServername(gameRole.zoneName);
					params.setRole_id(Long.parseLong(gameRole.roleId));
					params.setRole_name(gameRole.roleName);
					params.setGame_level(Integer.parseInt(gameRole.roleLevel));

					// 上报类型转换为渠道的op值
					if ("2".equals(dataType)) {
						params.setOp(1);
					} else if ("3".equals(dataType)) {
						params.setOp(2);
					} else if ("4".equals(dataType)) {
						params.setOp(3);
					}

					LehihiGameSDKApi.getInstance().reFreshGameData(activity, params, new GameDataReFreshCallBack() {
						@Override
						public void reFreshOk() {
							log.info("提交角色信息成功");
						}

						@Override
						public void reFreshFailure(String msg) {
							log.info("提交角色信息失败" + msg);
						}
					});
				} catch (Exception e) {
					log.error("[lehaihai]roleinfo error" + e.getMessage());
				}
			}
		};
	}

	@Override
	public void accountSwitch(Activity activity) {
		// Defers entirely to the base class; no channel call is made here.
		super.accountSwitch(activity);
	}




}
