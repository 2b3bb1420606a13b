/*
 * Builds a fixed two-element list through ImmutableLists, which throws NullPointerException if
 * either value is null.
 */
package bribeLio;

import java.util.List;

public final class PairLists {
    /**
     * Returns an unmodifiable list holding the two given non-null elements
     * in order.
     */
    public static List toList(Object value1, Object value2) {
        return ImmutableLists.toImmutableList(new Object[] {value1, value2});
    }
}
