/*
 * Reports the device's model, manufacturer and Android release string from Build as a new JSON
 * object on each call.
 */
package com.testin.agent.entry;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

	public JSONObject toJson() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("model", Build.MODEL);
		jo.put("manufacturer", Build.MANUFACTURER);
		jo.put("os", Build.VERSION.RELEASE);
		return jo;
	}
}
