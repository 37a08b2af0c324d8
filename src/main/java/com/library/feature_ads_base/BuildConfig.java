package com.library.feature_ads_base;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.library.feature_ads_base";
  public static final String BUILD_TYPE = "debug";
}
