package com.zaltaza.wisdom;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.wbl.wisdom";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "wanbailin";
    public static final int VERSION_CODE = 32;
    public static final String VERSION_NAME = "2.1.2";
}
