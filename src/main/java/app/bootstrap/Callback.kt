/*
 * Declares a no-argument action that callers invoke like a function, as callback().
 */
package app.bootstrap

fun interface Callback {
    operator fun invoke()
}
