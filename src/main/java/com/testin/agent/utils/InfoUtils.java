package com.testin.agent.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoUtils {

	/** The app's package and version; the version is left out when the package is not found. */
	public static JSONObject getAppInfo(Context context) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("package", context.getPackageName());
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			jo.put("versionName", info.versionName);
			jo.put("versionCode", info.versionCode);
		} catch (JSONException | PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return jo;
	}

	/** The system's API level and the memory the app's runtime holds at the time of the call. */
	public static JSONObject getSystemInfo() {
		JSONObject jo = new JSONObject();
		Runtime runtime = Runtime.getRuntime();
		try {
			jo.put("sdk", Build.VERSION.SDK_INT);
			jo.put("totalMemory", runtime.totalMemory());
			jo.put("freeMemory", runtime.freeMemory());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
}
