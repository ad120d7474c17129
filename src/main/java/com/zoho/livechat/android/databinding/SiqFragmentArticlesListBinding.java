/*
 * Binds the views of the articles list layout, whose root is a ConstraintLayout, to five typed,
 * non-null fields. The inflate overloads build the layout and hand its root to bind. bind looks up
 * each child in turn and constructs the binding only if all of them are present; otherwise it
 * throws a NullPointerException naming the first ID it did not find.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqFragmentArticlesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind does no cast on it and accepts any kind of view with this ID.
   */
  @NonNull
  public final View siqArticlesEmptystate;

  @NonNull
  public final ProgressBar siqArticlesProgress;

  @NonNull
  public final RecyclerView siqCategoryView;

  @NonNull
  public final ImageView siqEmptyStateIcon;

  @NonNull
  public final TextView siqEmptyStateText;

  /**
   * Called only from bind, once every child lookup has succeeded.
   */
  private SiqFragmentArticlesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View siqArticlesEmptystate, @NonNull ProgressBar siqArticlesProgress,
      @NonNull RecyclerView siqCategoryView, @NonNull ImageView siqEmptyStateIcon,
      @NonNull TextView siqEmptyStateText) {
    this.rootView = rootView;
    this.siqArticlesEmptystate = siqArticlesEmptystate;
    this.siqArticlesProgress = siqArticlesProgress;
    this.siqCategoryView = siqCategoryView;
    this.siqEmptyStateIcon = siqEmptyStateIcon;
    this.siqEmptyStateText = siqEmptyStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqFragmentArticlesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqFragmentArticlesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout parameters here. Attaching happens below so that
    // bind receives the layout's root rather than the parent, and attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.siq_fragment_articles_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqFragmentArticlesListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id pointing at the missing view for
    // the message after the block.
    missingId: {
      id = R.id.siq_articles_emptystate;
      View siqArticlesEmptystate = ViewBindings.findChildViewById(rootView, id);
      if (siqArticlesEmptystate == null) {
        break missingId;
      }

      id = R.id.siq_articles_progress;
      ProgressBar siqArticlesProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (siqArticlesProgress == null) {
        break missingId;
      }

      id = R.id.siq_category_view;
      RecyclerView siqCategoryView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (siqCategoryView == null) {
        break missingId;
      }

      id = R.id.siq_empty_state_icon;
      ImageView siqEmptyStateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siqEmptyStateIcon == null) {
        break missingId;
      }

      id = R.id.siq_empty_state_text;
      TextView siqEmptyStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqEmptyStateText == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind is given a root of
      // another type.
      return new SiqFragmentArticlesListBinding((ConstraintLayout) rootView,
          siqArticlesEmptystate, siqArticlesProgress, siqCategoryView, siqEmptyStateIcon,
          siqEmptyStateText);
    }
    // Reached only by a break. Using the resource name makes the error readable instead of showing
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
