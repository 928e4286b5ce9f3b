package com.baidu.android.pay.cache;

/**
 * A request served by the cache.
 */
public class CacheRequest {
}
