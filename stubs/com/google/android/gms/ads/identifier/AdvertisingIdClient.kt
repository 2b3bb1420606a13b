// Stand-in for Google Play services' AdvertisingIdClient: the advertising id is a random UUID made once
// and kept in the app's SharedPreferences (file "advertising_id"); ad tracking is never limited.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

object AdvertisingIdClient {
    class Info(val id: String, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    @Synchronized
    fun getAdvertisingIdInfo(context: Context): Info {
        val prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE)
        val id = prefs.getString("id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("id", it).apply() }
        return Info(id, false)
    }
}
