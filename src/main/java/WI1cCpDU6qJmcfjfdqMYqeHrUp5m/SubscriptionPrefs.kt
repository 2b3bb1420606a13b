/*
 * Opens the private "subscription_prefs" preferences, which PurchaseStore also uses through
 * preferences; the subscribed flag reads false until set.
 */
package WI1cCpDU6qJmcfjfdqMYqeHrUp5m

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/** Keeps the subscribed flag across launches, so the premium check holds before billing connects. */
class SubscriptionPrefs(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("subscription_prefs", Context.MODE_PRIVATE)

    /**
     * The edit block applies the change asynchronously.
     */
    fun setSubscribed(subscribed: Boolean) = preferences.edit { putBoolean("subscribed", subscribed) }

    fun isSubscribed(): Boolean = preferences.getBoolean("subscribed", false)
}
