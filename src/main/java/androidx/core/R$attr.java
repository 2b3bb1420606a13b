/*
 * Holds attribute resource ids for lookup by constant; the private constructor blocks instances.
 */
package androidx.core;

public final class R$attr {
    /**
     * Same value as index 3 of R$styleable.kD7E4dAEG0z5NmiGsdf7ySz7vu1, so that index reads this
     * attribute.
     */
    public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2130968665;
    public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2130969271;
    public static final int nfZII4rYVZQRqEY6o = 2130969550;

    private R$attr() {
    }
}
