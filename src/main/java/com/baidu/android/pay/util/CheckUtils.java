package com.baidu.android.pay.util;

import com.baidu.android.pay.cache.exception.CacheException;

public class CheckUtils {

	/**
	 * Server codes 5000 to 5999 say the pay session can't go on, so the user is offered to exit.
	 */
	public static boolean isShowExitDialog(CacheException e) {
		int code = e.getErrorCode();
		return code >= 5000 && code < 6000;
	}
}
