package ads.applovin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.T4LgvC4dqd1NE

/**
 * Runs the timeout block each time the owner reaches the STARTED state.
 */
internal suspend fun LifecycleOwner.setupTimeout(
    component: ApplovinInterstitialComponent, timeoutRef: T4LgvC4dqd1NE
) = repeatOnLifecycle(Lifecycle.State.STARTED) {
    // repeatOnLifecycle cancels this block below STARTED, so each restart builds a new
    // SetupTimeoutCoroutine.
    SetupTimeoutCoroutine(component, timeoutRef).invoke(this)
}
