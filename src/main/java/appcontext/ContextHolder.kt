/*
 * getContext returns null until init has run, so any caller reached before Application setup must
 * handle null.
 */
package appcontext

import android.app.Application
import android.content.Context

/** The application context, for code that has no context of its own. */
object ContextHolder {
    private var context: Context? = null

    fun init(app: Application) {
        context = app.applicationContext
    }

    fun getContext(): Context? = context
}
