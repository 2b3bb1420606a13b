/*
 * Holds 58 named int values in one final class, each fixed once by the static initializer rather
 * than in its declaration. Because the values are not set where the fields are declared, the
 * fields are not compile-time constants: other code reads each value at run time, and the first
 * such read runs the whole static block once. All 58 values here are distinct and fall between
 * 2131362117 and 2131363271, a span that overlaps none of the five sibling classes in this
 * package, so a value alone tells which class it came from. Many names recur in those classes with
 * other values.
 */
package com.google.android.material;

public final class R$id {
    /**
     * The private constructor leaves no way to create an instance, so the class serves only as a
     * holder for its static fields; being final, it also cannot be extended.
     */
    private R$id() {}

    /**
     * Each field here is blank final and must be assigned exactly once in the static block below;
     * deleting or repeating its assignment there is a compile error.
     */
    public static final int AekJGnl1EgSou7s6vBu3;

    public static final int B04zeRRXMLQWsura9tHpxTBJtNZ6e;

    public static final int Bh3trWO6ecUX;

    public static final int CjzVfysUUXA72a4TxaZ;

    public static final int DVnaUXoNcHabGxSZ14dplIl;

    public static final int EA3gXw0i3Ogjl00d6;

    public static final int F0PiiOTMUxMR3i6T11;

    public static final int HmcNfDfWVzra;

    public static final int IV5KRMkDE1CNM;

    public static final int IlG7Z9t0X9Tkh5H;

    public static final int KGheylBIDlsL;

    public static final int LBd3Hu4SPF;

    public static final int LIpjehQQYZ2Vozpn9o7We;

    public static final int M5ussp4qLEABEs;

    public static final int M8a20i496lqJlkARcpGUxnLXS;

    public static final int NkVtxu5MrkT2H4ZM;

    public static final int QMdWWdlpvGfvoaPvC;

    public static final int RjP7fbePoxHlZ;

    public static final int RzRhF8bIGOQBYfTaa96Gt;

    public static final int TjhhVRNaHTrrtW6eoYRhc27n0a3;

    public static final int V5yZR5SKrOKenChXQrLo72;

    public static final int VYeGIbPexP4hzCncbSrcXgGLldS;

    public static final int VaLkleTr7i0;

    public static final int VeevuojmsdgesYtrjmQj4h;

    public static final int WfI3ZvrfmS2Ui1DrS80;

    public static final int X4S8K9quB3ahSC00rG7tZFO;

    public static final int XtJEtOiP7T;

    public static final int YC16WtwlTTzilRRat6t2xYOyg0g9;

    public static final int YbXAgGJC34r1GcHuF;

    public static final int ZDGNUnfotH276h0a3Q64rF;

    public static final int ZSlohoCgjtolf;

    public static final int bteNsqsMfQ;

    public static final int bxo5cIxLVqt6;

    public static final int eJq9EvpFI7uAoLVL6hPXIkiWbq6uZ;

    public static final int eiPCCnXPi8;

    public static final int fLAOoFWP2TiELimIcpoVxZi1r1a9a;

    /**
     * This name is declared in all six sibling classes with a different value each: 2131362117
     * here, 2131427332 in R$integer, 2131558612 in R$layout, 2131820546 in R$plurals, 2131951832
     * in R$string and 2132017591 in R$style, so the class name is needed to tell them apart.
     */
    public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6;

    public static final int fz2vhMdc74gKNnp1mhzKmLFLtN0;

    public static final int hnG7eFOkNuhXAiufLbo3;

    public static final int jloCKxQ0ufLpxeL;

    public static final int k26UbzRfCMhYf2vWhd5FuVTECibb;

    public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1;

    public static final int klnCaK0wQQFh4wh4fEpk0;

    public static final int kz5gZ3sn4kAJtQRh6WShj;

    public static final int mrU8lam4eTDn2tb;

    public static final int nOjVOwW38cV1OE9ksKS7xReozDEMh;

    public static final int nWXatfLZA9lDpX1LLWvY0;

    public static final int nfZII4rYVZQRqEY6o;

    public static final int oR0hspRpEGGk2UGHhcVZ5640b;

    public static final int oR8IdfX0VXbQuo5pgrlcL3AP;

    public static final int oaSuMstew3s6a2uCeU3VH;

    public static final int orzdXQaMuu0nQW12L3Ic9;

    public static final int poCVw8K6WPBW2wt88OLgdqAx;

    public static final int qO3OzsOJbUNDd;

    public static final int r3BpDsAnXhswkeilnV0kbev1kp3i;

    public static final int rs1RVHiwf3JwX;

    public static final int yjNORue8KRxE;

    public static final int ysvVhg7nA51x3;

    static {
        // Assignments follow the same ASCII name order as the declarations, uppercase before
        // lowercase, so each field is easy to match with its value; the values do not ascend with
        // that order, e.g. 2131363249 comes first while the smallest, 2131362117, sits further
        // down.
        AekJGnl1EgSou7s6vBu3 = 2131363249;
        B04zeRRXMLQWsura9tHpxTBJtNZ6e = 2131362636;
        Bh3trWO6ecUX = 2131363221;
        CjzVfysUUXA72a4TxaZ = 2131362852;
        DVnaUXoNcHabGxSZ14dplIl = 2131362157;
        EA3gXw0i3Ogjl00d6 = 2131362633;
        F0PiiOTMUxMR3i6T11 = 2131362859;
        HmcNfDfWVzra = 2131363113;
        IV5KRMkDE1CNM = 2131363074;
        IlG7Z9t0X9Tkh5H = 2131362844;
        KGheylBIDlsL = 2131362862;
        LBd3Hu4SPF = 2131362870;
        LIpjehQQYZ2Vozpn9o7We = 2131363218;
        M5ussp4qLEABEs = 2131362337;
        M8a20i496lqJlkARcpGUxnLXS = 2131362866;
        NkVtxu5MrkT2H4ZM = 2131362905;
        QMdWWdlpvGfvoaPvC = 2131363217;
        RjP7fbePoxHlZ = 2131362839;
        RzRhF8bIGOQBYfTaa96Gt = 2131362179;
        TjhhVRNaHTrrtW6eoYRhc27n0a3 = 2131362903;
        V5yZR5SKrOKenChXQrLo72 = 2131362854;
        VYeGIbPexP4hzCncbSrcXgGLldS = 2131363035;
        VaLkleTr7i0 = 2131362856;
        VeevuojmsdgesYtrjmQj4h = 2131362851;
        WfI3ZvrfmS2Ui1DrS80 = 2131362634;
        X4S8K9quB3ahSC00rG7tZFO = 2131363215;
        XtJEtOiP7T = 2131362626;
        YC16WtwlTTzilRRat6t2xYOyg0g9 = 2131362643;
        YbXAgGJC34r1GcHuF = 2131362868;
        ZDGNUnfotH276h0a3Q64rF = 2131362901;
        ZSlohoCgjtolf = 2131362869;
        bteNsqsMfQ = 2131362176;
        bxo5cIxLVqt6 = 2131362855;
        eJq9EvpFI7uAoLVL6hPXIkiWbq6uZ = 2131363112;
        eiPCCnXPi8 = 2131362902;
        fLAOoFWP2TiELimIcpoVxZi1r1a9a = 2131363219;
        flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2131362117;
        fz2vhMdc74gKNnp1mhzKmLFLtN0 = 2131362843;
        hnG7eFOkNuhXAiufLbo3 = 2131362872;
        jloCKxQ0ufLpxeL = 2131363222;
        k26UbzRfCMhYf2vWhd5FuVTECibb = 2131362861;
        kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2131362129;
        klnCaK0wQQFh4wh4fEpk0 = 2131362627;
        kz5gZ3sn4kAJtQRh6WShj = 2131363271;
        mrU8lam4eTDn2tb = 2131362904;
        nOjVOwW38cV1OE9ksKS7xReozDEMh = 2131362842;
        nWXatfLZA9lDpX1LLWvY0 = 2131363214;
        nfZII4rYVZQRqEY6o = 2131362132;
        oR0hspRpEGGk2UGHhcVZ5640b = 2131363220;
        oR8IdfX0VXbQuo5pgrlcL3AP = 2131362631;
        oaSuMstew3s6a2uCeU3VH = 2131362149;
        orzdXQaMuu0nQW12L3Ic9 = 2131362900;
        poCVw8K6WPBW2wt88OLgdqAx = 2131362841;
        qO3OzsOJbUNDd = 2131362853;
        r3BpDsAnXhswkeilnV0kbev1kp3i = 2131362871;
        rs1RVHiwf3JwX = 2131362178;
        yjNORue8KRxE = 2131362628;
        ysvVhg7nA51x3 = 2131362290;
    }
}
