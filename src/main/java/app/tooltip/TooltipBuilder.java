/*
 * Holds tooltip settings and hands out a click listener that builds and shows a tooltip for the
 * clicked view. setGravity and setListener return this for chaining. createClickListener returns a
 * lambda that calls showTooltip with the clicked view. showTooltip constructs an
 * Aeo6iRACYJ3uxHzfx2zM with arrowGravity, lets the listener prepare it, calls its
 * kD7E4dAEG0z5NmiGsdf7ySz7vu1 method, notifies onShow, and only then stores it in tooltip.
 */
package app.tooltip;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Aeo6iRACYJ3uxHzfx2zM;

import com.yandex.div.R;

public class TooltipBuilder {
    @NonNull
    private final Context context;
    @NonNull
    private final View anchorView;
    @Nullable
    private final ViewGroup parent;
    private final int horizontalMarginRes;
    private final int verticalMarginRes;
    private int gravity = Gravity.TOP | Gravity.LEFT;
    private int anchorOffset = -1;
    private int alpha = 255;
    private int arrowGravity = Gravity.BOTTOM | Gravity.LEFT;
    private int drawableRes = R.drawable.kD7E4dAEG0z5NmiGsdf7ySz7vu1;

    @Nullable
    private Aeo6iRACYJ3uxHzfx2zM tooltip;
    @Nullable
    private View[] anchorViews = null;
    @Nullable
    private View[] targetViews = null;
    @Nullable
    private Listener listener;
    private boolean shown = false;


    public TooltipBuilder(@NonNull Context context, @NonNull View anchorView, @Nullable ViewGroup parent) {
        this(context, anchorView, parent,
                R.dimen.oaSuMstew3s6a2uCeU3VH,
                R.dimen.DVnaUXoNcHabGxSZ14dplIl);
    }

    public TooltipBuilder(@NonNull Context context, @NonNull View anchorView, @Nullable ViewGroup parent,
                          int horizontalMarginRes, int verticalMarginRes) {
        this.context = context;
        this.anchorView = anchorView;
        this.parent = parent;
        this.horizontalMarginRes = horizontalMarginRes;
        this.verticalMarginRes = verticalMarginRes;
    }

    private void showTooltip(View view) {
        // Built from the clicked view and that view's context, not from the context and anchorView
        // passed to the constructor.
        Aeo6iRACYJ3uxHzfx2zM tempTooltip = new Aeo6iRACYJ3uxHzfx2zM(view.getContext(), view, arrowGravity);
        // onPrepare runs before the widget's kD7E4dAEG0z5NmiGsdf7ySz7vu1 call and onShow runs
        // after it; both are skipped when no listener is set.
        if (listener != null) listener.onPrepare(tempTooltip);
        tempTooltip.kD7E4dAEG0z5NmiGsdf7ySz7vu1();
        if (listener != null) listener.onShow();

        // Each click replaces the reference, so only the most recently shown tooltip is kept.
        tooltip = tempTooltip;
    }

    @NonNull
    public TooltipBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public View.OnClickListener createClickListener() {
        // The lambda reads the builder's fields at click time, so a listener set after this call
        // still applies to later clicks.
        return view -> TooltipBuilder.this.showTooltip(view);
    }

    @NonNull
    public TooltipBuilder setListener(@NonNull Listener listener) {
        this.listener = listener;
        return this;
    }

    public interface Listener {

        void onPrepare(@NonNull Aeo6iRACYJ3uxHzfx2zM tooltip);

        void onShow();

        /**
         * Leaves onPrepare abstract, so a subclass implements only that callback.
         */
        abstract class NoOpListener implements Listener {

            @Override
            public void onShow() {
                // no-op
            }

        }

    }

}
