package com.testin.agent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	/** The device's active network, or null without one. */
	public static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/** True when the device has an active network that is connected. */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo active = getActiveNetwork(context);
		return active != null && active.isConnected();
	}
}
