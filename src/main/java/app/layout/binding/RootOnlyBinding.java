/*
 * Wraps the root of the snc_get_data layout without looking up any children, so the binding holds
 * only that root. inflate builds the tree, attaches it if asked, and passes it to bind, which
 * checks it for null and casts it to ConstraintLayout.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import shiny.apps.studio.safety.R;

import BindingSupport.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private RootOnlyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static RootOnlyBinding bind(@NonNull View rootView) {
        // The explicit check gives a named NullPointerException, because the @NonNull annotation
        // is not enforced at run time.
        if (rootView == null) throw new NullPointerException("rootView");
        return new RootOnlyBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent, so the root receives no parent layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.snc_get_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
