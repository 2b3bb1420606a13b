/*
 * Keeps sets of purchase tokens and the product ids in the shared preferences that
 * SubscriptionPrefs opens, each set under its own key.
 */
package WI1cCpDU6qJmcfjfdqMYqeHrUp5m

import androidx.core.content.edit

/**
 * What BillingManager remembers of purchases, by purchase token: which were reported to the
 * server and which subscription reports are under way; and the product ids stored under
 * "product_ids".
 */
class PurchaseStore(private val subscriptionPrefs: SubscriptionPrefs) {
    fun getProductIds(): Set<String> = read("product_ids")

    fun isReported(token: String) = token in read("reported")

    /**
     * Each add or remove reads the whole set, builds a new set and writes that back; adding a
     * present token or removing an absent one rewrites the same contents.
     */
    fun addReported(token: String) = write("reported", read("reported") + token)

    fun isPending(token: String) = token in read("pending")

    fun addPending(token: String) = write("pending", read("pending") + token)

    fun removePending(token: String) = write("pending", read("pending") - token)

    /**
     * A missing key reads as an empty set.
     */
    private fun read(key: String): Set<String> = subscriptionPrefs.preferences.getStringSet(key, null).orEmpty()

    private fun write(key: String, tokens: Set<String>) = subscriptionPrefs.preferences.edit { putStringSet(key, tokens) }
}
