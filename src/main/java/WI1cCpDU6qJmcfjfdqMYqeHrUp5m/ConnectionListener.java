/*
 * Receives the billing client's connection callbacks for one attempt and turns them into the
 * result of the Completable that BillingManager.connect subscribes to, while updating the
 * manager's connected flag and retry counter.
 */
package WI1cCpDU6qJmcfjfdqMYqeHrUp5m;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import io.reactivex.CompletableEmitter;

class ConnectionListener implements BillingClientStateListener {
    final BillingManager manager;
    final CompletableEmitter emitter;

    ConnectionListener(BillingManager manager, CompletableEmitter emitter) {
        this.manager = manager;
        this.emitter = emitter;
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingManager.logMessage(this.manager, "BillingManager connection failed");
        BillingManager.setConnected(this.manager, false);
        // A disconnect is signalled as the "retry" error, which shouldRetryConnection answers with
        // a delay and a fresh attempt.
        if (!emitter.isDisposed()) {
            this.emitter.onError(new IllegalStateException("retry"));
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        BillingManager.logMessage(this.manager, "BillingManager connection success");
        // Any setup result completes the emitter; resetting the counter makes the next retry wait
        // 3 s again.
        BillingManager.setConnectionRetries(this.manager, 0);
        BillingManager.setConnected(this.manager, true);
        if (!emitter.isDisposed()) {
            this.emitter.onComplete();
        }
    }
}
