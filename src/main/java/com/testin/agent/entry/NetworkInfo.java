package com.testin.agent.entry;

import android.content.Context;
import android.net.ConnectivityManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network the device is on; "none" without an active network.
 */
public class NetworkInfo {

	private final String type;

	public NetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo active = cm.getActiveNetworkInfo();
		type = active == null ? "none" : active.getTypeName();
	}

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("type", type);
	}
}
