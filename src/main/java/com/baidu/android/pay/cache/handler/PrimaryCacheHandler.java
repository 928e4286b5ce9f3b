/*
 * Implements the empty CacheHandler interface and adds no members of its own.
 */
package com.baidu.android.pay.cache.handler;

public class PrimaryCacheHandler implements CacheHandler {
}
