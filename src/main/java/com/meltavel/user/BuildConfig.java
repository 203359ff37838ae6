package com.meltavel.user;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.kisanexpress.user";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://api.vendor.example:9051";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "2.0";
}
