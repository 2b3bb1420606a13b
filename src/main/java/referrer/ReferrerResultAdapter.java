/*
 * Passes the connection outcome to the Completable: an error sends "rf_on_error" on the SdkCore
 * event bus and fails the emitter unless it is disposed, while success hands the emitter to
 * onReferrerReady, which completes or fails it.
 */
package referrer;

import bribeLio.SdkCore;

import io.reactivex.CompletableEmitter;

class ReferrerResultAdapter implements InstallReferrerHandler.ConnectionCallback {
    final InstallReferrerHandler handler;
    final CompletableEmitter emitter;

    ReferrerResultAdapter(InstallReferrerHandler handler, CompletableEmitter emitter) {
        this.handler = handler;
        this.emitter = emitter;
    }

    @Override
    public void onError() {
        SdkCore.getInstance().getEventBus().sendEvent("rf_on_error");
        if (!emitter.isDisposed()) {
            emitter.onError(new IllegalStateException("parsing was failed"));
        }
    }

    @Override
    public void onSuccess() {
        handler.onReferrerReady(emitter);
    }
}
