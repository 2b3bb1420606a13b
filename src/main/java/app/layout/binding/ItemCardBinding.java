/*
 * Binds the views of the item_card layout to typed fields for a caller that fills in one card.
 * inflate inflates without attaching, adds the root to parent only on request, and passes it to
 * bind. bind checks eighteen children one by one in a fixed order. The first absent one ends the
 * search and is reported by resource name in a NullPointerException, so only a complete set of
 * views produces a binding. The root must be a ConstraintLayout.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import shiny.apps.studio.safety.R;

import BindingSupport.ViewFinder;

public final class ItemCardBinding implements BindingSupport.ViewBinding {
  /**
   * The inflated root returned by getRoot; unlike the other fields it is not looked up by id but
   * is rootView itself.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Space spacer;

  /**
   * A child found by R.id.contentLayout, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from the view with id normalValue; iconView and subtitleView come from normalIcon and
   * normalLabel.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * Filled from the view with id ultraValue; badgeView and captionView come from ultraBadge and
   * ultraLabel.
   */
  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView durationView;

  /**
   * Filled from the view with id time.
   */
  @NonNull
  public final TextView countView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Filled from the view with id extremeValue; footerIcon and footerLabel come from extremeIcon
   * and extremeLabel.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerLabel;

  private ItemCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull Space spacer,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleView, @NonNull ImageView iconView,
      @NonNull TextView subtitleView, @NonNull ImageView avatarView, @NonNull ConstraintLayout cardLayout,
      @NonNull TextView dateView, @NonNull ImageView badgeView, @NonNull TextView captionView,
      @NonNull TextView durationView, @NonNull TextView countView, @NonNull View dividerView,
      @NonNull Space bottomSpacer, @NonNull ConstraintLayout footerLayout, @NonNull TextView footerText,
      @NonNull ImageView footerIcon, @NonNull TextView footerLabel) {
    this.rootLayout = rootLayout;
    this.spacer = spacer;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.avatarView = avatarView;
    this.cardLayout = cardLayout;
    this.dateView = dateView;
    this.badgeView = badgeView;
    this.captionView = captionView;
    this.durationView = durationView;
    this.countView = countView;
    this.dividerView = dividerView;
    this.bottomSpacer = bottomSpacer;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.footerIcon = footerIcon;
    this.footerLabel = footerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Only this three-argument overload exists here, so callers choose parent and attachment
   * explicitly.
   */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent false keeps the inflater from
    // adding the view, which addView does when requested.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemCardBinding.bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; on a break the rest of the labeled block is skipped
    // with id naming the missing view.
    int id;
    missingId: {
      id = R.id.cardSpacer;
      Space spacer = ViewFinder.findView(rootView, R.id.cardSpacer);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewFinder.findView(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.normalValue;
      TextView titleView = ViewFinder.findView(rootView, R.id.normalValue);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.normalIcon;
      ImageView iconView = ViewFinder.findView(rootView, R.id.normalIcon);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.normalLabel;
      TextView subtitleView = ViewFinder.findView(rootView, R.id.normalLabel);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView avatarView = ViewFinder.findView(rootView, R.id.image);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewFinder.findView(rootView, R.id.cardLayout);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.ultraValue;
      TextView dateView = ViewFinder.findView(rootView, R.id.ultraValue);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.ultraBadge;
      ImageView badgeView = ViewFinder.findView(rootView, R.id.ultraBadge);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.ultraLabel;
      TextView captionView = ViewFinder.findView(rootView, R.id.ultraLabel);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.cardDuration;
      TextView durationView = ViewFinder.findView(rootView, R.id.cardDuration);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView countView = ViewFinder.findView(rootView, R.id.time);
      if (countView == null) {
        break missingId;
      }

      id = R.id.cardDivider;
      View dividerView = ViewFinder.findView(rootView, R.id.cardDivider);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.cardBottomSpacer;
      Space bottomSpacer = ViewFinder.findView(rootView, R.id.cardBottomSpacer);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewFinder.findView(rootView, R.id.footerLayout);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.extremeValue;
      TextView footerText = ViewFinder.findView(rootView, R.id.extremeValue);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.extremeIcon;
      ImageView footerIcon = ViewFinder.findView(rootView, R.id.extremeIcon);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.extremeLabel;
      TextView footerLabel = ViewFinder.findView(rootView, R.id.extremeLabel);
      if (footerLabel == null) {
        break missingId;
      }

      // Every argument passed the null check above, so a returned binding never holds a null view.
      return new ItemCardBinding((ConstraintLayout) rootView, spacer, contentLayout, titleView, iconView, subtitleView, avatarView, cardLayout, dateView, badgeView, captionView, durationView, countView, dividerView, bottomSpacer, footerLayout, footerText, footerIcon, footerLabel);
    }
    // Reached only via a break; getResourceName turns the int id into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
