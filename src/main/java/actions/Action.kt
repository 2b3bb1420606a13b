/*
 * Declares a single-method step that can be written as a lambda.
 */
package actions

/** One step run on a held callback (see PendingActionsHolder). */
fun interface Action<T> {
    fun invoke(obj: T)
}
