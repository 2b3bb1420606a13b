/*
 * Holds two dimension resource ids with adjacent values; the private constructor blocks instances.
 */
package androidx.core;

public final class R$dimen {
    public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2131165324;
    public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2131165325;

    private R$dimen() {
    }
}
