/*
 * Binds snap_grid_group_container, a ConstraintLayout root holding four RelativeLayouts named for
 * the corners together with two Guidelines named for the centers. The layout is inflated without
 * attaching, optionally added to a parent, and then bind resolves the six children in order. bind
 * either returns a binding with every field set or throws with the first missing id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class SnapGridGroupContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLeftView;

  @NonNull
  public final RelativeLayout bottomRightView;

  /**
   * The id name centerHorizontalGl also appears in SnapGridGroupBinding; lookups are confined to
   * the descendants of the given root, so the two layouts do not interfere.
   */
  @NonNull
  public final Guideline centerHorizontalGl;

  @NonNull
  public final Guideline centerVerticalGl;

  @NonNull
  public final RelativeLayout topLeftView;

  @NonNull
  public final RelativeLayout topRightView;

  /**
   * Private, so instances come only from bind after every view has been checked against null.
   */
  private SnapGridGroupContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLeftView, @NonNull RelativeLayout bottomRightView,
      @NonNull Guideline centerHorizontalGl, @NonNull Guideline centerVerticalGl,
      @NonNull RelativeLayout topLeftView, @NonNull RelativeLayout topRightView) {
    this.rootView = rootView;
    this.bottomLeftView = bottomLeftView;
    this.bottomRightView = bottomRightView;
    this.centerHorizontalGl = centerHorizontalGl;
    this.centerVerticalGl = centerVerticalGl;
    this.topLeftView = topLeftView;
    this.topRightView = topRightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapGridGroupContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapGridGroupContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the layout root as the result so bind searches the right tree; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.snap_grid_group_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapGridGroupContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // On the first null lookup the block is left with id naming that view; for example, with
    // bottomRightView missing, no later id is searched and the message names bottomRightView.
    missingId: {
      id = R.id.bottomLeftView;
      RelativeLayout bottomLeftView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftView == null) {
        break missingId;
      }

      id = R.id.bottomRightView;
      RelativeLayout bottomRightView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightView == null) {
        break missingId;
      }

      id = R.id.centerHorizontalGl;
      Guideline centerHorizontalGl = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontalGl == null) {
        break missingId;
      }

      id = R.id.centerVerticalGl;
      Guideline centerVerticalGl = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalGl == null) {
        break missingId;
      }

      id = R.id.topLeftView;
      RelativeLayout topLeftView = ViewBindings.findChildViewById(rootView, id);
      if (topLeftView == null) {
        break missingId;
      }

      id = R.id.topRightView;
      RelativeLayout topRightView = ViewBindings.findChildViewById(rootView, id);
      if (topRightView == null) {
        break missingId;
      }

      // Reached only when all six children were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SnapGridGroupContainerBinding((ConstraintLayout) rootView, bottomLeftView,
          bottomRightView, centerHorizontalGl, centerVerticalGl, topLeftView, topRightView);
    }
    // Produces the resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
