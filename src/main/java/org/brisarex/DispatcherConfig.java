/*
 * Key names DispatcherHandler reads from script JSON: message_type routes getInfo requests,
 * function_type routes events.
 */
package org.brisarex;

public class DispatcherConfig {

	public static final String MESSAGE_TYPE_KEY = "message_type";
	public static final String FUNCTION_TYPE_KEY = "function_type";
	
	//极光推送
	public static final int JPushHelper_setTag = 10;
	public static final int JPushHelper_setAlias = 11;
	
	//Application
	public static final String Application_appStartSource = "appStartSource";
	
	//AppManager
	public static final String installAPK = "installAPK";
}
