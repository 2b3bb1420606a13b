/*
 * Holds one attribute resource id constant; the private constructor blocks instances.
 */
package androidx.coordinatorlayout;

public final class R$attr {
    public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2130968969;

    private R$attr() {
    }
}
