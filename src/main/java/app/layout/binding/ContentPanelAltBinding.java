/*
 * Binds the views of the content_panel_alt layout to typed final fields, so callers can reach each
 * child without doing their own lookups. inflate creates the view tree and passes its root to
 * bind. bind looks up fourteen children by resource ID in a fixed order and builds an instance
 * only when every one is found; otherwise it throws, naming the first missing ID. getRoot returns
 * the same root view that bind received.
 */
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

import shiny.apps.studio.safety.R;

import BindingSupport.ViewBinding;
import BindingSupport.ViewFinder;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind
 * or inflate and the references never change afterwards.
 */
public final class ContentPanelAltBinding implements ViewBinding {
    /**
     * This is kept private and typed as ConstraintLayout; bind casts the passed view to this type,
     * so a root of any other view class fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is filled from the view with ID appsCloseButton, whose name differs from the
     * field's.
     */
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final MaterialDivider bottomDivider;

    /**
     * This is a ConstraintLayout helper view that takes part in layout rather than drawing
     * content, yet bind looks it up and requires it like the visible children.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final MaterialButton firstButton;

    /**
     * This field is filled from the view with ID appsFixAllButton.
     */
    @NonNull
    public final MaterialButton footerButton;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout listContainer;

    /**
     * This field is filled from the ID progress_container, the only ID looked up here without the
     * apps prefix.
     */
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
     * The constructor only assigns fields and repeats no null checks, because bind has already
     * verified every argument before calling it.
     */
    private ContentPanelAltBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton firstButton,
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
    public static ContentPanelAltBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when the nesting falls through it still holds
        // the ID of the lookup that returned null.
        int id;
        id = R.id.appsFirstButton;
        MaterialButton firstButton = ViewFinder.findViewById(rootView, R.id.appsFirstButton);
        // A null result from ViewFinder is treated as that view being absent from the tree, which
        // sends control to the throw at the end.
        if (firstButton != null) {
            id = R.id.appsSecondButton;
            AppCompatButton secondButton = ViewFinder.findViewById(rootView, R.id.appsSecondButton);
            if (secondButton != null) {
                id = R.id.appsThirdButton;
                AppCompatButton thirdButton = ViewFinder.findViewById(rootView, R.id.appsThirdButton);
                if (thirdButton != null) {
                    id = R.id.appsListContainer;
                    LinearLayout listContainer = ViewFinder.findViewById(rootView, R.id.appsListContainer);
                    if (listContainer != null) {
                        id = R.id.appsRecycler;
                        TerraRecyclerView recyclerView = ViewFinder.findViewById(rootView, R.id.appsRecycler);
                        if (recyclerView != null) {
                            id = R.id.appsTitleText;
                            TextView titleText = ViewFinder.findViewById(rootView, R.id.appsTitleText);
                            if (titleText != null) {
                                id = R.id.appsSubtitleText;
                                TextView subtitleText = ViewFinder.findViewById(rootView, R.id.appsSubtitleText);
                                if (subtitleText != null) {
                                    id = R.id.appsBarrier;
                                    Barrier barrier = ViewFinder.findViewById(rootView, R.id.appsBarrier);
                                    if (barrier != null) {
                                        id = R.id.appsTopDivider;
                                        MaterialDivider topDivider = ViewFinder.findViewById(rootView, R.id.appsTopDivider);
                                        if (topDivider != null) {
                                            id = R.id.appsCloseButton;
                                            AppCompatButton actionButton = ViewFinder.findViewById(rootView, R.id.appsCloseButton);
                                            if (actionButton != null) {
                                                id = R.id.appsFixAllButton;
                                                MaterialButton footerButton = ViewFinder.findViewById(rootView, R.id.appsFixAllButton);
                                                if (footerButton != null) {
                                                    id = R.id.appsFooterText;
                                                    TextView footerText = ViewFinder.findViewById(rootView, R.id.appsFooterText);
                                                    if (footerText != null) {
                                                        id = R.id.progress_container;
                                                        ConstraintLayout progressContainer = ViewFinder.findViewById(rootView, R.id.progress_container);
                                                        if (progressContainer != null) {
                                                            id = R.id.appsBottomDivider;
                                                            MaterialDivider bottomDivider = ViewFinder.findViewById(rootView, R.id.appsBottomDivider);
                                                            if (bottomDivider != null) {
                                                                // This line is reached only when all fourteen
                                                                // lookups returned non-null; the root is cast only
                                                                // at this point, after the children have been found.
                                                                return new ContentPanelAltBinding((ConstraintLayout) rootView, firstButton, secondButton,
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
        // getResourceName turns the numeric ID into a readable resource name for the message, and
        // throwing here keeps the @NonNull return contract instead of returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ContentPanelAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with attach set to false and then calling addView lets the parent supply
        // layout parameters while this method keeps the inflated root; passing true would make
        // LayoutInflater return the parent instead.
        View root = inflater.inflate(R.layout.content_panel_alt, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so if a child is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // This returns the root stored by the constructor, which is the same view bind received,
        // now typed as ConstraintLayout.
        return rootView;
    }
}
