/*
 * Binds the sory_by_tool_bar_view layout: a RelativeLayout root holding a CustomTextView and an
 * ImageButton. The root also fills the sortingContainer field, so getRoot() and sortingContainer
 * return the same object. bind checks the two children by id and throws with the name of the first
 * one missing; inflate only creates the tree and hands it to bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SoryByToolBarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView sortbyTV;

  /**
   * Same object as rootView, because bind assigns the cast root here rather than looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout sortingContainer;

  @NonNull
  public final ImageButton viewMode;

  private SoryByToolBarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView sortbyTV, @NonNull RelativeLayout sortingContainer,
      @NonNull ImageButton viewMode) {
    this.rootView = rootView;
    this.sortbyTV = sortbyTV;
    this.sortingContainer = sortingContainer;
    this.viewMode = viewMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoryByToolBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoryByToolBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; attaching happens in the
    // explicit addView step.
    View root = inflater.inflate(R.layout.sory_by_tool_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoryByToolBarViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.sortbyTV;
      CustomTextView sortbyTV = ViewBindings.findChildViewById(rootView, id);
      if (sortbyTV == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root, and id is not reassigned, so a
      // later failure can only report sortbyTV or viewMode.
      RelativeLayout sortingContainer = (RelativeLayout) rootView;

      id = R.id.viewMode;
      ImageButton viewMode = ViewBindings.findChildViewById(rootView, id);
      if (viewMode == null) {
        break missingId;
      }

      // Both the root and the container argument are the same RelativeLayout.
      return new SoryByToolBarViewBinding((RelativeLayout) rootView, sortbyTV, sortingContainer,
          viewMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
