/*
 * Sends app analytics to a remote TerraAnalytics endpoint, attaching install-referrer data held in
 * SdkCore's source store. Construction reads that data into the initial params, initialises
 * TerraAnalytics and copies selected referrer keys across as referrer params. Before each event,
 * if the client reports itself disabled, a success callback is registered on the referrer handler
 * so fresh referrer values are pushed later.
 */
package app.analytics2

import app.analytics.AnalyticsLogger
import app.analytics.params.AnalyticsInternalParams
import analytics.TerraAnalytics
import android.content.Context
import android.os.Bundle
import bribeLio.SdkCore

class RemoteAnalyticsSink(context: Context, uuid: String) : AnalyticsLogger {

    private val client: TerraAnalytics

    init {
        val cnvId = SdkCore.instance.sourceStore.cnvId
        val srvId = SdkCore.instance.sourceStore.srvId
        val utmMedium = SdkCore.instance.sourceStore.params["utm_medium"]
        val utmCampaign = SdkCore.instance.sourceStore.params["utm_campaign"]
        val utmSource = SdkCore.instance.sourceStore.params["utm_source"]
        // True when any referrer parameter is present, not only the three utm keys.
        val hasReferrerParams = SdkCore.instance.sourceStore.params.isNotEmpty()

        val internalParams = AnalyticsInternalParams(
            uuid,
            "com.example.mobile",
            "0.0.24",
            cnvId,
            srvId,
            utmMedium,
            utmCampaign,
            utmSource,
            null,
            null,
            hasReferrerParams
        )

        TerraAnalytics.init(
            context = context,
            baseUrl = "https://analytics.example/",
            params = internalParams
        )
        // Must stay before client is assigned: it calls TerraAnalytics directly and never
        // touches client.
        forwardUserProperties()

        client = TerraAnalytics
    }

    private fun initializeWhenReady() {
        if (!client.isEnabled()) {
            // This runs on every logEvent and sendEvent while isEnabled is false, so
            // setSuccessCallback is called again for each such event.
            SdkCore.instance.referrerHandler.setSuccessCallback { sendCampaign(this) }
        }
    }

    companion object {
        private fun sendCampaign(owner: RemoteAnalyticsSink) {
            owner.client.updateReferrerParams(
                SdkCore.instance.sourceStore.cnvId,
                SdkCore.instance.sourceStore.srvId,
                SdkCore.instance.sourceStore.params["utm_medium"],
                SdkCore.instance.sourceStore.params["utm_campaign"],
                SdkCore.instance.sourceStore.params["utm_source"],
            )
        }
    }

    private fun forwardUserProperties() {
        val data = SdkCore.instance.sourceStore.params
        if (data.containsKey("src")) {
            // Each as String cast throws if the stored value has another type, or if the key is
            // present but mapped to null.
            TerraAnalytics.setReferrerParam("source_user", data["src"] as String)
        }
        if (data.containsKey("country")) {
            TerraAnalytics.setReferrerParam("country", data["country"] as String)
        }
        if (data.containsKey("zone_id")) {
            TerraAnalytics.setReferrerParam("zone_id", data["zone_id"] as String)
        }
        if (data.containsKey("cnv_id")) {
            TerraAnalytics.setReferrerParam("cnv_id", data["cnv_id"] as String)
        }
        if (data.containsKey("srv_id")) {
            TerraAnalytics.setReferrerParam("srv_id", data["srv_id"] as String)
        }
        if (data.containsKey("sen")) {
            TerraAnalytics.setReferrerParam("sen", data["sen"] as String)
        }
    }

    override fun logEvent(name: String, params: Bundle) {
        initializeWhenReady()
        // Every Bundle value is turned into a string, and a null becomes the text "null". For
        // example, {count=3, ref=null} is sent as {"count":"3","ref":"null"}.
        val cleanParams = params.keySet().associateWith { params[it]?.toString() ?: "null" }
        client.sendEvent(name, cleanParams)
    }

    override fun setUserProperty(name: String, value: String) {
        // User properties go into the same referrer-param store that forwardUserProperties fills.
        client.setReferrerParam(name, value)
    }

    // The value is not sent; only an event named after the property is recorded.
    override fun setUserBooleanProperty(name: String, value: Boolean) {
        sendEvent(name)
    }

    override fun sendEvent(name: String) {
        initializeWhenReady()
        // Bare events are sent with no parameter map.
        client.sendEvent(name, null)
    }
}
