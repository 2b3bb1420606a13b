/*
 * Persists one boolean in a private SharedPreferences file and exposes it through a process-wide
 * singleton. init must run before requireInstance, and repeated init calls keep the first
 * instance. hasFlowType tells an unset value apart from a stored false, which isPaidUser cannot
 * do.
 */
package app.bootstrap;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's traffic type, kept across launches: paid (the black flow) or organic (the white
 * flow). It is unknown until the traffic source has been analyzed.
 */
public class UserStateStore {
    private static final String PREFS = "user_state";
    private static final String KEY_PAID = "is_paid_traffic";

    // Public, so Kotlin callers read it as UserStateStore.instance
    public static UserStateStore instance;

    private final SharedPreferences prefs;

    private UserStateStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold the Activity or
            // Service that called init.
            instance = new UserStateStore(context.getApplicationContext());
        }
    }

    public static UserStateStore getInstance() {
        return instance;
    }

    public static UserStateStore requireInstance() {
        if (instance == null) {
            throw new IllegalStateException("UserStateStore.init was not called");
        }
        return instance;
    }

    public boolean isPaidUser() {
        // An unset value reads as false, the same as a stored organic result.
        return prefs.getBoolean(KEY_PAID, false);
    }

    public void setPaidTraffic(boolean paid) {
        // apply writes to disk in the background, and the new value is visible to reads at once.
        prefs.edit().putBoolean(KEY_PAID, paid).apply();
    }

    /** True once the traffic type has been set. */
    public boolean hasFlowType() {
        return prefs.contains(KEY_PAID);
    }
}
