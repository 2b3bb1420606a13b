/*
 * Forwards to the event bus of SdkCore's shared instance, unchanged.
 */
package eventlog

import android.os.Bundle
import bribeLio.SdkCore

fun logEvent(name: String, params: Bundle) = SdkCore.getInstance().eventBus.logEvent(name, params)
