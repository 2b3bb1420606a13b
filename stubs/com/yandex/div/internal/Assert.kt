// Stand-in for DivKit's Assert (com.yandex.div.internal, not served on Maven Central): fail(message) reports the
// broken expectation to logcat (tag "DivKit") and returns, so the caller goes on.
package com.yandex.div.internal

import android.util.Log

object Assert {
    @JvmStatic
    fun fail(message: String) {
        Log.e("DivKit", message)
    }
}
