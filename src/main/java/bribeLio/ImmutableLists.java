/*
 * Copies an array into an unmodifiable list and rejects any null element before the list is handed
 * out.
 */
package bribeLio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableLists {
    public static List toImmutableList(Object[] elements) {
        ArrayList tmpList = new ArrayList(elements.length);
        for (Object element : elements) {
            // A null element throws at once, so a half-filled list is never returned.
            Objects.requireNonNull(element);
            tmpList.add(element);
        }
        return Collections.unmodifiableList(tmpList);
    }
}
