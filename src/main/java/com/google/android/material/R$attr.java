/*
 * Holds fifty-five int constants in the band 2130968683 to 2130969924. The class is final with a
 * private constructor, so the values are read only through the class name. Fields are sorted by
 * name in character order, with uppercase before lowercase, not by value.
 */
package com.google.android.material;

public final class R$attr {
  private R$attr() {}

  /**
   * Each field is static final with a constant initializer, so Java inlines its value into any
   * code that reads it, and a changed value needs that code recompiled as well.
   */
  public static final int B04zeRRXMLQWsura9tHpxTBJtNZ6e = 2130969066;
  /**
   * Bh3trWO6ecUX holds the highest value in this class.
   */
  public static final int Bh3trWO6ecUX = 2130969924;
  public static final int CjzVfysUUXA72a4TxaZ = 2130969411;
  public static final int DVnaUXoNcHabGxSZ14dplIl = 2130968761;
  public static final int EA3gXw0i3Ogjl00d6 = 2130968927;
  public static final int F0PiiOTMUxMR3i6T11 = 2130969441;
  /**
   * Values 2130969741 through 2130969747 run without gaps across VYeGIbPexP4hzCncbSrcXgGLldS,
   * IV5KRMkDE1CNM, eJq9EvpFI7uAoLVL6hPXIkiWbq6uZ, HmcNfDfWVzra, nWXatfLZA9lDpX1LLWvY0,
   * X4S8K9quB3ahSC00rG7tZFO and QMdWWdlpvGfvoaPvC, even though the name order scatters them.
   */
  public static final int HmcNfDfWVzra = 2130969744;
  public static final int IV5KRMkDE1CNM = 2130969742;
  public static final int IlG7Z9t0X9Tkh5H = 2130969407;
  /**
   * k26UbzRfCMhYf2vWhd5FuVTECibb, KGheylBIDlsL, M8a20i496lqJlkARcpGUxnLXS, YbXAgGJC34r1GcHuF,
   * ZSlohoCgjtolf, LBd3Hu4SPF, r3BpDsAnXhswkeilnV0kbev1kp3i, hnG7eFOkNuhXAiufLbo3 and
   * orzdXQaMuu0nQW12L3Ic9 rise in that order from 2130969498 to 2130969514, and they keep the same
   * order in R$dimen.
   */
  public static final int KGheylBIDlsL = 2130969501;
  public static final int LBd3Hu4SPF = 2130969508;
  public static final int LIpjehQQYZ2Vozpn9o7We = 2130969840;
  public static final int M5ussp4qLEABEs = 2130968888;
  public static final int M8a20i496lqJlkARcpGUxnLXS = 2130969504;
  public static final int NkVtxu5MrkT2H4ZM = 2130969704;
  public static final int QMdWWdlpvGfvoaPvC = 2130969747;
  public static final int RjP7fbePoxHlZ = 2130969068;
  public static final int RzRhF8bIGOQBYfTaa96Gt = 2130968885;
  public static final int TjhhVRNaHTrrtW6eoYRhc27n0a3 = 2130969551;
  public static final int V5yZR5SKrOKenChXQrLo72 = 2130969422;
  public static final int VYeGIbPexP4hzCncbSrcXgGLldS = 2130969741;
  public static final int VaLkleTr7i0 = 2130969432;
  public static final int VeevuojmsdgesYtrjmQj4h = 2130969408;
  /**
   * WfI3ZvrfmS2Ui1DrS80, B04zeRRXMLQWsura9tHpxTBJtNZ6e, YC16WtwlTTzilRRat6t2xYOyg0g9 and
   * RjP7fbePoxHlZ take 2130969064, 2130969066, 2130969067 and 2130969068.
   */
  public static final int WfI3ZvrfmS2Ui1DrS80 = 2130969064;
  public static final int X4S8K9quB3ahSC00rG7tZFO = 2130969746;
  public static final int XtJEtOiP7T = 2130968904;
  public static final int YC16WtwlTTzilRRat6t2xYOyg0g9 = 2130969067;
  public static final int YbXAgGJC34r1GcHuF = 2130969506;
  public static final int ZDGNUnfotH276h0a3Q64rF = 2130969516;
  public static final int ZSlohoCgjtolf = 2130969507;
  public static final int bteNsqsMfQ = 2130968814;
  public static final int bxo5cIxLVqt6 = 2130969429;
  public static final int eJq9EvpFI7uAoLVL6hPXIkiWbq6uZ = 2130969743;
  public static final int eiPCCnXPi8 = 2130969517;
  public static final int fLAOoFWP2TiELimIcpoVxZi1r1a9a = 2130969870;
  /**
   * flIlF4ZzuSWFx2x5mmnNfknqjaV6 holds the lowest value here. The same name appears in all five
   * classes of this package with a different value in each, so the class qualifier decides which
   * value is read.
   */
  public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2130968683;
  public static final int fz2vhMdc74gKNnp1mhzKmLFLtN0 = 2130969238;
  public static final int hnG7eFOkNuhXAiufLbo3 = 2130969513;
  public static final int k26UbzRfCMhYf2vWhd5FuVTECibb = 2130969498;
  public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2130968707;
  public static final int klnCaK0wQQFh4wh4fEpk0 = 2130968906;
  public static final int mrU8lam4eTDn2tb = 2130969615;
  public static final int nOjVOwW38cV1OE9ksKS7xReozDEMh = 2130969237;
  public static final int nWXatfLZA9lDpX1LLWvY0 = 2130969745;
  public static final int nfZII4rYVZQRqEY6o = 2130968758;
  public static final int oR0hspRpEGGk2UGHhcVZ5640b = 2130969881;
  public static final int oR8IdfX0VXbQuo5pgrlcL3AP = 2130968920;
  public static final int oaSuMstew3s6a2uCeU3VH = 2130968759;
  public static final int orzdXQaMuu0nQW12L3Ic9 = 2130969514;
  public static final int poCVw8K6WPBW2wt88OLgdqAx = 2130969072;
  public static final int qO3OzsOJbUNDd = 2130969421;
  public static final int r3BpDsAnXhswkeilnV0kbev1kp3i = 2130969512;
  public static final int rs1RVHiwf3JwX = 2130968844;
  public static final int yjNORue8KRxE = 2130968913;
  /**
   * Every name in this class also appears in R$dimen, which adds thirteen names of its own.
   */
  public static final int ysvVhg7nA51x3 = 2130968886;

}
