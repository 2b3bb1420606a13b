/*
 * A retained fragment that owns a simple-stack Backstack and ties it to the fragment lifecycle.
 * Package-private fields are filled in before createNavigator runs. That method builds the
 * Backstack once from those fields, restores state that onSaveInstanceState stored under
 * "NAVIGATOR_STATE_BUNDLE", and attaches the state changer unless the fragment is being recreated.
 * After that, onPause and onResume detach and reattach the state changer, onDestroyView flushes a
 * pending change and drops view references, and onDestroy finalizes scopes. Every lifecycle
 * override dereferences navigator without a null check, so createNavigator must have run first.
 */
package app.navigation;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zhuinden.simplestack.ScopedServices;
import com.zhuinden.simplestack.StateChanger;
import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.KeyFilter;
import com.zhuinden.simplestack.navigator.Navigator;
import com.zhuinden.simplestack.GlobalServices;
import com.zhuinden.simplestack.KeyParceler;
import com.zhuinden.statebundle.StateBundle;

import java.util.Collections;
import java.util.List;

@TargetApi(11)
public final class NavigatorFragment
        extends Fragment {

    public NavigatorFragment() {
        // Retaining the instance keeps the navigator field alive across activity recreation, so a
        // later createNavigator call reuses the existing Backstack instead of building a new one.
        setRetainInstance(true);
    }

    /**
     * @return the navigator used within the fragment.
     */
    public Backstack getNavigator() {
        return navigator;
    }

    ViewGroup container;
    Backstack.BackHandlingModel backHandlingModel;
    GlobalServices globalServices;
    ScopedServices scopedServices;
    KeyFilter keyFilter;
    KeyParceler keyParceler;
    Backstack.StateClearStrategy stateClearStrategy;
    boolean hasChildView;

    /**
     * Defaults to an empty list, so setup receives a non-null list when no keys were assigned.
     */
    List<?> initialKeys = Collections.emptyList();

    /**
     * Set in onCreate and read in createNavigator, so onCreate must run first for saved state to
     * be restored.
     */
    Bundle savedState;

    /**
     * Iterated without a null check in createNavigator, so it must be assigned before that call.
     */
    List<Backstack.CompletionListener> listeners;

    Backstack navigator;

    StateChanger stateChanger;

    Backstack createNavigator(boolean isRecreating) {
        if(this.navigator == null) {
            Backstack navigator = new Backstack();
            this.navigator = navigator;
            navigator.setBackHandlingModel(backHandlingModel);
            navigator.setKeyFilter(keyFilter);
            navigator.setKeyParceler(keyParceler);
            navigator.setStateClearStrategy(stateClearStrategy);
            if(scopedServices != null) {
                navigator.setScopedServices(scopedServices);
            }
            if(globalServices != null) {
                navigator.setGlobalServices(globalServices);
            }
            navigator.setup(initialKeys);
            for(Backstack.CompletionListener listener : listeners) {
                navigator.addStateChangeCompletionListener(listener);
            }

            // Saved state is applied only when the Backstack is first built, after setup and
            // listener registration; savedState is null on a fresh start.
            if(this.savedState != null) {
                StateBundle stateBundle = this.savedState.getParcelable("NAVIGATOR_STATE_BUNDLE");
                navigator.fromBundle(stateBundle);
            }
        }
        // On recreation the navigator already holds its state, so the state changer is applied
        // only on a fresh start.
        if(!isRecreating) {
            navigator.setStateChanger(stateChanger);
        }
        return navigator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        savedState = savedInstanceState;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        navigator.finalizeScopes();
    }

    @Override
    public void onDestroyView() {
        navigator.executePendingStateChange();
        // The pending state change is executed first, then view references are cleared so the
        // retained fragment does not keep the destroyed view hierarchy.
        stateChanger = null;
        container = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        navigator.detachStateChanger();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        navigator.reattachStateChanger();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(hasChildView) {
            // Only the container's first child is persisted, and container must be non-null
            // whenever hasChildView is true.
            Navigator.persistViewToState(
                    container.getChildAt(0)
            );
        }
        // Stored under the same key that createNavigator reads back.
        outState.putParcelable("NAVIGATOR_STATE_BUNDLE", navigator.toBundle());
    }
}
