/*
 * Callers get a bundle of their own, empty when the intent carries no extras.
 */
package push

import android.content.Intent
import android.os.Bundle

/** The extras a push or widget intent carried, as event parameters. */
object NotificationExtras {
    fun toBundle(intent: Intent): Bundle = Bundle(intent.extras ?: Bundle())
}
