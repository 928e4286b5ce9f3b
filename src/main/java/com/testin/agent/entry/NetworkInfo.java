package com.testin.agent.entry;

import android.content.Context;

import com.testin.agent.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network the device is on; "none" without an active network.
 */
public class NetworkInfo {

	private final String type;

	public NetworkInfo(Context context) {
		android.net.NetworkInfo active = NetworkUtils.getActiveNetwork(context);
		type = active == null ? "none" : active.getTypeName();
	}

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("type", type);
	}
}
