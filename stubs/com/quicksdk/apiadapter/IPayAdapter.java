// Stand-in for QuickSDK's pay adapter interface, which a channel adapter implements.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {

	void pay(Activity activity, String orderId, String uid, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

	String getPayParams();

	void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
