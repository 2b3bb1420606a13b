/*
 * Holds 44 named int values in a final class with no usable constructor; each blank final field
 * gets its value exactly once in the static block, so the fields are not compile-time constants
 * and are read at run time once the class has initialized. The values are distinct and lie between
 * 2131951832 and 2131952375, above R$plurals and below R$style, so none matches a value in the
 * five sibling classes. Every name here is also declared in R$id, where it holds a different
 * value.
 */
package com.google.android.material;

public final class R$string {
    /**
     * Private constructor: no instance can be made, so the class only holds its static fields.
     */
    private R$string() {}

    /**
     * Blank final: removing or duplicating its assignment in the static block fails compilation,
     * because the language demands exactly one definite assignment.
     */
    public static final int B04zeRRXMLQWsura9tHpxTBJtNZ6e;

    public static final int CjzVfysUUXA72a4TxaZ;

    public static final int DVnaUXoNcHabGxSZ14dplIl;

    public static final int EA3gXw0i3Ogjl00d6;

    public static final int F0PiiOTMUxMR3i6T11;

    public static final int IlG7Z9t0X9Tkh5H;

    public static final int KGheylBIDlsL;

    public static final int LBd3Hu4SPF;

    public static final int M5ussp4qLEABEs;

    public static final int M8a20i496lqJlkARcpGUxnLXS;

    public static final int NkVtxu5MrkT2H4ZM;

    public static final int RjP7fbePoxHlZ;

    public static final int RzRhF8bIGOQBYfTaa96Gt;

    public static final int TjhhVRNaHTrrtW6eoYRhc27n0a3;

    public static final int V5yZR5SKrOKenChXQrLo72;

    public static final int VaLkleTr7i0;

    public static final int VeevuojmsdgesYtrjmQj4h;

    public static final int WfI3ZvrfmS2Ui1DrS80;

    public static final int XtJEtOiP7T;

    public static final int YC16WtwlTTzilRRat6t2xYOyg0g9;

    public static final int YbXAgGJC34r1GcHuF;

    public static final int ZDGNUnfotH276h0a3Q64rF;

    public static final int ZSlohoCgjtolf;

    public static final int bteNsqsMfQ;

    public static final int bxo5cIxLVqt6;

    public static final int eiPCCnXPi8;

    public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6;

    public static final int fz2vhMdc74gKNnp1mhzKmLFLtN0;

    public static final int hnG7eFOkNuhXAiufLbo3;

    public static final int k26UbzRfCMhYf2vWhd5FuVTECibb;

    public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1;

    public static final int klnCaK0wQQFh4wh4fEpk0;

    public static final int mrU8lam4eTDn2tb;

    public static final int nOjVOwW38cV1OE9ksKS7xReozDEMh;

    public static final int nfZII4rYVZQRqEY6o;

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
        // Assignments keep the declarations' ASCII name order, uppercase before lowercase; the
        // values do not ascend with it, e.g. the first is 2131952233 while the smallest,
        // 2131951832, belongs to flIlF4ZzuSWFx2x5mmnNfknqjaV6 further down.
        B04zeRRXMLQWsura9tHpxTBJtNZ6e = 2131952233;
        CjzVfysUUXA72a4TxaZ = 2131952244;
        DVnaUXoNcHabGxSZ14dplIl = 2131951872;
        EA3gXw0i3Ogjl00d6 = 2131952229;
        F0PiiOTMUxMR3i6T11 = 2131952249;
        IlG7Z9t0X9Tkh5H = 2131952242;
        KGheylBIDlsL = 2131952251;
        LBd3Hu4SPF = 2131952260;
        M5ussp4qLEABEs = 2131952224;
        M8a20i496lqJlkARcpGUxnLXS = 2131952253;
        // NkVtxu5MrkT2H4ZM holds the largest value in this class, 2131952375; in R$id the same
        // name holds 2131362905.
        NkVtxu5MrkT2H4ZM = 2131952375;
        RjP7fbePoxHlZ = 2131952237;
        RzRhF8bIGOQBYfTaa96Gt = 2131952096;
        TjhhVRNaHTrrtW6eoYRhc27n0a3 = 2131952266;
        V5yZR5SKrOKenChXQrLo72 = 2131952246;
        VaLkleTr7i0 = 2131952248;
        VeevuojmsdgesYtrjmQj4h = 2131952243;
        WfI3ZvrfmS2Ui1DrS80 = 2131952232;
        XtJEtOiP7T = 2131952225;
        YC16WtwlTTzilRRat6t2xYOyg0g9 = 2131952234;
        YbXAgGJC34r1GcHuF = 2131952255;
        ZDGNUnfotH276h0a3Q64rF = 2131952264;
        ZSlohoCgjtolf = 2131952259;
        bteNsqsMfQ = 2131952042;
        bxo5cIxLVqt6 = 2131952247;
        eiPCCnXPi8 = 2131952265;
        flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2131951832;
        fz2vhMdc74gKNnp1mhzKmLFLtN0 = 2131952241;
        hnG7eFOkNuhXAiufLbo3 = 2131952262;
        k26UbzRfCMhYf2vWhd5FuVTECibb = 2131952250;
        kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2131951858;
        klnCaK0wQQFh4wh4fEpk0 = 2131952226;
        mrU8lam4eTDn2tb = 2131952331;
        nOjVOwW38cV1OE9ksKS7xReozDEMh = 2131952240;
        nfZII4rYVZQRqEY6o = 2131951859;
        oR8IdfX0VXbQuo5pgrlcL3AP = 2131952228;
        oaSuMstew3s6a2uCeU3VH = 2131951860;
        orzdXQaMuu0nQW12L3Ic9 = 2131952263;
        poCVw8K6WPBW2wt88OLgdqAx = 2131952239;
        qO3OzsOJbUNDd = 2131952245;
        r3BpDsAnXhswkeilnV0kbev1kp3i = 2131952261;
        rs1RVHiwf3JwX = 2131952057;
        yjNORue8KRxE = 2131952227;
        ysvVhg7nA51x3 = 2131952215;
    }
}
