/*
 * Declares an empty final class with no members, state or behaviour.
 */
package androidx.coordinatorlayout.widget;

public final class KHzckM5NmXmDLf9W {
}
