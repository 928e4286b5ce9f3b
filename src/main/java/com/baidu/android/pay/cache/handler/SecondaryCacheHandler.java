/*
 * Adds no members to the empty CacheHandler interface it implements.
 */
package com.baidu.android.pay.cache.handler;

public class SecondaryCacheHandler implements CacheHandler {
}
