/*
 * Wraps NetworkMonitor.checkAppHealth: each answer is parsed into an AppHealth, stored in private
 * preferences and compared with the stored flag read before the write. isBanned and getInfo read
 * only the stored values, so they reflect the last answer, or not banned with no package before
 * any.
 */
package com.lanbelix.sdk.health

import android.content.Context
import health.AppHealth
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import network.NetworkMonitor
import referrer.AnalyticsTracker

/**
 * Keeps the last app health the server reported. When the app turns banned, the new health is
 * sent once on [appHealthChanges] (the app then opens its new-app screen).
 */
class AppHealthManager(
    context: Context,
    private val networkMonitor: NetworkMonitor,
    private val analytics: AnalyticsTracker
) {
    private val prefs = context.getSharedPreferences("app_health_prefs", Context.MODE_PRIVATE)
    private val changes = PublishSubject.create<AppHealth>()

    val appHealthChanges: Observable<AppHealth> get() = changes

    /** An unreachable server leaves the stored health as it was. */
    fun check() {
        networkMonitor.checkAppHealth { answer ->
            if (answer == null) return@checkAppHealth
            // A missing banned key reads as false and a missing or empty new_app as null:
            // {"banned":true} gives AppHealth(true, null).
            val health = AppHealth(answer.optBoolean("banned"), answer.optString("new_app").ifEmpty { null })
            // Computed before the write below, after which isBanned() would already return the new
            // value; banned to banned, or banned to not banned, emits nothing.
            val turnedBanned = health.banned && !isBanned()
            // Both keys are overwritten on every answer, so a not-banned answer clears a stored
            // ban; apply() writes asynchronously.
            prefs.edit().putBoolean("banned", health.banned).putString("new_app", health.newAppPackage).apply()
            if (turnedBanned) {
                analytics.sendEvent("app_banned")
                // A PublishSubject reaches only current subscribers; one subscribing later misses
                // this event.
                changes.onNext(health)
            }
        }
    }

    fun isBanned(): Boolean = prefs.getBoolean("banned", false)

    fun getInfo(): AppHealth = AppHealth(isBanned(), prefs.getString("new_app", null))
}
