package com.baidu.android.pay.cache.exception;

/**
 * A failed cache request, with the error code that tells why.
 */
public class CacheException extends Exception {

	private final int errorCode;

	public CacheException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
