package ads.applovin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref

/**
 * Runs the timeout block each time the owner reaches the STARTED state.
 */
internal suspend fun LifecycleOwner.setupTimeout(
    component: ApplovinInterstitialComponent, timeoutRef: Ref.LongRef
) = repeatOnLifecycle(Lifecycle.State.STARTED) {
    // repeatOnLifecycle cancels this block below STARTED, so each restart launches the timeout
    // anew; the elapsed time in timeoutRef is kept.
    with(component) { setupTimeoutCoroutine(component, timeoutRef) }
}
