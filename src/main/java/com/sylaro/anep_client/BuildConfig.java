package com.sylaro.anep_client;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.sylaro.anep_client";
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "0.8 alpha";
}
