package app.analytics2

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.bootstrap.UserStateStore
import app.bootstrap.AppPrefs
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import logging.AppLogger
import org.json.JSONException
import org.json.JSONObject
import referrer.InstallReferrerHandler
import bribeLio.SdkCore
import network.AppServer
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Определяет источник пользователя
 */
class UserSourceAnalyzer private constructor(
    private val referrerParser: InstallReferrerHandler
) {

    /**
     * Определяет код страны по IP
     */
    private fun requestCountryCode(context: Context, ipUrl: String, ipCountryField: String): Single<String> {
        AppLogger
            .tag("ip_issue")
            .log("isActualIpRU()")
        return Single.create { emitter: SingleEmitter<String> ->
            requestIpCountry(context, ipUrl, ipCountryField, emitter)
        }
    }

    /**
     * Проверяет, пустое ли cnvId
     */
    private fun createCnvIdEmptySingle(): Single<Boolean> {
        return Single.create { emitter: SingleEmitter<Boolean> ->
            emitCnvIdEmpty(emitter)
        }
    }

    /**
     * Опредлеяет расположение страны по Sim-коду
     */
    private fun isCisMobileCode(countryCode: String): Boolean {
        return countryCode == "400" ||
                countryCode == "283" ||
                countryCode == "257" ||
                countryCode == "401" ||
                countryCode == "437" ||
                countryCode == "259" ||
                countryCode == "250" ||
                countryCode == "434" ||
                countryCode == "436" ||
                countryCode == "438" ||
                countryCode == "289" ||
                countryCode == "255"
    }

    /**
     * Опредлиет, находится ли ip по стране в СНГ
     */
    private fun isCisCode(countryCode: String): Boolean {
        return countryCode == "az" ||
                countryCode == "am" ||
                countryCode == "by" ||
                countryCode == "kz" ||
                countryCode == "kg" ||
                countryCode == "md" ||
                countryCode == "ru" ||
                countryCode == "uz" ||
                countryCode == "tj" ||
                countryCode == "tm" ||
                countryCode == "abkhazia" ||
                countryCode == "ua"
    }

    /**
     * Определяет код сим страны
     */
    fun getMobileCountryCode(tm: TelephonyManager): String {
        val simOperator = tm.simOperator
        return if (simOperator != null && "" != simOperator) simOperator.substring(0, 3) else "-"
    }

    /**
     * Устанавливает флоу на основе isPaid и записывает параметры
     */
    fun setTraffic(context: Context?, isPaid: Boolean, countryCode: String?) {
        AppLogger
            .tag("ip_issue")
            .info("setTraffic: isPaidLocal = $isPaid")
        val params = Bundle()
        val flowType = if (isPaid) "b" else "w"
        params.putString("flow", flowType)
        params.putString("ip_code", countryCode)

        SdkCore.getInstance().getEventBus().sendEvent("user_flow", params)

        AppPrefs
            .setAppCountryCode(context!!, countryCode)

        val userStateStore = UserStateStore.getInstance()
        userStateStore!!.setPaidTraffic(isPaid)
        SdkCore.getInstance().getEventBus().setUserProperty("flowType", flowType)
    }

    /**
     * Анализируем источник пользователя
     */
    fun analyzeUserSource(context: Context, sTag: String): Completable {
        AppLogger.tag("ip_issue").info("analyzeUserSource, sTag = $sTag")
        val userStateStore = UserStateStore.getInstance()
        if (userStateStore != null) {
            if (userStateStore.isPaidUser()) {
                try {
                    SdkCore.getInstance().getEventBus().setUserProperty("flowType", "b")
                } catch (exception: Exception) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        setFlowTypePaid()
                    }, 1000)
                }
                return Completable.complete()
            }
        }
        return referrerParser.parseReferrer(sTag)
            .andThen(createCnvIdEmptySingle())
            .flatMapCompletable { cnvIdEmpty: Boolean ->

                AppLogger
                    .tag("ip_issue")
                    .info("referrerParser.flatMapCompletable: cnvIdEmpty = $cnvIdEmpty")
                if (cnvIdEmpty) {
                    SdkCore.getInstance().getEventBus().sendEvent("user_src_cnv_empty")
                    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val mobileCode = getMobileCountryCode(telephonyManager).lowercase(Locale.getDefault())
                    AppLogger
                        .tag("ip_issue")
                        .info("analyzeUserSource: mobileCode = $mobileCode")
                    val carrierCode = telephonyManager.networkCountryIso.lowercase(Locale.getDefault())
                    AppLogger
                        .tag("ip_issue")
                        .info("analyzeUserSource: carrierCode = $carrierCode")

                    if (isCisMobileCode(mobileCode)) {
                        setTraffic(context, true, mobileCode)
                        return@flatMapCompletable Completable.complete()
                    }
                    if (isCisCode(carrierCode)) {
                        setTraffic(context, true, carrierCode)
                        return@flatMapCompletable Completable.complete()
                    }

                    return@flatMapCompletable requestCountryCode(context, "https://geo.example/geoip/", "country")
                        .timeout(15, TimeUnit.SECONDS)
                        .flatMapCompletable {
                            AppLogger
                                .tag("ip_issue")
                                .info("analyzeUserSource: isActualIpAllowed.flatMapCompletable")
                            if (isCisCode(it)) {
                                setTraffic(context, true, it)
                                return@flatMapCompletable Completable.complete()
                            } else {
                                AppLogger
                                    .tag("ip_issue")
                                    .info("analyzeUserSource: checkIpGeo")

                                return@flatMapCompletable requestCountryCode(context, "https://api.techniknews.net/ipgeo/", "countryCode")
                                    .timeout(15, TimeUnit.SECONDS)
                                    .doOnSuccess {
                                        AppLogger
                                            .tag("ip_issue")
                                            .info("analyzeUserSource: checkIpGeo.doOnSuccess")
                                        setTraffic(context, isCisCode(it), it)
                                    }
                                    .ignoreElement()
                            }
                        }
                } else {
                    SdkCore.getInstance().getEventBus().sendEvent("user_src_cnv_exists")
                    // Если cnvId не пустой, считаем трафик платным
                    setTraffic(context, true, "cnvId")
                    return@flatMapCompletable Completable.complete()
                }
            }
    }

    companion object {
        private var instance: UserSourceAnalyzer? = null

        fun getInstance(): UserSourceAnalyzer? {
            return instance
        }

        fun init(referrerParser: InstallReferrerHandler) {
            if (getInstance() == null) {
                instance = UserSourceAnalyzer(referrerParser)
            }
        }

        /**
         * Запрашивает код страны по IP
         */
        private fun requestIpCountry(context: Context,
                                     ipUrl: String,
                                     ipCountryField: String,
                                     emitter: SingleEmitter<String>) {
            val requestQueue: RequestQueue = Volley.newRequestQueue(context)
            val requestString = AppServer.url(ipUrl)
            AppLogger
                .tag("isActualIpRU: ip_issue")
                .log("Requesting URL $requestString")
            val request = StringRequest(Request.Method.GET, requestString,
                { response -> requestQueue.stop(); onIpResponse(ipCountryField, emitter, response) },
                { error -> requestQueue.stop(); onIpRequestError(emitter, error) })
            requestQueue.add(request)
        }

        /**
         * Обработчик ip запроса
         */
        private fun onIpRequestError(emitter: SingleEmitter<String>, error: VolleyError) {
            if (emitter.isDisposed) {
                return
            }

            AppLogger
                .tag("ip_issue")
                .log("isActualIpRU: Requesting got error: " + error.message)

            emitter.onSuccess("-")
        }

        /**
         * Обработчик ip запроса
         */
        private fun onIpResponse(ipCountryField: String, emitter: SingleEmitter<String>, response: String) {
            AppLogger
                .tag("ip_issue")
                .log("isActualIpRU: Requesting got response: $response")
            try {
                val root = JSONObject(response)
                val code = root.getString(ipCountryField)
                val coded = code.lowercase(Locale.getDefault())
                AppLogger
                    .tag("ip_issue")
                    .log("isActualIpRU: code = $coded")
                if (emitter.isDisposed) {
                    return
                }
                emitter.onSuccess(coded)
            } catch (e: JSONException) {
                AppLogger
                    .tag("ip_issue")
                    .log("isActualIpRU: e = " + e.message)
                if (emitter.isDisposed) {
                    return
                }
                AppLogger
                    .tag("ip_issue")
                    .log("isActualIpRU: Json parse error: $e")
                emitter.onSuccess("-")
            }

        }

        private fun setFlowTypePaid() {
            SdkCore.getInstance().getEventBus().setUserProperty("flowType", "b")
        }

        private fun emitCnvIdEmpty(emitter: SingleEmitter<Boolean>) {
            emitter.onSuccess(TextUtils.isEmpty(
                SdkCore.getInstance().getSourceStore().getCnvId()))
        }
    }
}
