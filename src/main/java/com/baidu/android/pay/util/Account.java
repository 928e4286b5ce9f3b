package com.baidu.android.pay.util;

import android.content.Context;

/**
 * The paying user's account, one per application.
 */
public class Account {

	private static Account instance;

	private final Context context;
	private String uid;

	private Account(Context context) {
		this.context = context;
	}

	/** A non-null uid names the account's user. */
	public static synchronized Account getInstance(Context context, String uid) {
		if (instance == null) {
			instance = new Account(context.getApplicationContext());
		}
		if (uid != null) {
			instance.uid = uid;
		}
		return instance;
	}
}
