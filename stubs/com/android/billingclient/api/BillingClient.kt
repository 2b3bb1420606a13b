// Stand-in for Google Play Billing BillingClient: connects on the main looper, answers product details with
// a subscription price derived from each product id, lists the purchases recorded so far and acknowledges
// them. It answers unpaid: no purchase exists unless a test records one with recordTestPurchase.
package com.android.billingclient.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID
import java.util.WeakHashMap

class BillingClient private constructor(context: Context) {
    object ProductType {
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor(private val context: Context) {
        fun enablePendingPurchases() = this

        /** No purchase flow runs here, so there are never purchase updates to deliver to [listener]. */
        fun setListener(listener: PurchasesUpdatedListener) = this

        /**
         * build() here never checks that setListener and enablePendingPurchases were called, while
         * Play Billing's Builder.build() throws when either is missing.
         */
        fun build() = BillingClient(context)
    }

    private val purchases = purchasesOf(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var connected = false

    fun startConnection(listener: BillingClientStateListener) {
        mainHandler.post {
            connected = true
            listener.onBillingSetupFinished(result(BillingResponseCode.OK))
        }
    }

    fun endConnection() {
        connected = false
    }

    /**
     * Every requested id gets details here, even one no store lists, whereas Play Billing leaves
     * unknown products out of the list.
     */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        mainHandler.post {
            if (!connected) return@post listener.onProductDetailsResponse(disconnected(), emptyList())
            listener.onProductDetailsResponse(result(BillingResponseCode.OK), params.productList.map { product ->
                val offers = if (product.productType == ProductType.SUBS) listOf(offerFor(product.productId)) else null
                ProductDetails(product.productId, offers)
            })
        }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        mainHandler.post {
            if (!connected) return@post listener.onQueryPurchasesResponse(disconnected(), emptyList())
            // Test purchases are subscriptions.
            val owned = if (params.productType == ProductType.SUBS) purchases.toList() else emptyList()
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned)
        }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        mainHandler.post {
            if (!connected) return@post listener.onAcknowledgePurchaseResponse(disconnected())
            val purchase = purchases.find { it.purchaseToken == params.purchaseToken }
                ?: return@post listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."))
            purchase.isAcknowledged = true
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
        }
    }

    private fun result(code: Int, message: String = "") = BillingResult(code, message)

    private fun disconnected() = result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.")

    /** One monthly-priced offer, its price (x.99 USD, 0.99..49.99) taken from the product id. */
    private fun offerFor(productId: String): ProductDetails.SubscriptionOfferDetails {
        // Prices here are a fixed function of the id rather than store prices: e.g. "a" hashes to
        // 97, 97 % 50 + 1 = 48, so 47,990,000 micros, shown as $47.99.
        val priceMicros = ((productId.hashCode() and 0x7fffffff) % 50 + 1) * 1_000_000L - 10_000L
        val formatted = NumberFormat.getCurrencyInstance(Locale.US).format(priceMicros / 1_000_000.0)
        return ProductDetails.SubscriptionOfferDetails(ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(formatted))))
    }

    companion object {
        /** Purchases per application: each Robolectric test has a new application, so none carry over. */
        private val purchasesByApp = WeakHashMap<Context, MutableList<Purchase>>()

        private fun purchasesOf(context: Context) =
            synchronized(purchasesByApp) { purchasesByApp.getOrPut(context.applicationContext) { mutableListOf() } }

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /**
         * FOR TESTS ONLY: records a purchased, unacknowledged subscription of [productId] for the app of [context],
         * as if the user had bought it. Nothing in the app or the stand-ins calls it.
         */
        @JvmStatic
        fun recordTestPurchase(context: Context, productId: String): Purchase {
            val purchase = Purchase(
                orderId = "GPA.TEST-" + UUID.randomUUID().toString().take(8),
                products = listOf(productId),
                purchaseToken = UUID.randomUUID().toString(),
                purchaseTime = System.currentTimeMillis(),
            )
            purchasesOf(context).add(purchase)
            return purchase
        }
    }
}
