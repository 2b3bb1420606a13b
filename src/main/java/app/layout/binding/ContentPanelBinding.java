package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.lanbelix.sdk.recycler.TerraRecyclerView;

import net.pubnative.lite.sdk.R;

import BindingSupport.ViewBinding;
import BindingSupport.ViewFinder;

/**
 * Holds typed references to the views of one inflated layout. Every field is non-null because bind
 * builds an instance only after all fourteen child views are found.
 */
public final class ContentPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final MaterialDivider bottomDivider;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton footerButton;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final ConstraintLayout progressContainer;

    @NonNull
    public final TerraRecyclerView recyclerView;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatButton thirdButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialDivider topDivider;

    /**
     * The argument order differs from the field order. Several parameters share a type (three
     * AppCompatButtons, three TextViews, two MaterialButtons, two MaterialDividers), so a swapped
     * argument still compiles. Keep this list matched to the call in bind.
     */
    private ContentPanelBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton firstButton,
                                @NonNull AppCompatButton secondButton, @NonNull AppCompatButton thirdButton,
                                @NonNull LinearLayout listContainer, @NonNull TerraRecyclerView recyclerView,
                                @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Barrier barrier,
                                @NonNull MaterialDivider topDivider, @NonNull AppCompatButton actionButton,
                                @NonNull MaterialButton footerButton, @NonNull TextView footerText,
                                @NonNull ConstraintLayout progressContainer, @NonNull MaterialDivider bottomDivider) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.barrier = barrier;
        this.topDivider = topDivider;
        this.actionButton = actionButton;
        this.footerButton = footerButton;
        this.footerText = footerText;
        this.progressContainer = progressContainer;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public static ContentPanelBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a failed lookup it still holds the id that was
        // not found.
        id = 2131361849;
        MaterialButton firstButton = (MaterialButton) ViewFinder.findViewById(rootView, 2131361849);
        if (firstButton != null) {
            id = 2131361850;
            AppCompatButton secondButton = (AppCompatButton) ViewFinder.findViewById(rootView, 2131361850);
            if (secondButton != null) {
                id = 2131361851;
                AppCompatButton thirdButton = (AppCompatButton) ViewFinder.findViewById(rootView, 2131361851);
                if (thirdButton != null) {
                    id = 2131361974;
                    LinearLayout listContainer = (LinearLayout) ViewFinder.findViewById(rootView, 2131361974);
                    if (listContainer != null) {
                        id = 2131361975;
                        TerraRecyclerView recyclerView = (TerraRecyclerView) ViewFinder.findViewById(rootView, 2131361975);
                        if (recyclerView != null) {
                            id = 2131361979;
                            TextView titleText = (TextView) ViewFinder.findViewById(rootView, 2131361979);
                            if (titleText != null) {
                                id = 2131361980;
                                TextView subtitleText = (TextView) ViewFinder.findViewById(rootView, 2131361980);
                                if (subtitleText != null) {
                                    id = 2131362067;
                                    Barrier barrier = (Barrier) ViewFinder.findViewById(rootView, 2131362067);
                                    if (barrier != null) {
                                        id = 2131362068;
                                        MaterialDivider topDivider = (MaterialDivider) ViewFinder.findViewById(rootView, 2131362068);
                                        if (topDivider != null) {
                                            id = 2131362246;
                                            AppCompatButton actionButton = (AppCompatButton) ViewFinder.findViewById(rootView, 2131362246);
                                            if (actionButton != null) {
                                                id = 2131362278;
                                                MaterialButton footerButton = (MaterialButton) ViewFinder.findViewById(rootView, 2131362278);
                                                if (footerButton != null) {
                                                    id = 2131362983;
                                                    TextView footerText = (TextView) ViewFinder.findViewById(rootView, 2131362983);
                                                    if (footerText != null) {
                                                        // Unlike the other lookups, this id comes from the R
                                                        // class imported above.
                                                        id = R.id.progress_container;
                                                        ConstraintLayout progressContainer = (ConstraintLayout) ViewFinder.findViewById(rootView, R.id.progress_container);
                                                        if (progressContainer != null) {
                                                            id = 2131363244;
                                                            MaterialDivider bottomDivider = (MaterialDivider) ViewFinder.findViewById(rootView, 2131363244);
                                                            if (bottomDivider != null) {
                                                                return new ContentPanelBinding((ConstraintLayout) rootView, firstButton, secondButton,
                                                                        thirdButton, listContainer, recyclerView, titleText, subtitleText,
                                                                        barrier, topDivider, actionButton, footerButton, footerText,
                                                                        progressContainer, bottomDivider);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message gives the resource name of the
        // first missing view, not the raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated with attachToParent false even when attaching, because inflating with true
        // returns the parent rather than the new view. parent is still passed so the root gets
        // layout params generated for it. The view is then added by hand, and the binding wraps
        // the inflated root itself.
        View root = inflater.inflate(2131558810, parent, false);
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
