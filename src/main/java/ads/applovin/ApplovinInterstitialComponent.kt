package ads.applovin

import ad.loadstate.LoadListener
import ad.loadstate.LoadState
import ads.core.AdsException
import androidx.activity.ComponentActivity
import app.bootstrap.WorkScheduler
import app.lifecycle.isActive
import logging.AppLogger
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ApplovinInterstitialComponent {

    // Fails the pending load when the hosting activity is no longer usable.
    class ActivityGuardCallback(
        private val activity: ComponentActivity,
        private val cmp: ApplovinInterstitialComponent
    ) : WorkScheduler.Consumer<LoadListener> {
        override fun invoke(listener: LoadListener) {
            if (!activity.isActive) {
                val err = AdsException(-3, "guard loading")
                // The order is failure notice, reset to Idle, listener callback, then the queued
                // actions.
                cmp.notifyLoadState(LoadState.LoadingFailed(err))
                cmp.state = State.Idle
                listener.onFailed(err)
                cmp.loadStateActions.run()
            }
        }
    }

    class DisplayedCallback : WorkScheduler.Consumer<LoadListener> {
        override fun invoke(listener: LoadListener) {
            listener.onDisplayed()
        }
    }

    private var timeoutJob : Job? = null

    /**
     * Elapsed time is kept in a shared LongRef, advanced by 1000 ms per tick rather than read from
     * a clock, so a timeout of 5 seconds ends the loop once the counter reaches 5000.
     */
    private suspend fun CoroutineScope.setupTimeoutCoroutine(component: ApplovinInterstitialComponent, startTime: Ref.LongRef) {
        component.apply {
            // Without a timeout, no job is launched and the load is never failed here.
            if (timeout == null) return
            timeoutJob = launch(Dispatchers.Main) {
                AppLogger.tag(this@apply.adName).log("$logTag Launch timeout. State is terminated? ${state.available}")
                // Polls once per second until the state settles or the timeout elapses.
                while (!state.available && startTime.element < TimeUnit.SECONDS.toMillis(timeout)) {
                    delay(1000)
                    startTime.element += 1000
                    AppLogger.tag(this@apply.adName).log("$logTag Time is elapsed ${TimeUnit.MILLISECONDS.toSeconds(startTime.element)} seconds")
                }
                // The state is checked again because it may have settled during the last delay.
                if (!state.available) {
                    state = State.Idle
                    notifyLoadState(
                        LoadState.LoadingFailed(
                        AdsException(-24, "timeout exception"))
                    )
                    loadStateActions.addListener {
                        it.onLoaded()
                        loadStateActions.run()
                    }
                }
            }
        }
    }
}
