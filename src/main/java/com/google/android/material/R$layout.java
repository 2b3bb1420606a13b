/*
 * Holds 22 named int values in a final class that cannot be instantiated, each blank final field
 * assigned exactly once in the static block, so the values are read at run time rather than
 * inlined as compile-time constants. The values are distinct and lie between 2131558612 and
 * 2131558766, above every value in R$integer and below the one in R$plurals. Every name here also
 * occurs in R$id, R$string and R$style, each time with a different value.
 */
package com.google.android.material;

public final class R$layout {
    /**
     * Private constructor: nothing can create an instance, so only the static fields are used.
     */
    private R$layout() {}

    public static final int B04zeRRXMLQWsura9tHpxTBJtNZ6e;

    public static final int DVnaUXoNcHabGxSZ14dplIl;

    public static final int EA3gXw0i3Ogjl00d6;

    public static final int M5ussp4qLEABEs;

    public static final int RjP7fbePoxHlZ;

    public static final int RzRhF8bIGOQBYfTaa96Gt;

    public static final int WfI3ZvrfmS2Ui1DrS80;

    public static final int XtJEtOiP7T;

    public static final int YC16WtwlTTzilRRat6t2xYOyg0g9;

    public static final int bteNsqsMfQ;

    public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6;

    public static final int fz2vhMdc74gKNnp1mhzKmLFLtN0;

    public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1;

    public static final int klnCaK0wQQFh4wh4fEpk0;

    public static final int nOjVOwW38cV1OE9ksKS7xReozDEMh;

    public static final int nfZII4rYVZQRqEY6o;

    public static final int oR8IdfX0VXbQuo5pgrlcL3AP;

    public static final int oaSuMstew3s6a2uCeU3VH;

    public static final int poCVw8K6WPBW2wt88OLgdqAx;

    public static final int rs1RVHiwf3JwX;

    public static final int yjNORue8KRxE;

    public static final int ysvVhg7nA51x3;

    static {
        // Assigned in the declarations' ASCII name order; e.g. B04zeRRXMLQWsura9tHpxTBJtNZ6e is
        // 2131558752 here but 2131362636 in R$id.
        B04zeRRXMLQWsura9tHpxTBJtNZ6e = 2131558752;
        DVnaUXoNcHabGxSZ14dplIl = 2131558626;
        EA3gXw0i3Ogjl00d6 = 2131558747;
        M5ussp4qLEABEs = 2131558648;
        RjP7fbePoxHlZ = 2131558758;
        RzRhF8bIGOQBYfTaa96Gt = 2131558645;
        WfI3ZvrfmS2Ui1DrS80 = 2131558749;
        XtJEtOiP7T = 2131558649;
        YC16WtwlTTzilRRat6t2xYOyg0g9 = 2131558753;
        bteNsqsMfQ = 2131558643;
        flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2131558612;
        fz2vhMdc74gKNnp1mhzKmLFLtN0 = 2131558766;
        kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2131558613;
        klnCaK0wQQFh4wh4fEpk0 = 2131558743;
        nOjVOwW38cV1OE9ksKS7xReozDEMh = 2131558765;
        nfZII4rYVZQRqEY6o = 2131558624;
        oR8IdfX0VXbQuo5pgrlcL3AP = 2131558745;
        oaSuMstew3s6a2uCeU3VH = 2131558625;
        poCVw8K6WPBW2wt88OLgdqAx = 2131558759;
        rs1RVHiwf3JwX = 2131558644;
        yjNORue8KRxE = 2131558744;
        ysvVhg7nA51x3 = 2131558647;
    }
}
