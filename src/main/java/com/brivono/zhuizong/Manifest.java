/*
 * Holds the push-message permission name as a string constant.
 */
package com.brivono.zhuizong;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.calratra.xrdwzr.permission.JPUSH_MESSAGE";
  }
}
