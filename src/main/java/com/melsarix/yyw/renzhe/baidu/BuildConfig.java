package com.melsarix.yyw.renzhe.baidu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
