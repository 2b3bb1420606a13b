/*
 * Each public method builds a JSON body and hands it to request with an endpoint name, then turns
 * the parsed answer into its own callback. request posts on the single worker thread, so calls
 * reach the server in the order they were made. It parses the response as a JSON object and posts
 * the result, or null, back to the main looper.
 */
package network

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONException
import org.json.JSONObject
import referrer.AnalyticsTracker
import java.util.concurrent.Executors

/**
 * Client of the app's server: the conversion postback, the purchase and subscription reports and
 * the app-health check. Requests run on one background thread; callbacks run on the main thread.
 */
@Suppress("UNUSED_PARAMETER")
class NetworkMonitor(private val context: Context, analytics: AnalyticsTracker) {
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun sendPostback(
        cnvId: String?, srvId: String?, event: String, value: String?, params: Bundle,
        onSuccess: Runnable, onFailure: Runnable
    ) {
        val fields = JSONObject()
        // Every extra is stringified; a null value leaves the key out, because JSONObject.put with
        // null removes the mapping (the same holds for null ids below).
        params.keySet().forEach { fields.put(it, params.get(it)?.toString()) }
        val body = JSONObject().put("cnv_id", cnvId).put("srv_id", srvId).put("event", event)
            .put("value", value).put("params", fields)
        // Success only means some JSON object came back; its content is not checked, unlike the
        // purchase and subscription reports.
        request("postback", body) { if (it != null) onSuccess.run() else onFailure.run() }
    }

    /** [onReported] runs only once the server has accepted the purchase. */
    fun reportPurchase(
        orderId: String?, productId: String, purchaseTime: Int, purchaseToken: String,
        cnvId: String?, srvId: String?, onReported: Runnable
    ) {
        val body = JSONObject().put("order_id", orderId).put("product_id", productId)
            .put("purchase_time", purchaseTime).put("purchase_token", purchaseToken)
            .put("cnv_id", cnvId).put("srv_id", srvId)
        // No answer, an unparsable answer or an "ok" that is not true leaves onReported uncalled,
        // and nothing signals the failure.
        request("purchase", body) { if (it?.optBoolean("ok") == true) onReported.run() }
    }

    fun reportSubscription(
        productId: String, purchaseToken: String, cnvId: String?, srvId: String?,
        callback: ResultCallback
    ) {
        val body = JSONObject().put("product_id", productId).put("purchase_token", purchaseToken)
            .put("cnv_id", cnvId).put("srv_id", srvId)
        // Every outcome reaches the callback; no answer or no true "ok" is reported as false.
        request("subscription", body) { callback.onResult(it?.optBoolean("ok") == true) }
    }

    /** Asks the server about this app's standing on the store; null when it can't be reached. */
    fun checkAppHealth(callback: (JSONObject?) -> Unit) {
        request("health", JSONObject().put("app_id", context.packageName), callback)
    }

    private fun request(path: String, body: JSONObject, callback: (JSONObject?) -> Unit) {
        executor.execute {
            val answer = AppServer.post(BASE_URL + path, body.toString())
            // A non-JSON body, such as an HTML page served with a 2xx status, is treated like no
            // answer.
            val json = try {
                answer?.let { JSONObject(it) }
            } catch (e: JSONException) {
                null
            }
            mainHandler.post { callback(json) }
        }
    }

    fun interface ResultCallback {
        fun onResult(success: Boolean)
    }

    private companion object {
        const val BASE_URL = "https://api.app.example/"
    }
}
