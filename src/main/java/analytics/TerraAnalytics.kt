/*
 * Builds analytics events and hands them to an EventSender on a shared background IO scope; init
 * must run before events can go out. init creates the sender and config, then in one coroutine
 * reads the install time, loads stored referrer params and merges in any set earlier, adds
 * advertising info to userParams, schedules periodic sync work and registers a process lifecycle
 * observer on the main thread. Referrer params are kept in a concurrent map that is saved as JSON
 * on every change and copied into each event's user properties. Until init's coroutine reaches
 * each step, eventSender or prefs stay null, so sends and saves are skipped.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.lanbelix.analytics.ApplicationObserver
import events.AnalyticsEvent
import events.EventSender
import app.analytics.params.AnalyticsInternalParams
import params.applyParams
import config.Config
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object TerraAnalytics {

    /**
     * SupervisorJob keeps one failing launch from cancelling the scope for later calls, and the
     * handler only prints uncaught exceptions.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler{ _, exception ->
        exception.printStackTrace()
    })
    var eventSender: EventSender? = null
        private set
    var sessionId: String? = null
    private var prefs: SharedPreferences? = null
    private val gson = Gson()
    private var referrerParams: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    private var userParams: AnalyticsInternalParams? = null
    var config: Config? = null
        private set
    private var appInstallTime: Long = 0L

    fun init(context: Context, baseUrl: String, params: AnalyticsInternalParams) {
        userParams = params
        eventSender = EventSender(context)
        config = Config(baseUrl, context.packageName, params.uuid)

        scope.launch {
            appInstallTime = context.getSharedPreferences("app_install", Context.MODE_PRIVATE)
                .getLong("app_install_time", 0L)
            // prefs must be set before loadUserParams, which reads nothing while prefs is null.
            // saveUserParams also writes nothing until then, so values set before are merged and
            // saved here.
            prefs = context.getSharedPreferences("terra_analytics_prefs", Context.MODE_PRIVATE)
            // Values already in memory are put over the stored ones, so for a shared key the
            // earlier in-memory value wins: stored {a=1} plus setReferrerParam("a", "2") gives
            // {a=2}, which is then saved.
            referrerParams = loadUserParams().apply { putAll(referrerParams); saveUserParams(this) }
            fetchAdvertisingInfo(context)?.let { adInfo ->
                userParams = userParams?.copy(
                    gaid = adInfo.id,
                    isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled
                )
            }

            val workRequest = SyncWork.buildSyncRequest(baseUrl, params.uuid, 35000L)
            // UPDATE replaces a work with the same unique name rather than adding a second one, so
            // repeated init calls keep one periodic job.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "terra_periodic_sync_work", ExistingPeriodicWorkPolicy.UPDATE, workRequest
            )

            // The lifecycle observer is registered on the main thread
            withContext(Dispatchers.Main) {
                registerLifecycleObserver(context, baseUrl, params.uuid)
            }
        }
    }

    fun sendEvent(eventName: String, eventParams: Map<String, String>? = null) {
        scope.launch {
            eventSender?.sendEvent(buildEvent(eventName, eventParams))
        }
    }

    fun setReferrerParam(name: String, value: String) {
        referrerParams[name] = value
        saveUserParams(referrerParams)
    }

    fun isEnabled(): Boolean {
        // Stays false until updateReferrerParams runs after init, because before init there is no
        // userParams to copy.
        return userParams?.areReferrerParamsInitialized ?: false
    }

    fun updateReferrerParams(
        cnvId: String?, srvId: String?,
        utmMedium: String?, utmCampaign: String?,
        utmSource: String?,
    ) {
        val userParams = userParams
        // The local copy lets the null check smart-cast. When init has not run yet, the referrer
        // values are dropped from userParams.
        if (userParams != null) this.userParams = userParams.copy(
            cnvId = cnvId, srvId = srvId, utmMedium = utmMedium, utmCampaign = utmCampaign,
            utmSource = utmSource, areReferrerParamsInitialized = true
        )
        scope.launch {
            // Only non-null values are forwarded to the sender; a null argument produces no setter
            // call.
            if (cnvId != null) {
                eventSender?.setCnvId(cnvId)
            }

            if (srvId != null) {
                eventSender?.setSrvId(srvId)
            }

            if (utmMedium != null) {
                eventSender?.setUtmMedium(utmMedium)
            }

            if (utmCampaign != null) {
                eventSender?.setUtmCampaign(utmCampaign)
            }

            if (utmSource != null) {
                eventSender?.setUtmSource(utmSource)
            }
        }
    }

    private fun registerLifecycleObserver(context: Context, baseUrl: String, uuid: String) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            ApplicationObserver(
                scope,
                context,
                baseUrl,
                uuid
            )
        )
    }

    private fun loadUserParams(): ConcurrentHashMap<String, String> {
        val json = prefs?.getString("user_params", null)
        // Gson parses the stored JSON object into a ConcurrentHashMap, and the cast to String
        // values is unchecked.
        return if (json != null) gson.fromJson(json, ConcurrentHashMap::class.java)
                as ConcurrentHashMap<String, String> else ConcurrentHashMap()
    }

    private fun saveUserParams(mapParams: Map<String, String>) {
        prefs?.edit {
            putString("user_params", gson.toJson(mapParams))
        }
    }

    /**
     * Any exception yields null, and init then leaves gaid and the limit-ad-tracking flag
     * unchanged.
     */
    private fun fetchAdvertisingInfo(context: Context): AdvertisingIdClient.Info? {
        var adInfo: AdvertisingIdClient.Info? = null
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return adInfo
    }

    private fun buildEvent (
        eventName: String, eventParams: Map<String, String>?
    ): AnalyticsEvent {
        return AnalyticsEvent().apply {
            // sessionId is added last, so it replaces a caller's sessionId key, and it may be
            // null.
            val params = eventParams?.plus("sessionId" to sessionId) ?: mapOf("sessionId" to sessionId)
            val fullParams = params.plus("buildType" to "release")
            uuid = userParams?.uuid
            // Milliseconds become microseconds, e.g. 1,700,000,000,000 ms becomes
            // 1,700,000,000,000,000.
            timestamp = System.currentTimeMillis() * 1000 // microseconds
            this.eventName = eventName
            this.installTime = appInstallTime * 1000L // microseconds
            this.params = JSONObject(fullParams).toString()
            this.userProperties = JSONObject(referrerParams as Map<*, *>).toString()
            // These four keys are copied into their own fields and also stay in params.
            eventParams?.get("valueMicros")?.let { this.valueMicros = it }
            eventParams?.get("currency")?.let { this.currency = it }
            eventParams?.get("adUnit")?.let { this.adUnit = it }
            eventParams?.get("provider")?.let { this.provider = it }
            // Runs after every field above is set, so anything applyParams writes takes
            // precedence.
            userParams?.applyParams(this)
        }
    }
}
