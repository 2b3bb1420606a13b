package WI1cCpDU6qJmcfjfdqMYqeHrUp5m;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import duUM5d5h0AQDL0.Se2kCsKZQYZk901g;

class ConnectionListener implements BillingClientStateListener {
    final BillingManager manager;
    final Se2kCsKZQYZk901g emitter;

    ConnectionListener(BillingManager manager, Se2kCsKZQYZk901g emitter) {
        this.manager = manager;
        this.emitter = emitter;
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingManager.logMessage(this.manager, "BillingManager connection failed");
        BillingManager.setConnected(this.manager, false);
        if (!emitter.flIlF4ZzuSWFx2x5mmnNfknqjaV6()) {
            this.emitter.onError(new IllegalStateException("retry"));
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        BillingManager.logMessage(this.manager, "BillingManager connection success");
        BillingManager.setConnectionRetries(this.manager, 0);
        BillingManager.setConnected(this.manager, true);
        if (!emitter.flIlF4ZzuSWFx2x5mmnNfknqjaV6()) {
            this.emitter.onComplete();
        }
    }
}
