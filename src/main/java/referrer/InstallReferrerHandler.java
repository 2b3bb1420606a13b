/*
 * Reads the Play install referrer, parses it as an ampersand-separated query string, stores the
 * decoded values through SourceStore, mirrors known keys to analytics user properties, and fires a
 * conversion postback when a cnv_id is present and no postback is recorded as sent. parseReferrer
 * wraps this in a Completable: subscribing opens the referrer client, ReferrerConnectionListener
 * turns the setup response into a ConnectionCallback, and ReferrerResultAdapter either fails the
 * emitter or hands it to onReferrerReady. Two flags in "ReferrerPrefs" persist across launches:
 * whether install details were captured and whether a postback succeeded. Completion sets
 * hasSucceeded, so a SuccessCallback registered later still fires.
 */
package referrer;

import network.NetworkMonitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import app.bootstrap.UserStateStore;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import bribeLio.Initializable;

import logging.AppLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class InstallReferrerHandler implements Initializable {
    private final AnalyticsTracker analyticsTracker;
    private final InstallReferrerClient referrerClient;
    private final NetworkMonitor postbackSender;
    private final SourceStore sourceStore;
    private final SharedPreferences prefs;
    /**
     * Held so setSuccessCallback can be called before or after the flow finishes; together with
     * hasSucceeded, a success is delivered once it is known, whichever comes first.
     */
    private SuccessCallback successCallback;
    private boolean hasSucceeded;

    interface ConnectionCallback {
        void onError();

        void onSuccess();
    }

    /**
     * Turns the client's setup response code into analytics events and a ConnectionCallback call;
     * only OK reaches onSuccess.
     */
    private static class ReferrerConnectionListener implements InstallReferrerStateListener {
        private final AnalyticsTracker analyticsTracker;
        private final ConnectionCallback callback;

        ReferrerConnectionListener(AnalyticsTracker analyticsTracker, ConnectionCallback callback) {
            this.analyticsTracker = analyticsTracker;
            this.callback = callback;
        }

        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            Bundle params = new Bundle();
            // Example: SERVICE_UNAVAILABLE sends "referrer_connect_failed" with error
            // "service_unavailable", then onError fails the Completable; unrecognised codes fail
            // it too but send no event.
            switch (responseCode) {
                case InstallReferrerClient.InstallReferrerResponse.OK:
                    analyticsTracker.sendEvent("referrer_connected");
                    callback.onSuccess();
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    params.putString("error", "service_unavailable");
                    analyticsTracker.sendEvent("referrer_connect_failed", params);
                    callback.onError();
                    break;
                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    params.putString("error", "feature_not_supported");
                    analyticsTracker.sendEvent("referrer_connect_failed", params);
                    callback.onError();
                    break;
                case InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR:
                    params.putString("error", "permission_error");
                    analyticsTracker.sendEvent("referrer_connect_failed", params);
                    callback.onError();
                    break;
                default:
                    callback.onError();
                    break;
            }
        }

        /**
         * Disconnection is ignored: there is no reconnect, so the emitter ends only through a
         * setup result or through disposal.
         */
        @Override
        public void onInstallReferrerServiceDisconnected() {
        }
    }

    public InstallReferrerHandler(Context context, AnalyticsTracker analyticsTracker, NetworkMonitor postbackSender, SourceStore sourceStore) {
        this.analyticsTracker = analyticsTracker;
        this.postbackSender = postbackSender;
        this.sourceStore = sourceStore;
        prefs = context.getSharedPreferences("ReferrerPrefs", Context.MODE_PRIVATE);
        // The client is built once per handler, but a connection is opened on each subscription to
        // parseReferrer.
        referrerClient = InstallReferrerClient.newBuilder(context).build();
    }

    @Override
    public void init() {
    }

    /**
     * True only while no postback is marked sent and an earlier parse has stored a cnv_id.
     */
    public boolean shouldSendReferrer() {
        return !prefs.getBoolean("referrer_has_been_sent", false) && sourceStore.getCnvId() != null;
    }

    public Completable parseReferrer(final String referrerUrl) {
        analyticsTracker.sendEvent("rf_start_parse");
        // "rf_start_parse" is sent when this is called, but nothing connects until subscription.
        // The connection starts on the io scheduler and completion is observed on the main thread;
        // because doOnComplete comes after observeOn, onFlowComplete runs on the main thread.
        return Completable.create(emitter -> startReferrerConnection(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(this::onFlowComplete);
    }

    private void onPostbackFailed() {
        analyticsTracker.sendEvent("postback_failed");
    }

    private void startReferrerConnection(CompletableEmitter emitter) throws Exception {
        // Skips the connection only when details were captured before and the user is paid; an
        // unpaid user has the referrer read and parsed again each time.
        if (prefs.getBoolean("install_details_has_been_captured", false)) {
            if (UserStateStore.requireInstance().isPaidUser()) {
                emitter.onComplete();
                return;
            }
        }
        ConnectionCallback connectionCallback = new ReferrerResultAdapter(this, emitter);
        ReferrerConnectionListener listener = new ReferrerConnectionListener(analyticsTracker, connectionCallback);
        referrerClient.startConnection(listener);
        // Disposing the subscription ends the client connection.
        emitter.setCancellable(referrerClient::endConnection);
    }

    /**
     * Stores the raw link first, even when null or empty, then returns false only for an empty
     * link, which makes onReferrerReady fail the emitter.
     */
    private Boolean parseReferrerLink(String rawLink) {
        sourceStore.setReferrerUrl(rawLink);
        if (TextUtils.isEmpty(rawLink)) {
            analyticsTracker.sendEvent("rf_empty_link");
            return false;
        }
        Map<String, String> params = new HashMap<>();

        // Split the referrer query string into key/value pairs
        String[] parts = rawLink.split("&");
        for (String part : parts) {
            // The limit of 2 keeps later '=' inside the value: "a=b=c" gives key "a", value "b=c".
            // A part with no '=' is dropped, and a repeated key keeps its last value. Example:
            // "src=ads&cnv_id=12%3A3&x" stores src "ads" and cnv_id "12:3".
            String[] pair = part.split("=", 2);
            if (pair.length == 2) {
                params.put(Uri.decode(pair[0]), Uri.decode(pair[1]));
            }
        }
        analyticsTracker.sendEvent("install_event_mine", toBundle(params));
        sourceStore.setParams(params);
        // Keys missing from this referrer leave any value stored earlier in SourceStore untouched.
        if (params.containsKey("src")) {
            sourceStore.setSource(params.get("src"));
            analyticsTracker.setUserProperty("source_user", params.get("src"));
        }
        if (params.containsKey("country")) {
            sourceStore.setCountry(params.get("country"));
            analyticsTracker.setUserProperty("country", params.get("country"));
        }
        if (params.containsKey("zone_id")) {
            sourceStore.setZoneId(params.get("zone_id"));
            analyticsTracker.setUserProperty("zone_id", params.get("zone_id"));
        }
        if (params.containsKey("cnv_id")) {
            sourceStore.setCnvId(params.get("cnv_id"));
            analyticsTracker.setUserProperty("cnv_id", params.get("cnv_id"));
        }
        if (params.containsKey("srv_id")) {
            sourceStore.setSrvId(params.get("srv_id"));
            analyticsTracker.setUserProperty("srv_id", params.get("srv_id"));
        }
        if (params.containsKey("gclid")) {
            sourceStore.setGclid(params.get("gclid"));
            analyticsTracker.setUserProperty("gclid", params.get("gclid"));
        }
        if (params.containsKey("sen")) {
            sourceStore.setSenId(params.get("sen"));
            analyticsTracker.setUserProperty("sen", params.get("sen"));
        }
        // The result is true either way, so the postback's outcome never affects the Completable.
        if (!params.containsKey("cnv_id")) {
            return true;
        } else if (prefs.getBoolean("referrer_has_been_sent", false)) {
            return true;
        }
        analyticsTracker.sendEvent("postback_should_be_sent");
        // srv_id is null when absent. Only success marks the referrer as sent; failure just logs,
        // so a later run with a cnv_id tries again.
        postbackSender.sendPostback(params.get("cnv_id"), params.get("srv_id"), "event1", null, toBundle(params), this::onPostbackSucceeded, this::onPostbackFailed);
        return true;
    }

    private Bundle toBundle(Map<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : params.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }
        return bundle;
    }

    /**
     * Called by ReferrerResultAdapter after an OK setup. If the client isn't ready or a
     * RemoteException occurs, rawLink stays null, parsing returns false and the emitter fails. The
     * captured flag is written only after a successful parse. The isDisposed checks avoid
     * signalling a subscriber that has already gone.
     */
    void onReferrerReady(CompletableEmitter emitter) {
        String rawLink = null;
        try {
            if (referrerClient.isReady()) {
                rawLink = referrerClient.getInstallReferrer().getInstallReferrer();
                AppLogger.tag("Referrer").log("url %s", rawLink);
                Bundle params = new Bundle();
                params.putString("link", rawLink);
                analyticsTracker.sendEvent("rf_link", params);
            } else {
                analyticsTracker.sendEvent("referrer_isnt_ready");
            }
        } catch (RemoteException err) {
            Bundle params = new Bundle();
            params.putString("error", err.getMessage());
            analyticsTracker.sendEvent("referrer_remote_exception", params);
        }
        if (parseReferrerLink(rawLink)) {
            prefs.edit().putBoolean("install_details_has_been_captured", true).apply();
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        } else if (!emitter.isDisposed()) {
            emitter.onError(new IllegalStateException("parsing was failed"));
        }
    }

    private void onPostbackSucceeded() {
        analyticsTracker.sendEvent("postback_succeeded");
        markReferrerSent();
    }

    private void onFlowComplete() {
        if (successCallback != null) {
            successCallback.onSuccess();
        }
        hasSucceeded = true;
    }

    /**
     * Replaces any earlier callback; if the flow already completed, the new callback fires at
     * once.
     */
    public void setSuccessCallback(SuccessCallback successCallback) {
        this.successCallback = successCallback;
        if (hasSucceeded) {
            successCallback.onSuccess();
        }
    }

    /**
     * Persists the flag read by shouldSendReferrer and parseReferrerLink, which stops further
     * postbacks.
     */
    public void markReferrerSent() {
        prefs.edit().putBoolean("referrer_has_been_sent", true).apply();
    }

    public interface SuccessCallback {
        void onSuccess();
    }
}
