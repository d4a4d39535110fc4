package com.dranolin.phonekeeper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dranolin.phonekeeper";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "keeper";
  public static final int VERSION_CODE = 194;
  public static final String VERSION_NAME = "2.5.143";
  public static final String APP_NAME = "PhoneKeeper";
  public static final String ID_YANDEX_METRICA = "YOUR_APPMETRICA_API_KEY";
}
