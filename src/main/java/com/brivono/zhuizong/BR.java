/*
 * Holds the data-binding constant _all, with value 0.
 */
package com.brivono.zhuizong;

public class BR {
  public static final int _all = 0;
}
