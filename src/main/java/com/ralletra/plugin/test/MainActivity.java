/*
 * Drives a test screen for the QuickSDK integration: onCreate binds five buttons and a text view
 * by resource name, registers the result notifiers, then calls Sdk onCreate and init. The start,
 * resume, pause, restart, stop, destroy, new-intent and activity-result events are passed on to
 * Sdk after their super calls. Button taps go through onClick to login, logout, two payment
 * requests or the exit flow. The SDK reports each outcome back through the notifiers, which write
 * it to the text view via addLog.
 */
package com.ralletra.plugin.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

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

import java.util.UUID;

public class MainActivity extends Activity implements View.OnClickListener {

	private Button btnLogin;
	private Button btnLogout;
	private Button btnPay_1yuan;
	private Button btnPay_1fen;
	private Button btnExit;
	private TextView infoTv;
	/**
	 * Refers to this activity once onCreate has run and is null before that, so it is only read
	 * from onCreate onward.
	 */
	private Activity mActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, otherwise Android rejects
		// the request with an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout is looked up by name at runtime, and getIdentifier returns 0 when no layout
		// named activity_main exists, so inflation then fails.
		setContentView(getResources().getIdentifier("activity_main", "layout", getPackageName()));
		mActivity = this;

		initView();
		// initView has to run first because the notifier callbacks write to infoTv. The notifiers
		// are set before init so that the init outcome has a listener to reach.
		initNotifier();
		Sdk.getInstance().onCreate(this);

		Sdk.getInstance().init(mActivity, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
	}

	/**
	 * Each forwarded lifecycle method calls super first and then hands the same event to Sdk, and
	 * onActivityResult also passes on the request and result codes.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Sdk.getInstance().onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(this);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key never closes the activity directly and always goes
		// through the exit flow below.
		exit();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by id against the five buttons, and a view with any other id is
		// ignored.
		if (v.getId() == btnLogin.getId()) {
			User.getInstance().login(this);
		} else if (v.getId() == btnLogout.getId()) {
			User.getInstance().logout(this);
		} else if (v.getId() == btnPay_1yuan.getId()) {
			payoneyuan();
		} else if (v.getId() == btnPay_1fen.getId()) {
			payonefen();
		} else if (v.getId() == btnExit.getId()) {
			exit();
		}
	}

	/**
	 * Builds a fixed role description and a 0.01 order for one item, then hands both to Payment.
	 * The outcome arrives through the PayNotifier registered in initNotifier.
	 */
	public void payonefen() {
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerName("火星服务\ufffd?");// 区服名称
		gameRoleInfo.setGameRoleName("随风");// 游戏角色名
		gameRoleInfo.setGameRoleID("1121122");// 游戏角色ID
		gameRoleInfo.setGameUserLevel("12");// 游戏角色等级
		gameRoleInfo.setVipLevel("4");// 游戏角色VIP等级
		gameRoleInfo.setServerID("1024");// 区服id
		gameRoleInfo.setGameBalance("5000");// 游戏角色游戏币余额
		gameRoleInfo.setPartyName("无敌联盟");// 游戏角色所在帮派名称

		OrderInfo orderInfo = new OrderInfo();
		// A random UUID with its dashes removed gives a 32-character hex string, so every tap
		// sends a new order id.
		orderInfo.setCpOrderID(UUID.randomUUID().toString().replace("-", "") + "");// 设置游戏订单号
		orderInfo.setGoodsName("勾玉");// 购买商品的名称
		orderInfo.setGoodsDesc("我的");// 商品描述
		orderInfo.setCount(1);// 购买商品的数量
		orderInfo.setAmount(0.01);// 此次支付的总金额，单位是元
		orderInfo.setGoodsID("111");// 设置商品id

		Payment.getInstance().pay(this, orderInfo, gameRoleInfo);
	}

	/**
	 * Uses the same role data as payonefen. Only the order differs: ten units of goods id diamod60
	 * for a total of 1.00.
	 */
	private void payoneyuan() {
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerName("火星服务\ufffd?");// 区服名称
		gameRoleInfo.setGameRoleName("随风");// 游戏角色名
		gameRoleInfo.setGameRoleID("1121122");// 游戏角色ID
		gameRoleInfo.setGameUserLevel("12");// 游戏角色等级
		gameRoleInfo.setVipLevel("4");// 游戏角色VIP等级
		gameRoleInfo.setServerID("1024");// 区服id
		gameRoleInfo.setGameBalance("5000");// 游戏角色游戏币余额
		gameRoleInfo.setPartyName("无敌联盟");// 游戏角色所在帮派名称

		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(UUID.randomUUID().toString().replace("-", "") + "");// 设置游戏订单号
		orderInfo.setGoodsName("勾玉");// 购买商品的名称
		orderInfo.setGoodsDesc("[][]=df豆腐\ufffd?");// 商品描述
		orderInfo.setCount(10);// 购买商品的数量
		orderInfo.setAmount(1.00);// 此次支付的总金额，单位是元
		orderInfo.setGoodsID("diamod60");// 设置商品id

		Payment.getInstance().pay(this, orderInfo, gameRoleInfo);
	}

	private void exit() {
		// 渠道自带退出框时直接调用 SDK 的退出接口，否则弹出游戏自己的退出框
		if(QuickSDK.getInstance().isShowExitDialog()){
			Sdk.getInstance().exit(this);
		}else{
			// Without a channel dialog the game shows its own confirmation. Only the positive
			// button calls Sdk exit, while the negative button has no listener and just closes the
			// dialog.
			new AlertDialog.Builder(this).setTitle("游戏\ufffd?出框")
					.setMessage("是否\ufffd?出游\ufffd??")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							Sdk.getInstance().exit(MainActivity.this);
						}
					}).setNegativeButton("取消", null).show();

		}

	}

	public void addLog(String mes) {

		// Replaces the whole text, so only the most recent SDK message stays visible.
		infoTv.setText(mes);

	}

	private void initNotifier() {

		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				addLog("初始化成\ufffd?");
			}

			@Override
			public void onFailed(String message, String trace) {
				addLog("初始化失\ufffd?:" + message);
			}
		});

		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {


				// The role report below runs even when userInfo is null, and only the log line
				// depends on it.
				if (userInfo != null) {

					addLog("登录成功" + "\n\r" + "UserID:  " + userInfo.getUID()
							+ "\n\r" + "UserName:  " + userInfo.getUserName()
							+ "\n\r" + "Token:  " + userInfo.getToken()
							+ "\n\r" + "channel_Token:  " + userInfo.getChannelToken()	);
				}

				GameRoleInfo roleInfo = new GameRoleInfo();
				roleInfo.setGameRoleID("1213141212");
				roleInfo.setGameRoleName("哈哈\ufffd?");
				roleInfo.setGameUserLevel("2");
				roleInfo.setServerID("1024");
				roleInfo.setServerName("测试\ufffd?");
				roleInfo.setVipLevel("1");
				roleInfo.setGameBalance("100");

				// Reports a fixed test role to the SDK after every successful login.
				User.getInstance().setGameRoleInfo(MainActivity.this, roleInfo,false);

				
			}

			@Override
			public void onFailed(String message, String trace) {
				addLog("登录失败:" + message);
			}

			@Override
			public void onCancel() {
				addLog("取消登录");
			}
		});

		QuickSDK.getInstance().setSwitchAccountNotifier(
				new SwitchAccountNotifier() {

					@Override
					public void onSuccess(UserInfo userInfo) {

						addLog("切换账号成功" + "\n\r" + "UserID:  "
								+ userInfo.getUID() + "\n\r" + "UserName:  "
								+ userInfo.getUserName() + "\n\r" + "Token:  "
								+ userInfo.getToken());
					}

					@Override
					public void onFailed(String message, String trace) {
						addLog("切换账号失败");
					}

					@Override
					public void onCancel() {
						addLog("切换账号取消");

					}
				});

		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {

				addLog("注销成功");

			}

			@Override
			public void onFailed(String message, String trace) {
				addLog("注销失败:" + message);
			}
		});

		// Results for both pay methods arrive here: success logs the SDK order id, and cancel logs
		// the game's cpOrderID.
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				addLog("支付成功，sdkOrderID:" + sdkOrderID);

			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				addLog("支付失败，message:" + message);

			}

			@Override
			public void onCancel(String cpOrderID) {
				addLog("支付取消，cpOrderID:" + cpOrderID);

			}
		});

		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				// A successful exit finishes the activity and then ends the whole process with
				// status 0.
				MainActivity.this.finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String message, String trace) {
				addLog("\ufffd?出失败：" + message);

			}

		});

	}

	private void initView() {
		// Every view is found by resource name, so the layout must define all six ids. infoTv gets
		// no listener because it only shows text.
		btnLogin = findViewById(getResources().getIdentifier("btn_login",
				"id", getPackageName()));
		btnLogin.setOnClickListener(this);
		btnPay_1yuan = findViewById(getResources().getIdentifier(
				"btn_pay_1yuan", "id", getPackageName()));
		btnPay_1yuan.setOnClickListener(this);
		btnPay_1fen = findViewById(getResources().getIdentifier(
				"btn_pay_1fen", "id", getPackageName()));
		btnPay_1fen.setOnClickListener(this);
		btnLogout = findViewById(getResources().getIdentifier("btn_logout",
				"id", getPackageName()));
		btnLogout.setOnClickListener(this);
		btnExit = findViewById(getResources().getIdentifier("btn_exit",
				"id", getPackageName()));
		btnExit.setOnClickListener(this);
		infoTv = findViewById(getResources().getIdentifier("tv_userInfo",
				"id", getPackageName()));
	}
}
