/*
 * Holds four int constants for the animator group, at consecutive values; each name recurs in the
 * attr, color, dimen and drawable classes.
 */
package com.google.android.material;

public final class R$animator {
  private R$animator() {}

  public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2130837534;
  public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2130837535;
  public static final int nfZII4rYVZQRqEY6o = 2130837536;
  public static final int oaSuMstew3s6a2uCeU3VH = 2130837537;

}
