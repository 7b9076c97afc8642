package com.garlara.sdkwrapper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.garlara.sdkwrapper";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final String LIBRARY_PACKAGE_NAME = "com.garlara.sdkwrapper";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean OPPO_ENABLED = true;
  public static final boolean IS_COCOS_CREATOR = true;
  public static final boolean MEIZU_ENABLED = false;
  public static final boolean MIGU_IS_CLOUD_GAME = false;
  public static final boolean VIVO_ENABLED = true;
}
