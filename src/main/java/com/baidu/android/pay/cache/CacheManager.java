/*
 * Keeps one manager per process, bound to the application context, and collects cache handlers in
 * a list in the order they are added.
 */
package com.baidu.android.pay.cache;

import android.content.Context;

import com.baidu.android.pay.cache.handler.CacheHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * One cache per application; its handlers are kept in the order they are added.
 */
public class CacheManager {

	private static CacheManager instance;

	private final Context context;
	private final List<CacheHandler> handlers = new ArrayList<CacheHandler>();

	private CacheManager(Context context) {
		this.context = context;
	}

	/**
	 * Synchronized so that racing first calls build only one instance; later calls ignore their
	 * context argument.
	 */
	public static synchronized CacheManager getInstance(Context context) {
		if (instance == null) {
			instance = new CacheManager(context.getApplicationContext());
		}
		return instance;
	}

	public void addHandler(CacheHandler handler) {
		handlers.add(handler);
	}
}
