/*
 * One lazily made instance holds the crash agent's settings, the application context from init and
 * a user name, and builds new device and network descriptions on each call.
 */
package com.testin.agent.base;

import android.content.Context;

import com.testin.agent.entry.DeviceInfo;
import com.testin.agent.entry.NetworkInfo;

public final class AgentConfig {

	private static AgentConfig instance;

	/** User name reported with each crash; none is set by default. */
	public String une;

	private Context context;

	private AgentConfig() {
	}

	public static synchronized AgentConfig getInstance() {
		if (instance == null) {
			instance = new AgentConfig();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public DeviceInfo getDeviceInfo() {
		return new DeviceInfo();
	}

	/**
	 * Reads the context that init stores, so init must run first.
	 */
	public NetworkInfo getNetworkInfo() {
		return new NetworkInfo(context);
	}
}
