/*
 * Keeps a simple-stack Backstack in a headless NavigatorFragment, added to the activity's
 * framework FragmentManager under one fixed tag. Builder.with stores a StateChanger; install finds
 * or adds the fragment, gives it the container and state changer, and returns the Backstack from
 * createNavigator(false). The static helpers look the fragment up by the same tag, so they find a
 * navigator only after install has run in that activity.
 */
package app.navigation;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.ViewGroup;

import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.History;
import com.zhuinden.simplestack.StateChanger;

import java.util.Collections;

/**
 * Installs the backstack of an activity into a retained NavigatorFragment and finds it again.
 */
public final class NavigationSupport {
    private static final String TAG = "NAVIGATOR_FRAGMENT";

    private NavigationSupport() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Throws NullPointerException when no navigator was installed in the activity. */
    public static Backstack findNavigator(Activity activity) {
        return findFragment(activity).getNavigator();
    }

    /** Hands a back press to the navigator: true when it went back a key. */
    public static boolean onBackPressed(Activity activity) {
        // Short-circuits: with no fragment or no navigator it returns false without calling
        // goBack.
        return isNavigatorReady(activity) && findNavigator(activity).goBack();
    }

    public static boolean isNavigatorReady(Activity activity) {
        NavigatorFragment fragment = findFragment(activity);
        return fragment != null && fragment.getNavigator() != null;
    }

    private static NavigatorFragment findFragment(Activity activity) {
        // Yields null when no fragment has this tag.
        return (NavigatorFragment) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    public static final class Builder {
        private StateChanger stateChanger;

        public Builder with(StateChanger stateChanger) {
            this.stateChanger = stateChanger;
            return this;
        }

        /** A retained fragment keeps its history: the new state changer is given it again. */
        public Backstack install(Activity activity, ViewGroup container, History<?> initialKeys) {
            NavigatorFragment fragment = findFragment(activity);
            if (fragment == null) {
                fragment = new NavigatorFragment();
                // initialKeys and the empty listener list are set only when the fragment is first
                // created; an install that finds an existing fragment ignores the initialKeys it
                // is passed.
                fragment.initialKeys = initialKeys;
                fragment.listeners = Collections.emptyList();
                FragmentManager fragmentManager = activity.getFragmentManager();
                // commitNow adds the fragment synchronously, so findFragment sees it as soon as
                // install returns.
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
            // Set on every install, so a found fragment points at this call's container and state
            // changer rather than earlier ones.
            fragment.container = container;
            fragment.stateChanger = stateChanger;
            return fragment.createNavigator(false);
        }
    }
}
