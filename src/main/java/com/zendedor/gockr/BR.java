/*
 * Two public int constants: _all holds 0 and item holds 1.
 */
package com.zendedor.gockr;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}
