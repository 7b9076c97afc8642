package com.elsavia.syxjs100c.mz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ym.game.hhdmx.vivo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vivo";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.2";
  public static final boolean SDK_DEBUG = false;
}
