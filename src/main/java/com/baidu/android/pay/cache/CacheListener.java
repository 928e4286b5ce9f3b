package com.baidu.android.pay.cache;

/**
 * Implemented by whoever receives the results of cache requests.
 */
public interface CacheListener {
}
