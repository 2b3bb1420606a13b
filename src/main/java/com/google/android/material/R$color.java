/*
 * Holds seven int constants for the color group in the band 2131099758 to 2131100531; every name
 * here also appears in R$attr and R$dimen.
 */
package com.google.android.material;

public final class R$color {
  private R$color() {}

  public static final int DVnaUXoNcHabGxSZ14dplIl = 2131100527;
  public static final int bteNsqsMfQ = 2131100528;
  public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2131099758;
  public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2131099786;
  public static final int nfZII4rYVZQRqEY6o = 2131100388;
  public static final int oaSuMstew3s6a2uCeU3VH = 2131100500;
  public static final int rs1RVHiwf3JwX = 2131100531;

}
