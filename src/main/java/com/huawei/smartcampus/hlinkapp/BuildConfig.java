package com.huawei.smartcampus.hlinkapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.huawei.smartcampus.hlinkapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 203;
  public static final String VERSION_NAME = "20.3";
  // Fields from build type: release
  public static final long BUILD_TIMESTAMP = 1609763513200L;
}
