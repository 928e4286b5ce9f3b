package com.baidu.android.pay.cache.handler;

/**
 * A handler that the cache manager keeps.
 */
public interface CacheHandler {
}
