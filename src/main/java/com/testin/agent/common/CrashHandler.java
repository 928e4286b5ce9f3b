/*
 * Captures an uncaught exception, tries to upload a JSON crash report, and then hands the
 * exception to the handler that was the default when init ran. init must be called first, because
 * uncaughtException reads the stored context and the previous handler. The report is built on the
 * crashing thread and posted from a helper thread that the crashing thread joins. crashReported
 * records that an upload got a response or failed with an exception, so a later crash ends the
 * process at once.
 */
package com.testin.agent.common;

import android.content.Context;
import android.os.Process;

import com.testin.agent.base.AgentConfig;
import com.testin.agent.entry.CrashInfo;
import com.testin.agent.utils.InfoUtils;
import com.testin.agent.utils.NetworkUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Testin异常上报
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {


	private static final String TAG = "CrashHandler";

	private static CrashHandler instance;

	private CrashHandler() {
		if (uploader == null) {
			uploader = new HttpSender();
		}
	}

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context mContext;
	private boolean crashReported = false;
	
	private HttpSender uploader;

	/** 保证只有一个CrashHandler实例 */
	public static synchronized CrashHandler getInstance() {

		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 
	 * 异常handler的初始化
	 */
	public final void init(Context context) {

		this.mContext = context;

		// 获取系统默认的UncaughtException处理器
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public final void uncaughtException(Thread thread, final Throwable trace) {
		// The flag is set after an earlier upload attempt, so a second crash skips reporting and
		// ends the process directly.
		if (crashReported) {
			Process.killProcess(Process.myPid());
		} else {
			if (!NetworkUtils.isNetworkAvailable(mContext)) {
				// 如果用户没网络则使用系统默认异常处理器
				defaultHandler.uncaughtException(thread, trace);
			} else {
				final String crashMsg = buildCrashReport(mContext, trace);
				Thread upload = new Thread(new Runnable() {
					@Override
					public final void run() {
						try {
							if (uploader.post(buildUrl("/cpi/crash"), crashMsg, "submit") != null) {
								// Only a non-null response or a thrown exception sets the flag; a
								// null response leaves it false, so a later crash would report
								// again.
								crashReported = true;
							}
						} catch (Exception e) {
							crashReported = true;
							e.printStackTrace();
						}
					}
				});
				upload.start();
				// The default handler ends the process, so it runs once the upload is done.
				try {
					upload.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				defaultHandler.uncaughtException(thread, trace);
			}
		}
	}
	
	private String buildCrashReport(Context ctx, Throwable trace) {
		
		JSONObject jo = new JSONObject();
		CrashInfo crashInfo = new CrashInfo();
		
		crashInfo.setAppInfo(InfoUtils.getAppInfo(ctx));
		
		crashInfo.setStackTrace(stackTraceToString(trace));
		crashInfo.setSystemInfo(InfoUtils.getSystemInfo());
		crashInfo.setExtraInfo(buildExtraInfo());
		// Converts milliseconds to seconds since the epoch; e.g. 12345678 ms divided by 1000 gives
		// 12345, with the fraction dropped.
		crashInfo.setTimestamp(String.valueOf(System.currentTimeMillis()/1000));
		
		try {
			jo.put("pro", "1.1");					//协议
			jo.put("dei", AgentConfig.getInstance().getDeviceInfo().toJson());
			// org.json's put with a null value removes the key, so "mach" is absent from the
			// output.
			jo.put("mach", null);
			jo.put("nwt", AgentConfig.getInstance().getNetworkInfo().toJson());
			// If any put fails, the exception is printed and the keys added so far are still
			// returned.
			jo.put("data", crashInfo.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jo.toString();
		
	}
	
	private static String stackTraceToString(final Throwable trace) {
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		trace.printStackTrace(printWriter);
		// Closing flushes the printed trace into the StringWriter before it is read.
		printWriter.close();
		return writer.toString();
	}
	
	private static String buildUrl(final String path) {
		AgentConfig.getInstance();
		return "http://apm-collector.qtestin.com:80" + path;
	}
	
	private static JSONArray buildExtraInfo() {
		JSONArray extraInfo = null;
		try {
			extraInfo = new JSONArray();
			JSONObject je = new JSONObject();
			je.put("une", AgentConfig.getInstance().une);
			extraInfo.put(je);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return extraInfo;
	}

}
