/*
 * Integer constants with _all at 0 and the named entries numbered in alphabetical order from 1 to
 * 10, so each name maps to a distinct id.
 */
package com.zoho.notebook;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int note = 2;

  public static final int noteBook = 3;

  public static final int noteGroup = 4;

  public static final int searchModel = 5;

  public static final int zNote = 6;

  public static final int zResource = 7;

  public static final int zmixedmodel = 8;

  public static final int zshortcut = 9;

  public static final int ztrash = 10;
}
