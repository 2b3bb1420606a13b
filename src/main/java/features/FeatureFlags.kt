/*
 * init makes the one instance on its first call and ignores later calls; getInstance is null until
 * then. The flag holds only for "true" in any letter case.
 */
package features

import android.content.Context
import bribeLio.SdkCore

/** Switches the remote config turns on; read after FeatureFlags.init. */
class FeatureFlags private constructor() {
    fun isAlternativeDesign(): Boolean =
        SdkCore.getInstance().remoteConfigManager.getString("alternative_design", "false").toBoolean()

    companion object {
        private var instance: FeatureFlags? = null

        fun init(context: Context) {
            if (instance == null) instance = FeatureFlags()
        }

        fun getInstance(): FeatureFlags? = instance
    }
}
