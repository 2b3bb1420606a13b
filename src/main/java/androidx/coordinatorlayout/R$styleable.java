/*
 * Groups attribute resource ids into int arrays, the form obtainStyledAttributes takes, and keeps
 * int index constants for reading positions in the resulting TypedArray. Each array here holds the
 * same ids as an array in androidx.core.R$styleable under another name. The index constants run
 * from 0 to 6, so each fits any array of seven or more entries, but the value alone does not say
 * which array it belongs to.
 */
package androidx.coordinatorlayout;

public final class R$styleable {
    /**
     * Its entries at indexes 3 and 4 equal androidx.core.R$attr flIlF4ZzuSWFx2x5mmnNfknqjaV6 and
     * kD7E4dAEG0z5NmiGsdf7ySz7vu1.
     */
    public static final int[] flIlF4ZzuSWFx2x5mmnNfknqjaV6 = {16843173, 16843551, 16844359, 2130968665, 2130969271};
    public static final int[] kD7E4dAEG0z5NmiGsdf7ySz7vu1 = {2130969270, 2130969749};
    public static final int[] yjNORue8KRxE = {2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172};
    public static final int[] oR8IdfX0VXbQuo5pgrlcL3AP = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969164, 2130969173, 2130969174, 2130969175, 2130969955};
    public static final int[] WfI3ZvrfmS2Ui1DrS80 = {16843173, 16844052};
    public static final int[] DVnaUXoNcHabGxSZ14dplIl = {16842931, 2130969282, 2130969283, 2130969284, 2130969333, 2130969343, 2130969344};
    public static final int[] EA3gXw0i3Ogjl00d6 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int bteNsqsMfQ = 0;
    /**
     * Index 6 exists only in the arrays of seven or more entries: yjNORue8KRxE,
     * oR8IdfX0VXbQuo5pgrlcL3AP, DVnaUXoNcHabGxSZ14dplIl and EA3gXw0i3Ogjl00d6.
     */
    public static final int klnCaK0wQQFh4wh4fEpk0 = 6;
    public static final int M5ussp4qLEABEs = 4;
    public static final int nfZII4rYVZQRqEY6o = 0;
    public static final int oaSuMstew3s6a2uCeU3VH = 1;
    public static final int rs1RVHiwf3JwX = 1;
    public static final int RzRhF8bIGOQBYfTaa96Gt = 2;
    public static final int XtJEtOiP7T = 5;
    public static final int ysvVhg7nA51x3 = 3;

    private R$styleable() {
    }
}
