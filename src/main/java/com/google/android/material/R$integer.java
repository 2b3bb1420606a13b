/*
 * Holds three named int values, set once in the static block, from 2131427332 to 2131427395; each
 * name also appears in R$id with another value.
 */
package com.google.android.material;

public final class R$integer {
    private R$integer() {}

    public static final int flIlF4ZzuSWFx2x5mmnNfknqjaV6;

    public static final int kD7E4dAEG0z5NmiGsdf7ySz7vu1;

    public static final int nfZII4rYVZQRqEY6o;

    static {
        flIlF4ZzuSWFx2x5mmnNfknqjaV6 = 2131427332;
        kD7E4dAEG0z5NmiGsdf7ySz7vu1 = 2131427369;
        nfZII4rYVZQRqEY6o = 2131427395;
    }
}
