package com.weldania.stocku;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
