package com.yandex.mobile.ads.impl

import android.content.Context

internal class SensitiveModeDetector(
    private val sensitiveModeChecker: SensitiveModeChecker,
) {

    /**
     * Checks if the sensitive mode is off.
     *
     * @param context The current application or activity [Context] instance.
     * @return True if the sensitive mode is off, false if it is on.
     */
    public fun isSensitiveModeOff(context: Context): Boolean {
        // Negates the checker, so an enabled sensitive mode yields false.
        return !sensitiveModeChecker.isSensitiveModeEnabled(context)
    }
}
