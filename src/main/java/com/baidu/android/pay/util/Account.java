package com.baidu.android.pay.util;

import android.content.Context;

/**
 * The paying user's account, one per application.
 */
public class Account {

	private static Account instance;

	private final Context context;

	private Account(Context context) {
		this.context = context;
	}

	/** The one account; the user is not named here, so uid may be null. */
	public static synchronized Account getInstance(Context context, String uid) {
		if (instance == null) {
			instance = new Account(context.getApplicationContext());
		}
		return instance;
	}
}
