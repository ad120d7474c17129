/*
 * Binds snap_list_group, a ConstraintLayout root with a Guideline named for the vertical center
 * and one ImageView named for the top-right corner. Both inflate overloads inflate the layout
 * without attaching, optionally add it to a parent, and pass the root to bind. bind checks the two
 * ids in order and either returns a binding with both fields set or throws naming the first id it
 * could not find.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class SnapListGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the vertical center Guideline and the top-right image are bound here, unlike the
   * four-corner layout in SnapGridGroupBinding.
   */
  @NonNull
  public final Guideline centerVerticalGl;

  @NonNull
  public final ImageView topRightIv;

  private SnapListGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerVerticalGl, @NonNull ImageView topRightIv) {
    this.rootView = rootView;
    this.centerVerticalGl = centerVerticalGl;
    this.topRightIv = topRightIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout root, which is what bind searches.
    View root = inflater.inflate(R.layout.snap_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapListGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If centerVerticalGl is missing, the block is left at once and topRightIv is never searched,
    // so the message names centerVerticalGl even when both are absent.
    missingId: {
      id = R.id.centerVerticalGl;
      Guideline centerVerticalGl = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGl == null) {
        break missingId;
      }

      id = R.id.topRightIv;
      ImageView topRightIv = ViewBindings.findChildViewById(rootView, id);
      if (topRightIv == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new SnapListGroupBinding((ConstraintLayout) rootView, centerVerticalGl, topRightIv);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
