/*
 * Turns an AppLovin MaxError into an AdsException and reports it on the held LoadListener, also
 * recording a LoadingFailed state and resetting the ApplovinInterstitialComponent to Idle through
 * the component's own methods.
 */
package ads.applovin

import android.app.Activity
import actions.Action
import ad.loadstate.LoadListener
import ad.loadstate.LoadState
import ads.core.AdsException
import com.applovin.mediation.MaxError
import app.lifecycle.isLifecycleAlive

/**
 * The activity is only used to decide whether the component's job is cancelled.
 */
class LoadFailureAction(
    private val activity: Activity,
    private val error: MaxError,
    private val component: ApplovinInterstitialComponent
) : Action<LoadListener> {
    override fun invoke(obj: LoadListener) {
        // The only difference between branches is that cancelJob runs just while the activity is
        // alive.
        if (isLifecycleAlive(activity)) {
            component.run {
                cancelJob()
                // Code and message are copied into one AdsException, and that same object goes to
                // trackAction and to onFailed.
                val exception = AdsException(error.code, error.message)
                trackAction(LoadState.LoadingFailed(exception))
                // Idle is posted before onFailed, so the listener already sees the reset state.
                postState(ApplovinInterstitialComponent.State.Idle)
                obj.onFailed(exception)
                // Queued state actions are cancelled after the listener has been notified.
                stateActions.cancel()
            }
        } else {
            component.run {
                val exception = AdsException(error.code, error.message)
                trackAction(LoadState.LoadingFailed(exception))
                postState(ApplovinInterstitialComponent.State.Idle)
                obj.onFailed(exception)
                stateActions.cancel()
            }
        }
    }
}
