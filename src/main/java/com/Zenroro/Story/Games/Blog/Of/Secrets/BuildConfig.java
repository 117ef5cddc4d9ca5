package com.Zenroro.Story.Games.Blog.Of.Secrets;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Zenroro.Story.Games.Blog.Of.Secrets";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "comLoveStoryGamesBlogOfSecrets";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "9.0";
}
