/*
 * Bridges a host payment request to the channel SDK. pay stores the order, builds a pay info from
 * the order, the stored role info and the logged-in user, then starts payment with a result
 * listener. The listener maps the channel's code back to a success, cancel or failure call on the
 * host pay notifier, and those calls read the order id and order info saved by the most recent
 * pay. Because these fields live on the singleton, a second pay replaces what the first one's
 * callback will read. charge has an empty body and getPayParams returns null.
 */
package com.quicksdk.apiadapter.synsdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.sy.nsdk.NSdk;
import com.sy.nsdk.NSdkListener;
import com.sy.nsdk.bean.NSPayInfo;

import java.math.BigDecimal;

public class PayAdapter implements IPayAdapter{

	private static class AdapterHolder {
		static PayAdapter instance = new PayAdapter();

		private AdapterHolder() {
		}
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}
	/**
	 * Set by pay and read by the notify methods; null until the first pay.
	 */
	private OrderInfo orderInfo;
	private String orderId;
	private String tag = ActivityAdapter.TAG;
	
	@Override
	public void pay(final Activity activity, String orderId, String uid, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		Log.d(tag, "pay");
		// 检查OrderInfo
		if(orderInfo == null) {
			Log.e(tag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}
		this.orderId = orderId;
		this.orderInfo = orderInfo;
		// Any exception while building or sending the request is reported to the error collector
		// and turned into a failure callback.
		try {
			// 调用SDK支付接口
			// 构建支付参数
			CheckGameRoleInfo.setGameRoleInfo( gameRoleInfo);
			
		
			NSPayInfo payInfo = new NSPayInfo();
			// The game name is the app label taken from the package manager.
			payInfo.gameName = activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString();
			payInfo.productId = orderInfo.getGoodsID();
			payInfo.productName = orderInfo.getGoodsName();
			payInfo.buyNum =orderInfo.getCount();
			// buyNum and coinNum both carry the order count.
			payInfo.coinNum =orderInfo.getCount();
			// Price is the amount in hundredths, truncated: 6.0 gives 600, 0.29 gives 29, and 0.999 gives 99.
			payInfo.price = BigDecimal.valueOf(orderInfo.getAmount()).movePointRight(2).intValue();
			payInfo.privateField = getOrderId();
			payInfo.productDesc = getGoodsDes();
			// Ratio is count per unit of amount, truncated: count 600 with amount 6.0 gives 100,
			// count 10 with amount 3.0 gives 3; a zero amount sets 0 instead of dividing.
			if(orderInfo.getAmount()!=0){
				payInfo.ratio = (int)(orderInfo.getCount()/orderInfo.getAmount());
			}else{
				payInfo.ratio = 0;
			}
			
			payInfo.roleId = CheckGameRoleInfo.getGameRoleID();
			// Level and server id are ints here; a value that fails to parse keeps the default 1,
			// and its stack trace is only printed.
			int gameRoleLevel=1;
			try{
				gameRoleLevel = Integer.parseInt(CheckGameRoleInfo.getGameRoleLevel());
			}catch(Exception e){
				e.printStackTrace();
			}
			payInfo.roleLevel= gameRoleLevel;
			payInfo.roleName =  CheckGameRoleInfo.getGameRoleName();
			int serverId=1;
			try{
				serverId = Integer.parseInt(CheckGameRoleInfo.getServerID());
			}catch(Exception e){
				e.printStackTrace();
			}
			payInfo.serverId =serverId;
			payInfo.serverName = CheckGameRoleInfo.getServerName();
			// The uid comes from the user adapter, not from the uid argument.
			payInfo.uid = UserAdapter.getInstance().getUserInfo(activity).getUID();
			NSdk.getInstance().pay(activity, payInfo, new PayResultListener(this));
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
		}
	}

	@Override
	public String getPayParams() {
		return null;
	}

	@Override
	public void charge(final Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		
	}

	public void payCanceled() {
		Log.d(tag, "pay canceled");
		// Each notify method does nothing beyond logging when no pay notifier is registered.
		if(QuickSDK.getInstance().getPayNotifier()!=null) {
			QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
		}
		
	}

	public void paySuccessed() {
		Log.d(tag, "pay success");
		if(QuickSDK.getInstance().getPayNotifier()!=null) {
			QuickSDK.getInstance().getPayNotifier().onSuccess(orderId, orderInfo.getCpOrderID(),orderInfo.getExtrasParams());
		}
	}

	public void payFailed(String msg) {
		Log.e(tag, "pay failed: "+msg);		
		if(QuickSDK.getInstance().getPayNotifier()!=null) {
			// A null order or a null message is sent as an empty string.
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), msg==null?"":msg, "");
		}
	}

	public void payFailed(Throwable t) {
		Log.e(tag, "pay failed");
		SdkAdapter.printThrowableInfo(t);
		if(QuickSDK.getInstance().getPayNotifier()!=null) {
			// The throwable's message becomes the failure message, and the cp order id comes from
			// the order stored by pay.
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), t.getMessage(), "");
		}
	}
	public String getOrderId(){
		// Uses the host order id when it is non-empty and otherwise the cp order id; an empty
		// orderId with cp id A1 gives A1.
		return TextUtils.isEmpty(orderId)?orderInfo.getCpOrderID():orderId;
	}
	public String getCallbackURL(){
		// Appends the channel type and product code as two path segments to the fixed base;
		// channel 12 and product p1 give base/12/p1.
		StringBuilder sb = new StringBuilder();
		sb.append("http://callback.sdk.quicksdk.net/callback").append("/")
				.append(AppConfig.getInstance().getChannelType())
				.append("/")
				.append(AppConfig.getInstance().getProductCode());
		return sb.toString();
	}
	public String getGoodsDes(){
		StringBuilder sb = new StringBuilder();
		// A count of 1 gives the bare goods name, and any other count is prefixed: 60 and Gems
		// give 60Gems.
		sb.append(orderInfo.getCount()==1 ? "":orderInfo.getCount()).append(orderInfo.getGoodsName());
		return sb.toString();
	}

	/**
	 * Static nested class, so it reaches the adapter only through the field passed to it.
	 */
	private static class PayResultListener implements NSdkListener<String>{
		final PayAdapter adapter;
		PayResultListener(PayAdapter adapter){
			this.adapter = adapter;
		}
		
		// 30: success, 32: canceled by user, every other code: failure
		@Override
		public void callback(int code, String info) {
			switch (code) {
			case 30:
					adapter.paySuccessed();
					break;
			// Codes 31, 33 and 35 take the same failure path as default, passing the channel's
			// info text as the message.
			case 31:
				adapter.payFailed(info);
				break;
			case 32:
				adapter.payCanceled();
				break;
		    case 33:
		    	adapter.payFailed(info);
				break;
			case 35:
				adapter.payFailed(info);
				break;
			default:
				adapter.payFailed(info);
				break;
			}
			
		}
	}
}
