/*
 * Holds view id resource constants, with values in two ranges, 2131361813 to 2131361845 and
 * 2131363177 to 2131363189, and no value repeated, so each constant names a distinct id. Many
 * names also appear in R$styleable with unrelated values, for example bteNsqsMfQ is 2131361818
 * here and 3 there. A shared name therefore does not link an id to an attribute index.
 */
package androidx.core;

public final class R$id {
    public static final int B04zeRRXMLQWsura9tHpxTBJtNZ6e = 2131361829;
    public static final int bteNsqsMfQ = 2131361818;
    public static final int bxo5cIxLVqt6 = 2131361840;
    public static final int CjzVfysUUXA72a4TxaZ = 2131361837;
    public static final int DVnaUXoNcHabGxSZ14dplIl = 2131361817;
    public static final int EA3gXw0i3Ogjl00d6 = 2131361827;
    public static final int eiPCCnXPi8 = 2131363184;
    public static final int F0PiiOTMUxMR3i6T11 = 2131361842;
    public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2131361813;
    public static final int fz2vhMdc74gKNnp1mhzKmLFLtN0 = 2131361834;
    public static final int hnG7eFOkNuhXAiufLbo3 = 2131363181;
    public static final int IlG7Z9t0X9Tkh5H = 2131361835;
    public static final int k26UbzRfCMhYf2vWhd5FuVTECibb = 2131361843;
    public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2131361814;
    public static final int KGheylBIDlsL = 2131361844;
    public static final int klnCaK0wQQFh4wh4fEpk0 = 2131361824;
    public static final int LBd3Hu4SPF = 2131363179;
    public static final int M5ussp4qLEABEs = 2131361822;
    public static final int M8a20i496lqJlkARcpGUxnLXS = 2131361845;
    public static final int mrU8lam4eTDn2tb = 2131363187;
    public static final int nOjVOwW38cV1OE9ksKS7xReozDEMh = 2131361833;
    public static final int nfZII4rYVZQRqEY6o = 2131361815;
    public static final int NkVtxu5MrkT2H4ZM = 2131363188;
    public static final int oR8IdfX0VXbQuo5pgrlcL3AP = 2131361826;
    public static final int oaSuMstew3s6a2uCeU3VH = 2131361816;
    public static final int orzdXQaMuu0nQW12L3Ic9 = 2131363182;
    public static final int poCVw8K6WPBW2wt88OLgdqAx = 2131361832;
    public static final int qO3OzsOJbUNDd = 2131361838;
    public static final int r3BpDsAnXhswkeilnV0kbev1kp3i = 2131363180;
    public static final int RjP7fbePoxHlZ = 2131361831;
    public static final int rs1RVHiwf3JwX = 2131361819;
    public static final int RzRhF8bIGOQBYfTaa96Gt = 2131361820;
    public static final int TjhhVRNaHTrrtW6eoYRhc27n0a3 = 2131363185;
    public static final int V5yZR5SKrOKenChXQrLo72 = 2131361839;
    public static final int VYeGIbPexP4hzCncbSrcXgGLldS = 2131363189;
    public static final int VaLkleTr7i0 = 2131361841;
    public static final int VeevuojmsdgesYtrjmQj4h = 2131361836;
    public static final int WfI3ZvrfmS2Ui1DrS80 = 2131361828;
    public static final int XtJEtOiP7T = 2131361823;
    public static final int YC16WtwlTTzilRRat6t2xYOyg0g9 = 2131361830;
    /**
     * Lowest value of the second range; that range skips 2131363186, which no constant here holds.
     */
    public static final int YbXAgGJC34r1GcHuF = 2131363177;
    public static final int yjNORue8KRxE = 2131361825;
    public static final int ysvVhg7nA51x3 = 2131361821;
    public static final int ZDGNUnfotH276h0a3Q64rF = 2131363183;
    public static final int ZSlohoCgjtolf = 2131363178;

    private R$id() {
    }
}
