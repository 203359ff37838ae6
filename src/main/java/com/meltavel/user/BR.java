/*
 * Defines binding id 0, _all, which the mapper's InnerBrLookup names.
 */
package com.meltavel.user;

public class BR {
  public static final int _all = 0;
}
