/*
 * Connects to Google Play Billing with growing retry delays, then loads details for three
 * subscription products and the user's active subscriptions. The connection is an RxJava
 * Completable driven by ConnectionListener, and once it completes, onConnected starts both the
 * product query and the purchase query. Purchase lists reach processPurchases either from the
 * billing client's update listener or from queryPurchases. That method acknowledges purchases,
 * reports them through NetworkMonitor and sets the subscribed flag in SubscriptionPrefs.
 * PurchaseStore tracks reported and pending tokens so repeated queries don't send a report twice;
 * init must run first, and dispose stops everything.
 */
package WI1cCpDU6qJmcfjfdqMYqeHrUp5m;

import network.NetworkMonitor;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import bribeLio.FlagStore;
import bribeLio.Initializable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import referrer.AnalyticsTracker;
import referrer.SourceStore;

public class BillingManager implements Initializable {

    /**
     * Static list shared by all instances; every entry is queried as SUBS, so cacheProductDetails
     * expects each result to carry subscription offer details.
     */
    private static final ArrayList<QueryProductDetailsParams.Product> subscriptionProducts = new ArrayList<>();

    static {
        BillingManager.subscriptionProducts.add(QueryProductDetailsParams.Product.newBuilder().setProductId("weekly").setProductType(BillingClient.ProductType.SUBS).build());
        BillingManager.subscriptionProducts.add(QueryProductDetailsParams.Product.newBuilder().setProductId("yearly").setProductType(BillingClient.ProductType.SUBS).build());
        BillingManager.subscriptionProducts.add(QueryProductDetailsParams.Product.newBuilder().setProductId("one_time_offer").setProductType(BillingClient.ProductType.SUBS).build());
    }

    private final Activity activity;
    private final NetworkMonitor networkMonitor;
    private final SourceStore sourceStore;
    private final AnalyticsTracker analytics;
    private final BillingClient billingClient;
    private final PurchaseStore purchaseStore;
    private final SubscriptionPrefs subscriptionPrefs;
    /**
     * Filled only by cacheProductDetails, keyed by product id, and rebuilt from scratch on each
     * successful query.
     */
    private final Map<String, ProductDetails> productDetailsById = new HashMap<>();
    /**
     * Per product id, the formatted price of the first pricing phase of the first offer.
     */
    private final HashMap<String, String> formattedPrices = new HashMap<>();
    /**
     * Each listener is called by notifySubscribed whenever a purchase sets the subscribed flag.
     */
    private final Set<SubscriptionListener> subscriptionListeners = new HashSet<>();
    private final AcknowledgePurchaseResponseListener acknowledgeListener = result -> logAcknowledgeResult(result);

    /**
     * Non-null while a connection attempt, including its retries, is in flight; connect uses it to
     * avoid starting a second one.
     */
    @Nullable
    private Disposable connectionDisposable;

    /**
     * Same guard role for the product query; set back to null in cacheProductDetails and dispose.
     */
    @Nullable
    private Disposable productDetailsDisposable;
    /**
     * Written by ConnectionListener through setConnected.
     */
    private boolean connected;
    private boolean productDetailsLoaded;
    /**
     * Exponents for the retry delays; connectionRetryCount is reset by ConnectionListener when
     * setup finishes, and queryRetryCount on a successful product query.
     */
    private int connectionRetryCount = 0;
    private int queryRetryCount = 0;

    public BillingManager(Activity activity, NetworkMonitor networkMonitor, SourceStore sourceStore, AnalyticsTracker analytics) {
        this.activity = activity;
        this.networkMonitor = networkMonitor;
        this.sourceStore = sourceStore;
        this.analytics = analytics;
        this.subscriptionPrefs = new SubscriptionPrefs(activity);
        this.purchaseStore = new PurchaseStore(subscriptionPrefs);
        // Every purchase update from the billing client arrives at onPurchasesUpdated through this
        // listener.
        this.billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener((result, purchases) -> onPurchasesUpdated(result, purchases)).build();
    }

    @Override
    public void init() {
        // Only the connection starts here; the product and purchase queries follow from
        // onConnected.
        connect();
    }

    private void connect() {
        // A connection attempt is already running, so this call is ignored.
        if (connectionDisposable != null) return;
        log("BillingManager connection started");
        // startConnection runs on the io scheduler, and results are observed on the main thread.
        // Each "retry" error resubscribes after a delay, which calls startConnection again with a
        // fresh ConnectionListener.
        connectionDisposable = Completable.create(this::startConnection).retryWhen(this::retryConnection).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> onConnected(), this::onConnectionFailed);
    }

    private Publisher<?> retryConnection(Flowable<Throwable> observable) throws Exception {
        // For each error, the returned timer triggers one resubscription when it fires, while a
        // returned error ends the chain at onConnectionFailed.
        return observable.flatMap((Function<Throwable, Publisher<?>>) this::shouldRetryConnection);
    }

    // Only errors marked "retry" are retried, after 3^n seconds
    private Publisher<?> shouldRetryConnection(final Throwable handler) throws Exception {
        if (handler instanceof IllegalStateException && Objects.equals(handler.getMessage(), "retry")) {
            // The counter is incremented before use, so the first retry waits 3^1 = 3 s, then 9 s,
            // then 27 s, with no cap on attempts.
            return Flowable.timer((long) (1 * StrictMath.pow(3, ++connectionRetryCount)), TimeUnit.SECONDS);
        }
        // Any other error stops retrying and goes on to the subscriber's error handler.
        return Flowable.error(handler);
    }

    private void startConnection(CompletableEmitter emitter) throws Exception {
        billingClient.startConnection(new ConnectionListener(this, emitter));
    }

    private void onConnected() throws Exception {
        // Cleared so a later connect call can start a new attempt.
        connectionDisposable = null;
        queryProductDetails();
        queryPurchases();
    }

    private void queryProductDetails() {
        log("BillingManager querying Product details started");
        if (productDetailsDisposable != null) return;
        // Uses the same delay scheme as the connection, driven by queryRetryCount; on success the
        // list goes to cacheProductDetails on the main thread.
        productDetailsDisposable = Single.create(this::fetchProductDetails).retryWhen(this::retryProductQuery).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::cacheProductDetails, this::onProductDetailsFailed);
    }

    private Publisher<?> retryProductQuery(Flowable<Throwable> observable) throws Exception {
        return observable.flatMap((Function<Throwable, Publisher<?>>) this::shouldRetryQuery);
    }

    // Only errors marked "retry" are retried, after 3^n seconds
    private Publisher<?> shouldRetryQuery(Throwable handler) throws Exception {
        if (handler instanceof IllegalStateException && Objects.equals(handler.getMessage(), "retry")) {
            // Sent on every retry, before the delay starts.
            analytics.sendEvent("query products try to retry");
            return Flowable.timer((long) (1 * StrictMath.pow(3, ++queryRetryCount)), TimeUnit.SECONDS);
        }
        return Flowable.error(handler);
    }

    private void fetchProductDetails(SingleEmitter<List<ProductDetails>> callback) throws Exception {
        QueryProductDetailsParams.Builder productDetailQueryBuilder = QueryProductDetailsParams.newBuilder();
        productDetailQueryBuilder.setProductList(subscriptionProducts);
        // The emitter is completed from the billing library's callback, not from this method;
        // handleProductDetailsResult decides between success and a retryable error.
        billingClient.queryProductDetailsAsync(productDetailQueryBuilder.build(), (result, details) -> {
            handleProductDetailsResult(callback, result, details);
        });
    }

    private void handleProductDetailsResult(SingleEmitter<List<ProductDetails>> callback, BillingResult result, List<ProductDetails> details) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            log("BillingManager querying Product details success");
            // Reset so that a later failure starts again at a 3 s delay.
            queryRetryCount = 0;
            // After dispose the emitter is disposed, and emitting is skipped.
            if (!callback.isDisposed()) {
                callback.onSuccess(details);
            }
        } else {
            log("BillingManager querying Product details failed");
            analytics.sendEvent("query products failed: " + result.getResponseCode());
            if (!callback.isDisposed()) {
                // Every non-OK code is treated as retryable, so shouldRetryQuery keeps scheduling
                // attempts with growing delays.
                callback.onError(new IllegalStateException("retry"));
            }
        }
    }

    private void cacheProductDetails(List<ProductDetails> details) throws Exception {
        // Both maps are rebuilt rather than merged, so a product missing from the latest result
        // disappears from them.
        productDetailsById.clear();
        formattedPrices.clear();
        for (ProductDetails d : details) {
            productDetailsById.put(d.getProductId(), d);
            // Takes the first offer and its first pricing phase; requireNonNull throws if a
            // product has no subscription offer details.
            var pricingPhase = Objects.requireNonNull(d.getSubscriptionOfferDetails()).get(0).getPricingPhases().getPricingPhaseList().get(0);
            formattedPrices.put(d.getProductId(), pricingPhase.getFormattedPrice());
        }
        // Set only after both maps are filled; the disposable is cleared so queryProductDetails
        // can run again.
        productDetailsLoaded = true;
        productDetailsDisposable = null;
    }

    private void onProductDetailsFailed(Throwable throwable) throws Exception {
        log("BillingManager querying Product details failed completely");
        analytics.sendEvent("query products completely failed");
    }

    /**
     * Disposing stops pending retry timers and suppresses later emissions; the billing connection
     * is closed afterwards.
     */
    public void dispose() {
        if (connectionDisposable != null) {
            connectionDisposable.dispose();
            connectionDisposable = null;
        }
        if (productDetailsDisposable != null) {
            productDetailsDisposable.dispose();
            productDetailsDisposable = null;
        }
        endConnection();
    }

    private void endConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A failure, a cancellation or an empty list falls back to querying current purchases, so
        // the subscribed flag is recomputed from the billing client's state.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            processPurchases(purchases);
        } else {
            queryPurchases();
        }
    }

    private void queryPurchases() {
        // The callback receives the list whatever the query's response code, as deliverPurchases
        // shows.
        queryActivePurchases(purchases -> processPurchases(purchases));
    }

    private void processPurchases(List<Purchase> purchases) {
        // Each purchase is acknowledged and reported before the subscribed flag is decided.
        for (Purchase purchase : purchases) acknowledgeAndSync(purchase);
        if (purchases.isEmpty()) {
            // With no active subscriptions, the flag is cleared and no subscription report is
            // sent.
            clearSubscription();
        } else {
            // hasForeign becomes true only when a PURCHASED purchase's first product id is absent
            // from PurchaseStore's ids. Example: [weekly, PURCHASED] with ids {} calls
            // notifySubscribed, but with ids {weekly} it clears the flag.
            Set<String> oursSubs = purchaseStore.getProductIds();
            boolean hasForeign = false;
            for (Purchase p : purchases) {
                if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !oursSubs.contains(p.getProducts().get(0))) hasForeign = true;
            }
            if (hasForeign) notifySubscribed();
            else clearSubscription();
            // Runs in both branches, for every purchase in the list.
            syncPurchases(purchases);
        }
    }

    private void acknowledgeAndSync(Purchase purchase) {
        // Only completed, unacknowledged purchases are acknowledged, and pending ones wait for a
        // later update. acknowledgeListener only logs the response.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(params, acknowledgeListener);
        }
        // The report is resent on every processPurchases call until the callback marks the token
        // as reported.
        if (!purchaseStore.isReported(purchase.getPurchaseToken())) {
            String cnv = sourceStore.getCnvId();
            String srvId = sourceStore.getSrvId();
            // Purchase time goes from milliseconds to whole seconds as an int, e.g. 12,345 ms
            // becomes 12.
            networkMonitor.reportPurchase(purchase.getOrderId(), purchase.getProducts().get(0), (int) (purchase.getPurchaseTime() / 1000), purchase.getPurchaseToken(), cnv, srvId, () -> removeReportedPurchase(purchase));
        }
    }

    private void removeReportedPurchase(Purchase purchase) {
        // NetworkMonitor calls this when the report completes; the token is then marked so
        // acknowledgeAndSync skips it.
        purchaseStore.addReported(purchase.getPurchaseToken());
    }

    private void logAcknowledgeResult(BillingResult result) {
        log("PaymentManager acknowledgePurchase: " + result.getResponseCode() + " " + result.getDebugMessage());
    }

    private void syncPurchases(final List<Purchase> active) {
        for (Purchase purchase : active) {
            // A token is marked pending before it is sent, so overlapping queries don't report the
            // same subscription twice.
            if (purchaseStore.isPending(purchase.getPurchaseToken())) continue;
            purchaseStore.addPending(purchase.getPurchaseToken());
            String cnv = sourceStore.getCnvId();
            String srvId = sourceStore.getSrvId();
            networkMonitor.reportSubscription(purchase.getProducts().get(0), purchase.getPurchaseToken(), cnv, srvId, aBoolean -> onPurchaseRegistered(purchase, aBoolean));
        }
    }

    private void onPurchaseRegistered(Purchase purchase, boolean success) {
        // On failure the token is unmarked and purchases are queried again, which resends it
        // through syncPurchases. On success it stays marked pending.
        if (!success) {
            purchaseStore.removePending(purchase.getPurchaseToken());
            queryPurchases();
        }
    }

    private void queryActivePurchases(final PurchasesCallback callback) {
        // Only subscriptions are queried; one-time products are not part of the result.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (result, purchases) -> deliverPurchases(callback, result, purchases));
    }

    private static void deliverPurchases(PurchasesCallback callback, BillingResult result, List<Purchase> purchases) {
        // The BillingResult is ignored, and the list is passed on as delivered.
        callback.onPurchasesResult(purchases);
    }

    private void notifySubscribed() {
        subscriptionPrefs.setSubscribed(true);
        // The flag is stored before listeners run, so a listener calling isSubscribed sees true.
        for (SubscriptionListener l : subscriptionListeners) l.onSubscribed();
    }

    private void clearSubscription() {
        // Listeners are not told when the flag is cleared.
        subscriptionPrefs.setSubscribed(false);
    }

    private void onConnectionFailed(Throwable throwable) throws Exception {
        log("BillingManager connection failed completely");
    }

    // Accessors used by ConnectionListener
    static void setConnected(BillingManager manager, boolean connected) {
        manager.connected = connected;
    }

    static void setConnectionRetries(BillingManager manager, int count) {
        manager.connectionRetryCount = count;
    }

    static void logMessage(BillingManager manager, String msg) {
        manager.log(msg);
    }

    private void log(String msg) {
        // Debug output appears only while FlagStore is enabled.
        if (FlagStore.INSTANCE.getEnabled()) {
            Log.d("TerraSDK", msg);
        }
    }

    public boolean isSubscribed() {
        // Reads the stored flag, which reflects the last purchase update or query handled by
        // processPurchases.
        log(String.valueOf(subscriptionPrefs.isSubscribed()));
        return subscriptionPrefs.isSubscribed();
    }

    private interface PurchasesCallback {
        void onPurchasesResult(List<Purchase> purchases);
    }

    public interface SubscriptionListener {
        void onSubscribed();
    }
}
