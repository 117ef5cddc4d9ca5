/*
 * Declares the app's custom permission name as a string constant.
 */
package com.Zenroro.Story.Games.Blog.Of.Secrets;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.Zenroro.Story.Games.Blog.Of.Secrets.permission.C2D_MESSAGE";
  }
}
