/*
 * Holds the SDK credentials handed to the game SDK at init, and the JSON keys and values used to
 * route script requests and to tag replies.
 */
package org.Welvavan;

/**
 * 参数配置
 *
 */
public class SDKConfig {
	public static final String TestinAppKey = "YOUR_TESTIN_APP_KEY";
	public static final int AppID = 0;	            // AppID
	public static final String AppKey = "YOUR_APP_KEY";	// AppKey
	public static final String App_Secret ="YOUR_APP_SECRET";

	public static final String FUNC_LOGIN = "login";
	public static final String FUNC_PAY = "pay";
	public static final String FUNC_QUIT = "quit";
	public static final String FUNC_RE_LOGIN = "re_login";

	public static final String FUNCTION_KEY = "function";
	/**
	 * Must keep the same text as DispatcherConfig.MESSAGE_TYPE_KEY, because DispatcherHandler
	 * routes on that key.
	 */
	public static final String MESSAGE_TYPE_KEY = "message_type";
	public static final String MESSAGE_TYPE = "platform";
	public static final String ERROR_CODE = "error_code";
	public static String GAME_TAG="quanmingrenzhe";
}
