package app.navigation;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zhuinden.simplestack.Hvij5aAHqxy9GWhTjFzL7HWI5JeYY;
import com.zhuinden.simplestack.I0XFkNm70L6WlI;
import com.zhuinden.simplestack.YaFqABwlUtm;
import com.zhuinden.simplestack.c0hR64qjbfyzzYNQ;
import com.zhuinden.simplestack.d6FampykU84Dcy1tmm;
import com.zhuinden.simplestack.kDFPpOvulITb8AL;
import com.zhuinden.simplestack.mYG5mw8rw7dCDfKxkdEkp;
import com.zhuinden.statebundle.StateBundle;

import java.util.Collections;
import java.util.List;

@TargetApi(11)
public final class NavigatorFragment
        extends Fragment {

    public NavigatorFragment() {
        // The fragment is retained across configuration changes, so the navigator built here
        // outlives its activity.
        setRetainInstance(true);
    }

    /**
     * @return the navigator used within the fragment.
     */
    public YaFqABwlUtm getNavigator() {
        return navigator;
    }

    ViewGroup container;
    d6FampykU84Dcy1tmm persistor;
    kDFPpOvulITb8AL dispatcher;
    Hvij5aAHqxy9GWhTjFzL7HWI5JeYY services;
    c0hR64qjbfyzzYNQ keyChangeHandler;
    mYG5mw8rw7dCDfKxkdEkp stateChanger;
    com.zhuinden.simplestack.YaFqABwlUtm.ZumAL42ioztarRou backstackPolicy;
    boolean hasChildView;

    List<?> initialStates = Collections.emptyList();

    Bundle savedState;

    List<com.zhuinden.simplestack.YaFqABwlUtm.leRm2vBPT8g8CCRe7> listeners;

    YaFqABwlUtm navigator;

    I0XFkNm70L6WlI viewKey;

    /**
     * Builds the navigator only on the first call; all fields must be set before then, and
     * listeners must be non-null or the loop throws.
     */
    YaFqABwlUtm createNavigator(boolean isRecreating) {
        if(this.navigator == null) {
            YaFqABwlUtm navigator = new YaFqABwlUtm();
            this.navigator = navigator;
            navigator.YbXAgGJC34r1GcHuF(persistor);
            navigator.r3BpDsAnXhswkeilnV0kbev1kp3i(keyChangeHandler);
            navigator.hnG7eFOkNuhXAiufLbo3(stateChanger);
            navigator.eiPCCnXPi8(backstackPolicy);
            if(services != null) {
                navigator.orzdXQaMuu0nQW12L3Ic9(services);
            }
            if(dispatcher != null) {
                navigator.ZSlohoCgjtolf(dispatcher);
            }
            navigator.TjhhVRNaHTrrtW6eoYRhc27n0a3(initialStates);
            for(com.zhuinden.simplestack.YaFqABwlUtm.leRm2vBPT8g8CCRe7 listener : listeners) {
                navigator.ysvVhg7nA51x3(listener);
            }

            // Restores from the bundle that onSaveInstanceState writes; both sides must use the
            // same key.
            if(this.savedState != null) {
                StateBundle stateBundle = this.savedState.getParcelable("NAVIGATOR_STATE_BUNDLE");
                navigator.flIlF4ZzuSWFx2x5mmnNfknqjaV6(stateBundle);
            }
        }
        // On recreation the navigator already holds its state, so the view key is applied only on
        // a fresh start.
        if(!isRecreating) {
            navigator.ZDGNUnfotH276h0a3Q64rF(viewKey);
        }
        return navigator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for createNavigator, which reads it when building the navigator.
        savedState = savedInstanceState;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requires createNavigator to have run first; otherwise navigator is null here.
        navigator.EA3gXw0i3Ogjl00d6();
    }

    @Override
    public void onDestroyView() {
        // Drops view references before super, so the retained fragment keeps no views of the
        // destroyed activity.
        navigator.oR8IdfX0VXbQuo5pgrlcL3AP();
        viewKey = null;
        container = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The navigator pauses before super.onPause and resumes after super.onResume.
        navigator.yjNORue8KRxE();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        navigator.F0PiiOTMUxMR3i6T11();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the container's first child is persisted, and container must be non-null when
        // hasChildView is true.
        if(hasChildView) {
            d6FampykU84Dcy1tmm.M5ussp4qLEABEs(
                    container.getChildAt(0)
            );
        }
        outState.putParcelable("NAVIGATOR_STATE_BUNDLE", navigator.toBundle());
    }
}
