/*
 * Binds the views of a footer layout, including a list view, to typed fields. inflate inflates the
 * layout by a literal resource id without attaching, adds it to parent on request, and hands the
 * root to bind. bind looks up seven children in order and throws a NullPointerException naming the
 * first absent resource. Several of these lookups also use literal ids, which getResourceName
 * resolves the same way as named ones.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.lanbelix.sdk.recycler.TerraRecyclerView;

import shiny.apps.studio.safety.R;

import BindingSupport.ViewFinder;

public final class ItemFooterBinding implements BindingSupport.ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialDivider topDivider;

  /**
   * A view type from an imported recycler package, looked up by a literal resource id.
   */
  @NonNull
  public final TerraRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final MaterialDivider bottomDivider;

  private ItemFooterBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialDivider topDivider,
      @NonNull TerraRecyclerView recyclerView, @NonNull TextView titleView,
      @NonNull MaterialButton actionButton, @NonNull ImageView iconView,
      @NonNull TextView messageView, @NonNull MaterialDivider bottomDivider) {
    this.rootLayout = rootLayout;
    this.topDivider = topDivider;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.messageView = messageView;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is referenced by a literal resource id rather than an R.layout name;
    // attachToParent false leaves attachment to addView below.
    View root = inflater.inflate(2131558804, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemFooterBinding.bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message after the labeled block names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.appsTopDivider;
      MaterialDivider topDivider = ViewFinder.findView(rootView, R.id.appsTopDivider);
      if (topDivider == null) {
        break missingId;
      }

      // Literal ids are handled the same as named ones: assigned to id first, then looked up.
      id = 2131362591;
      TerraRecyclerView recyclerView = ViewFinder.findView(rootView, 2131362591);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362605;
      TextView titleView = ViewFinder.findView(rootView, 2131362605);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362606;
      MaterialButton actionButton = ViewFinder.findView(rootView, 2131362606);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362607;
      ImageView iconView = ViewFinder.findView(rootView, 2131362607);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362609;
      TextView messageView = ViewFinder.findView(rootView, 2131362609);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.appsBottomDivider;
      MaterialDivider bottomDivider = ViewFinder.findView(rootView, R.id.appsBottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type fails with ClassCastException
      // after all seven lookups succeed.
      return new ItemFooterBinding((ConstraintLayout) rootView, topDivider, recyclerView, titleView, actionButton, iconView, messageView, bottomDivider);
    }
    // Only a break reaches this point, with id holding the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
