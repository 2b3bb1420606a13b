/*
 * Holds eleven int constants for the drawable group in the band 2131231233 to 2131231615; four of
 * its names, flIlF4ZzuSWFx2x5mmnNfknqjaV6 among them, recur in all five classes.
 */
package com.google.android.material;

public final class R$drawable {
  private R$drawable() {}

  public static final int DVnaUXoNcHabGxSZ14dplIl = 2131231577;
  public static final int M5ussp4qLEABEs = 2131231596;
  public static final int RzRhF8bIGOQBYfTaa96Gt = 2131231588;
  /**
   * XtJEtOiP7T holds the highest value in this class.
   */
  public static final int XtJEtOiP7T = 2131231615;
  public static final int bteNsqsMfQ = 2131231578;
  public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2131231233;
  public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2131231315;
  public static final int nfZII4rYVZQRqEY6o = 2131231317;
  public static final int oaSuMstew3s6a2uCeU3VH = 2131231576;
  public static final int rs1RVHiwf3JwX = 2131231587;
  public static final int ysvVhg7nA51x3 = 2131231590;

}
