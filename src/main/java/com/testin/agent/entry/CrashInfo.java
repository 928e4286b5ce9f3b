/*
 * Gathers the parts of one crash report through setters and turns them into one JSON object keyed
 * app, stackTrace, system, extra and timestamp.
 */
package com.testin.agent.entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashInfo {

	private JSONObject appInfo;
	private String stackTrace;
	private JSONObject systemInfo;
	private JSONArray extraInfo;
	private String timestamp;

	public void setAppInfo(JSONObject appInfo) {
		this.appInfo = appInfo;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}

	public void setSystemInfo(JSONObject systemInfo) {
		this.systemInfo = systemInfo;
	}

	public void setExtraInfo(JSONArray extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * A part never set stays null, and JSONObject.put with a null value removes the key, so unset
	 * parts are absent from the JSON rather than written as null.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("app", appInfo);
		jo.put("stackTrace", stackTrace);
		jo.put("system", systemInfo);
		jo.put("extra", extraInfo);
		jo.put("timestamp", timestamp);
		return jo;
	}
}
