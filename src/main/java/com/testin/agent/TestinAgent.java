package com.testin.agent;

import android.content.Context;

import com.testin.agent.base.AgentConfig;
import com.testin.agent.common.CrashHandler;

/**
 * Testin入口: 启动异常上报
 */
public class TestinAgent {

	/**
	 * Installs CrashHandler as the default uncaught-exception handler; the handler that was the
	 * default before runs after each report. A second init keeps that handler.
	 */
	public static void init(Context context, String appKey) {
		CrashHandler handler = CrashHandler.getInstance();
		AgentConfig.getInstance().init(context);
		if (Thread.getDefaultUncaughtExceptionHandler() != handler) {
			handler.init(context);
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}

	public static void onResume(Context context) {
	}

	public static void onStop(Context context) {
	}
}
