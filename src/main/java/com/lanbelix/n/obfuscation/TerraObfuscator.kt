/*
 * admobDecode returns value itself for any context, so its output always equals its input.
 */
package com.lanbelix.n.obfuscation

import android.content.Context

/**
 * The app's string hider. It decodes nothing: the ad-unit ids AdProvider hands it are passed on
 * as they are stored.
 */
class TerraObfuscator {
    fun admobDecode(value: String, context: Context): String = value
}
