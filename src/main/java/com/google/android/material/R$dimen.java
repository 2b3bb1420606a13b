/*
 * Holds sixty-eight int constants in the band 2131165349 to 2131166223, sorted by name in
 * character order. The names cover every name in R$attr plus thirteen more, and a name shared with
 * another class maps to a different value here.
 */
package com.google.android.material;

public final class R$dimen {
  /**
   * The private constructor keeps the class from being instantiated; all of its members are
   * static.
   */
  private R$dimen() {}

  /**
   * AekJGnl1EgSou7s6vBu3 is one of the thirteen names found here and in no other class of this
   * package.
   */
  public static final int AekJGnl1EgSou7s6vBu3 = 2131166109;
  public static final int B04zeRRXMLQWsura9tHpxTBJtNZ6e = 2131165573;
  public static final int Bh3trWO6ecUX = 2131166107;
  public static final int CjzVfysUUXA72a4TxaZ = 2131165868;
  public static final int DVnaUXoNcHabGxSZ14dplIl = 2131165358;
  public static final int EA3gXw0i3Ogjl00d6 = 2131165522;
  public static final int F0PiiOTMUxMR3i6T11 = 2131165884;
  /**
   * GoIAktBdmEFY2goiY05fOd6 holds the top value, 2131166223. Together with
   * XD9jPZhotO48rUMZ5zDhHvd, S5PQ3QujCf3R7OzPWXH and RtuTJhEiz7lHAcLdjQos2BBP5pPaE, it fills
   * 2131166220 to 2131166223 without a gap.
   */
  public static final int GoIAktBdmEFY2goiY05fOd6 = 2131166223;
  public static final int HmcNfDfWVzra = 2131166087;
  public static final int HsNHNHp5iBj0z6NKF3PAEkyx8zR = 2131166133;
  public static final int IV5KRMkDE1CNM = 2131166084;
  public static final int IlG7Z9t0X9Tkh5H = 2131165794;
  /**
   * Values 2131165885 through 2131165893 run without gaps across the nine names from
   * k26UbzRfCMhYf2vWhd5FuVTECibb to orzdXQaMuu0nQW12L3Ic9. These names rise in the same order as
   * their gapped values 2130969498 to 2130969514 in R$attr.
   */
  public static final int KGheylBIDlsL = 2131165886;
  public static final int LBd3Hu4SPF = 2131165890;
  public static final int LIpjehQQYZ2Vozpn9o7We = 2131166104;
  public static final int M5ussp4qLEABEs = 2131165373;
  public static final int M8a20i496lqJlkARcpGUxnLXS = 2131165887;
  public static final int NkVtxu5MrkT2H4ZM = 2131166046;
  public static final int QMdWWdlpvGfvoaPvC = 2131166093;
  public static final int RjP7fbePoxHlZ = 2131165577;
  public static final int RtuTJhEiz7lHAcLdjQos2BBP5pPaE = 2131166222;
  public static final int RzRhF8bIGOQBYfTaa96Gt = 2131165367;
  public static final int S5PQ3QujCf3R7OzPWXH = 2131166221;
  public static final int TjhhVRNaHTrrtW6eoYRhc27n0a3 = 2131166043;
  public static final int U0ZnqySYSarUNxk4KPMXEJcu = 2131166196;
  public static final int V5yZR5SKrOKenChXQrLo72 = 2131165870;
  public static final int VYeGIbPexP4hzCncbSrcXgGLldS = 2131166052;
  public static final int VaLkleTr7i0 = 2131165879;
  public static final int VeevuojmsdgesYtrjmQj4h = 2131165800;
  public static final int WfI3ZvrfmS2Ui1DrS80 = 2131165538;
  public static final int X4S8K9quB3ahSC00rG7tZFO = 2131166092;
  public static final int XD9jPZhotO48rUMZ5zDhHvd = 2131166220;
  public static final int XtJEtOiP7T = 2131165388;
  public static final int YC16WtwlTTzilRRat6t2xYOyg0g9 = 2131165575;
  public static final int YalJHOqloMhGjR9Z9 = 2131166208;
  public static final int YbXAgGJC34r1GcHuF = 2131165888;
  public static final int ZDGNUnfotH276h0a3Q64rF = 2131165897;
  public static final int ZSlohoCgjtolf = 2131165889;
  public static final int bteNsqsMfQ = 2131165359;
  public static final int bxo5cIxLVqt6 = 2131165876;
  /**
   * duuoUzxoyqGWPbDAhWnoDCxr holds 2131166163, between v55kssJYilAh at 2131166162 and
   * qkK8SwlOOdAKPhnDP0ZtgAE1K at 2131166164; all three names are unique to this class.
   */
  public static final int duuoUzxoyqGWPbDAhWnoDCxr = 2131166163;
  public static final int eJq9EvpFI7uAoLVL6hPXIkiWbq6uZ = 2131166085;
  public static final int eiPCCnXPi8 = 2131165898;
  public static final int fLAOoFWP2TiELimIcpoVxZi1r1a9a = 2131166105;
  /**
   * flIlF4ZzuSWFx2x5mmnNfknqjaV6 and kD7E4dAEG0z5NmiGsdf7ySz7vu1 hold the two lowest values,
   * 2131165349 and 2131165350, and both names also appear in every other class here.
   */
  public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2131165349;
  public static final int fz2vhMdc74gKNnp1mhzKmLFLtN0 = 2131165793;
  public static final int hnG7eFOkNuhXAiufLbo3 = 2131165892;
  public static final int jloCKxQ0ufLpxeL = 2131166108;
  public static final int k26UbzRfCMhYf2vWhd5FuVTECibb = 2131165885;
  public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2131165350;
  public static final int klnCaK0wQQFh4wh4fEpk0 = 2131165389;
  public static final int kz5gZ3sn4kAJtQRh6WShj = 2131166131;
  public static final int mrU8lam4eTDn2tb = 2131166044;
  public static final int nOjVOwW38cV1OE9ksKS7xReozDEMh = 2131165665;
  public static final int nWXatfLZA9lDpX1LLWvY0 = 2131166091;
  public static final int nfZII4rYVZQRqEY6o = 2131165355;
  public static final int oR0hspRpEGGk2UGHhcVZ5640b = 2131166106;
  public static final int oR8IdfX0VXbQuo5pgrlcL3AP = 2131165518;
  public static final int oaSuMstew3s6a2uCeU3VH = 2131165356;
  public static final int orzdXQaMuu0nQW12L3Ic9 = 2131165893;
  public static final int poCVw8K6WPBW2wt88OLgdqAx = 2131165578;
  public static final int qO3OzsOJbUNDd = 2131165869;
  public static final int qkK8SwlOOdAKPhnDP0ZtgAE1K = 2131166164;
  public static final int r3BpDsAnXhswkeilnV0kbev1kp3i = 2131165891;
  public static final int rs1RVHiwf3JwX = 2131165363;
  public static final int v55kssJYilAh = 2131166162;
  public static final int yjNORue8KRxE = 2131165395;
  /**
   * Each value is written out directly, so adding or removing a constant anywhere in this list
   * leaves the other values unchanged.
   */
  public static final int ysvVhg7nA51x3 = 2131165368;

}
