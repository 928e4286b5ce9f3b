// Stand-in for the game platform's SDK (sign-in, pay, analytics, ads), which no registry serves.
// A local user signs in; pay answers unpaid (-31) unless a test's own call sets another result;
// expireSession and changeAccount raise the platform's two events for a test.
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BDGameSDK {

	private static final int UNPAID = -31;

	private static String uid;
	private static String accessToken;
	private static int payResult = UNPAID;
	private static IResponse<Void> sessionInvalidListener;
	private static IResponse<Void> changeAccountListener;
	/** For tests only: the orders handed to pay, oldest first. */
	public static final List<PayOrderInfo> orders = new ArrayList<PayOrderInfo>();

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		response.onResponse(0, "init", null);
	}

	public static void login(IResponse<Void> response) {
		signIn();
		response.onResponse(0, "login", null);
	}

	public static boolean isLogined() {
		return uid != null;
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static void logout() {
		uid = null;
		accessToken = null;
	}

	public static void destroy() {
		logout();
		payResult = UNPAID;
		sessionInvalidListener = null;
		changeAccountListener = null;
		orders.clear();
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		orders.add(order);
		response.onResponse(payResult, payResult == 0 ? "已支付" : "未支付", order);
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	/** For tests only: the result code that the next pays answer. */
	public static void setPayResult(int resultCode) {
		payResult = resultCode;
	}

	/** For tests only: the user's session expires. */
	public static void expireSession() {
		logout();
		if (sessionInvalidListener != null) {
			sessionInvalidListener.onResponse(0, "session invalid", null);
		}
	}

	/** For tests only: the user switches to another account. */
	public static void changeAccount() {
		signIn();
		if (changeAccountListener != null) {
			changeAccountListener.onResponse(0, "account changed", null);
		}
	}

	private static void signIn() {
		uid = UUID.randomUUID().toString().substring(0, 8);
		accessToken = UUID.randomUUID().toString();
	}
}
