/*
 * Binds the filter_option layout, a ConstraintLayout root holding five caption text views, a
 * RecyclerView and a top divider. The inflate overloads create the layout without attaching it
 * through the inflater, add it to the parent only on request and then call bind. bind resolves the
 * seven children in a fixed order and throws, naming the first missing ID, before any binding
 * exists. As a result every public field of a returned instance refers to a view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FilterOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView collectionCaption;

  @NonNull
  public final CustomTextView favoriteCaption;

  /**
   * Only the RecyclerView reference is kept here. Its adapter and layout manager are set
   * elsewhere, since bind does neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView reminderCaption;

  @NonNull
  public final CustomTextView sharedByMeCaption;

  @NonNull
  public final CustomTextView sharedWithMeCaption;

  /**
   * Typed as plain View, so any view class carrying the top_divider ID is accepted without a cast
   * failure.
   */
  @NonNull
  public final View topDivider;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded.
   */
  private FilterOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView collectionCaption, @NonNull CustomTextView favoriteCaption,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView reminderCaption,
      @NonNull CustomTextView sharedByMeCaption, @NonNull CustomTextView sharedWithMeCaption,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.collectionCaption = collectionCaption;
    this.favoriteCaption = favoriteCaption;
    this.recyclerView = recyclerView;
    this.reminderCaption = reminderCaption;
    this.sharedByMeCaption = sharedByMeCaption;
    this.sharedWithMeCaption = sharedWithMeCaption;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent while
    // leaving the attaching to the lines below.
    View root = inflater.inflate(R.layout.filter_option, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value, the failing ID, is still there after a
    // break.
    int id;
    missingId: {
      // The lookup order is the order of the reported error. If collection_caption is missing, no
      // later ID is checked.
      id = R.id.collection_caption;
      CustomTextView collectionCaption = ViewBindings.findChildViewById(rootView, id);
      if (collectionCaption == null) {
        break missingId;
      }

      id = R.id.favorite_caption;
      CustomTextView favoriteCaption = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCaption == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reminder_caption;
      CustomTextView reminderCaption = ViewBindings.findChildViewById(rootView, id);
      if (reminderCaption == null) {
        break missingId;
      }

      id = R.id.shared_by_me_caption;
      CustomTextView sharedByMeCaption = ViewBindings.findChildViewById(rootView, id);
      if (sharedByMeCaption == null) {
        break missingId;
      }

      id = R.id.shared_with_me_caption;
      CustomTextView sharedWithMeCaption = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithMeCaption == null) {
        break missingId;
      }

      id = R.id.top_divider;
      // The target type here is View, so a non-null result always passes the implicit cast.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A different root class fails with a
      // ClassCastException.
      return new FilterOptionBinding((ConstraintLayout) rootView, collectionCaption,
          favoriteCaption, recyclerView, reminderCaption, sharedByMeCaption, sharedWithMeCaption,
          topDivider);
    }
    // getResourceName turns the saved ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
