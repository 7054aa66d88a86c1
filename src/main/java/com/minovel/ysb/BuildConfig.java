package com.minovel.ysb;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
