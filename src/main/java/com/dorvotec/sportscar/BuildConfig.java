package com.dorvotec.sportscar;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
