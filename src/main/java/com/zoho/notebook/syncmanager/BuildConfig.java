package com.zoho.notebook.syncmanager;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.zoho.notebook.syncmanager";
  public static final String BUILD_TYPE = "release";
  public static final boolean USE_API_COPY = "true".equals("false");
  public static final Boolean USE_DS = true;
  public static final Boolean USE_US = USE_DS;
  public static final String FLAVOR = "ps";
  public static final Boolean isSyncDevelopment = false;
  public static final String API_MODE = "PRODUCTION";
  public static final String APP_VERSION_NAME = "6.9.5";
  public static final int APP_VERSION_CODE = 2518;
}
