package com.zoho.notebook.usecase;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zoho.notebook.usecase";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ps";
  public static final int APP_MIGRATION_VERSION = 81;
}
