// Stand-in for QuickSDK's Payment: gives each order an order id of its own and hands it to the
// channel's pay adapter.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import java.util.concurrent.atomic.AtomicInteger;

public class Payment {

	private static Payment instance;
	private final AtomicInteger orderCount = new AtomicInteger();

	public static synchronized Payment getInstance() {
		if (instance == null) {
			instance = new Payment();
		}
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		UserInfo userInfo = Adapters.user(activity).getUserInfo(activity);
		String orderId = "QK" + System.currentTimeMillis() + orderCount.incrementAndGet();
		Adapters.pay(activity).pay(activity, orderId, userInfo == null ? null : userInfo.getUID(), orderInfo, gameRoleInfo);
	}
}
