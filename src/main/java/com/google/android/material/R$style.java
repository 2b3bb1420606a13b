/*
 * Holds 28 named int values in a final class with no usable constructor, each assigned once in the
 * static block rather than at declaration, so callers read them at run time instead of inlining
 * them. The values are distinct and range from 2132017591 to 2132018342, the highest of the six
 * sibling classes. Every name also appears in R$id and R$string, where it maps to a different
 * value.
 */
package com.google.android.material;

public final class R$style {
    /**
     * Private constructor: nothing in the class creates an instance; only its static fields are
     * used.
     */
    private R$style() {}

    public static final int B04zeRRXMLQWsura9tHpxTBJtNZ6e;

    public static final int CjzVfysUUXA72a4TxaZ;

    public static final int DVnaUXoNcHabGxSZ14dplIl;

    public static final int EA3gXw0i3Ogjl00d6;

    public static final int IlG7Z9t0X9Tkh5H;

    public static final int M5ussp4qLEABEs;

    public static final int RjP7fbePoxHlZ;

    public static final int RzRhF8bIGOQBYfTaa96Gt;

    public static final int V5yZR5SKrOKenChXQrLo72;

    public static final int VeevuojmsdgesYtrjmQj4h;

    public static final int WfI3ZvrfmS2Ui1DrS80;

    public static final int XtJEtOiP7T;

    public static final int YC16WtwlTTzilRRat6t2xYOyg0g9;

    public static final int bteNsqsMfQ;

    public static final int bxo5cIxLVqt6;

    public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6;

    public static final int fz2vhMdc74gKNnp1mhzKmLFLtN0;

    public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1;

    public static final int klnCaK0wQQFh4wh4fEpk0;

    public static final int nOjVOwW38cV1OE9ksKS7xReozDEMh;

    public static final int nfZII4rYVZQRqEY6o;

    public static final int oR8IdfX0VXbQuo5pgrlcL3AP;

    public static final int oaSuMstew3s6a2uCeU3VH;

    public static final int poCVw8K6WPBW2wt88OLgdqAx;

    public static final int qO3OzsOJbUNDd;

    public static final int rs1RVHiwf3JwX;

    public static final int yjNORue8KRxE;

    public static final int ysvVhg7nA51x3;

    static {
        // Same ASCII name order as the declarations; for instance B04zeRRXMLQWsura9tHpxTBJtNZ6e is
        // 2132018242 here, 2131952233 in R$string and 2131558752 in R$layout.
        B04zeRRXMLQWsura9tHpxTBJtNZ6e = 2132018242;
        CjzVfysUUXA72a4TxaZ = 2132018275;
        DVnaUXoNcHabGxSZ14dplIl = 2132017984;
        EA3gXw0i3Ogjl00d6 = 2132018233;
        IlG7Z9t0X9Tkh5H = 2132018270;
        M5ussp4qLEABEs = 2132018058;
        RjP7fbePoxHlZ = 2132018260;
        RzRhF8bIGOQBYfTaa96Gt = 2132018051;
        V5yZR5SKrOKenChXQrLo72 = 2132018334;
        VeevuojmsdgesYtrjmQj4h = 2132018274;
        WfI3ZvrfmS2Ui1DrS80 = 2132018234;
        XtJEtOiP7T = 2132018059;
        YC16WtwlTTzilRRat6t2xYOyg0g9 = 2132018254;
        bteNsqsMfQ = 2132018049;
        // bxo5cIxLVqt6 holds this class's largest value, 2132018342; the smallest, 2132017591, is
        // flIlF4ZzuSWFx2x5mmnNfknqjaV6 on the next line.
        bxo5cIxLVqt6 = 2132018342;
        flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2132017591;
        fz2vhMdc74gKNnp1mhzKmLFLtN0 = 2132018267;
        kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2132017639;
        klnCaK0wQQFh4wh4fEpk0 = 2132018188;
        nOjVOwW38cV1OE9ksKS7xReozDEMh = 2132018266;
        nfZII4rYVZQRqEY6o = 2132017735;
        oR8IdfX0VXbQuo5pgrlcL3AP = 2132018193;
        oaSuMstew3s6a2uCeU3VH = 2132017780;
        poCVw8K6WPBW2wt88OLgdqAx = 2132018256;
        qO3OzsOJbUNDd = 2132018299;
        rs1RVHiwf3JwX = 2132018050;
        yjNORue8KRxE = 2132018190;
        ysvVhg7nA51x3 = 2132018053;
    }
}
