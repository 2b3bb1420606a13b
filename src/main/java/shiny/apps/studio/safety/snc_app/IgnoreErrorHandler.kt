/*
 * A single shared error callback that drops every Throwable, so a subscriber's errors have no
 * effect.
 */
package shiny.apps.studio.safety.snc_app

class IgnoreErrorHandler private constructor() : (Throwable) -> Unit {

    companion object {
        val instance = IgnoreErrorHandler()
    }

    override fun invoke(error: Throwable) {
        // errors are deliberately ignored
    }
}
