/*
 * Holds one int value, 2131820546, set once in the static block.
 */
package com.google.android.material;

public final class R$plurals {
    private R$plurals() {}

    public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6;

    static {
        flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2131820546;
    }
}
