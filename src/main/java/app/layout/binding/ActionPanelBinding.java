/*
 * Binds the views of the action_panel layout to typed fields so callers reach them without their
 * own lookups. Either inflate overload inflates the layout, adds it to a parent only on request,
 * and hands the root to bind. bind can also be called directly on a view that is already inflated.
 * It looks up five children in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that resource. The root ConstraintLayout also serves as
 * contentLayout.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import shiny.apps.studio.safety.R;

import BindingSupport.ViewFinder;

public final class ActionPanelBinding implements BindingSupport.ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Refers to the same view as rootLayout, since bind passes rootView for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final TextView titleView;

  private ActionPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialButton primaryButton, @NonNull TextView descriptionView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatButton secondaryButton,
      @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.descriptionView = descriptionView;
    this.iconView = iconView;
    this.secondaryButton = secondaryButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root takes no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is fixed to false here, so the parent only supplies layout params and any
    // attachment is done by addView. Either way the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.action_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActionPanelBinding.bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a break leaves the labeled block, it still holds the
    // resource that was not found.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton primaryButton = ViewFinder.findView(rootView, R.id.button);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionView = ViewFinder.findView(rootView, R.id.description);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView iconView = ViewFinder.findView(rootView, R.id.icon);
      if (iconView == null) {
        break missingId;
      }

      // A literal resource id, assigned to id like the named ones so the error message can still
      // resolve it.
      id = 2131362585;
      AppCompatButton secondaryButton = ViewFinder.findView(rootView, 2131362585);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewFinder.findView(rootView, R.id.title);
      if (titleView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; otherwise the cast fails with
      // ClassCastException even when every child was found.
      return new ActionPanelBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, primaryButton, descriptionView, iconView, secondaryButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
