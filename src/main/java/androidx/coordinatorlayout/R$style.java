/*
 * Holds one style resource id constant; the private constructor blocks instances.
 */
package androidx.coordinatorlayout;

public final class R$style {
    public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2132018347;

    private R$style() {
    }
}
