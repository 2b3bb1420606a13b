/*
 * Pairs attribute resource id arrays, the form obtainStyledAttributes takes, with int index
 * constants for reading the resulting TypedArray. The arrays have 2, 5, 7, 10, 12 and 2 entries,
 * while the index constants run from 0 to 11. An index is usable only with an array longer than
 * it. Five of the arrays hold the same ids as arrays in the coordinatorlayout package:
 * kD7E4dAEG0z5NmiGsdf7ySz7vu1, RzRhF8bIGOQBYfTaa96Gt, WfI3ZvrfmS2Ui1DrS80, V5yZR5SKrOKenChXQrLo72
 * and ZDGNUnfotH276h0a3Q64rF.
 */
package androidx.core;

public final class R$styleable {
    public static final int B04zeRRXMLQWsura9tHpxTBJtNZ6e = 0;
    public static final int bteNsqsMfQ = 3;
    public static final int bxo5cIxLVqt6 = 0;
    public static final int CjzVfysUUXA72a4TxaZ = 8;
    public static final int DVnaUXoNcHabGxSZ14dplIl = 2;
    public static final int EA3gXw0i3Ogjl00d6 = 6;
    public static final int eiPCCnXPi8 = 0;
    public static final int F0PiiOTMUxMR3i6T11 = 2;
    public static final int fz2vhMdc74gKNnp1mhzKmLFLtN0 = 5;
    /**
     * Indexes 10 and 11 exceed every array but the twelve-entry V5yZR5SKrOKenChXQrLo72, so only
     * that array can be read with them.
     */
    public static final int hnG7eFOkNuhXAiufLbo3 = 10;
    public static final int IlG7Z9t0X9Tkh5H = 6;
    public static final int k26UbzRfCMhYf2vWhd5FuVTECibb = 3;
    public static final int KGheylBIDlsL = 4;
    public static final int klnCaK0wQQFh4wh4fEpk0 = 3;
    public static final int LBd3Hu4SPF = 8;
    public static final int M5ussp4qLEABEs = 1;
    public static final int M8a20i496lqJlkARcpGUxnLXS = 5;
    public static final int nOjVOwW38cV1OE9ksKS7xReozDEMh = 4;
    public static final int nfZII4rYVZQRqEY6o = 0;
    public static final int oR8IdfX0VXbQuo5pgrlcL3AP = 5;
    public static final int oaSuMstew3s6a2uCeU3VH = 1;
    public static final int orzdXQaMuu0nQW12L3Ic9 = 11;
    public static final int poCVw8K6WPBW2wt88OLgdqAx = 3;
    /**
     * Index 9 is the last slot of the ten-entry WfI3ZvrfmS2Ui1DrS80 and also lies within the
     * twelve-entry array; shorter arrays have no slot 9.
     */
    public static final int qO3OzsOJbUNDd = 9;
    public static final int r3BpDsAnXhswkeilnV0kbev1kp3i = 9;
    public static final int RjP7fbePoxHlZ = 2;
    public static final int rs1RVHiwf3JwX = 4;
    public static final int TjhhVRNaHTrrtW6eoYRhc27n0a3 = 1;
    public static final int VaLkleTr7i0 = 1;
    public static final int VeevuojmsdgesYtrjmQj4h = 7;
    public static final int XtJEtOiP7T = 2;
    public static final int YC16WtwlTTzilRRat6t2xYOyg0g9 = 1;
    public static final int YbXAgGJC34r1GcHuF = 6;
    public static final int yjNORue8KRxE = 4;
    public static final int ysvVhg7nA51x3 = 0;
    public static final int ZSlohoCgjtolf = 7;
    /**
     * With two entries, this array accepts only indexes 0 and 1.
     */
    public static final int[] flIlF4ZzuSWFx2x5mmnNfknqjaV6 = {2130969614, 2130969662};
    /**
     * Entries at indexes 3 and 4 equal R$attr.flIlF4ZzuSWFx2x5mmnNfknqjaV6 and
     * R$attr.kD7E4dAEG0z5NmiGsdf7ySz7vu1, so those indexes read the two attributes.
     */
    public static final int[] kD7E4dAEG0z5NmiGsdf7ySz7vu1 = {16843173, 16843551, 16844359, 2130968665, 2130969271};
    public static final int[] RzRhF8bIGOQBYfTaa96Gt = {2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172};
    public static final int[] WfI3ZvrfmS2Ui1DrS80 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969164, 2130969173, 2130969174, 2130969175, 2130969955};
    /**
     * The largest array here, so it is the only one that indexes 10 and 11 fit.
     */
    public static final int[] V5yZR5SKrOKenChXQrLo72 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ZDGNUnfotH276h0a3Q64rF = {16843173, 16844052};

    private R$styleable() {
    }
}
