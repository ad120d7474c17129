/*
 * Binds the snap_grid_group layout: a RelativeLayout root containing a ConstraintLayout container,
 * two Guidelines named for the horizontal and vertical centers, and four ImageViews named for the
 * corners. inflate produces the view tree, bind resolves all seven children by id in a fixed order
 * and builds the binding, and any missing id ends in a NullPointerException that names it. All
 * fields are final and set once in the constructor, so a binding stays tied to the view tree it
 * was built from.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class SnapGridGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomLeftIv;

  @NonNull
  public final ImageView bottomRightIv;

  /**
   * Guidelines are found by id like any other child, so the layout must give them ids or bind
   * throws.
   */
  @NonNull
  public final Guideline centerHorizontalGl;

  @NonNull
  public final Guideline centerVerticalGl;

  /**
   * Typed as a ConstraintLayout, distinct from the RelativeLayout root; the Guidelines and images
   * are searched through the whole tree under rootView, not only inside this container.
   */
  @NonNull
  public final ConstraintLayout snapGridGroupContainer;

  @NonNull
  public final ImageView topLeftIv;

  @NonNull
  public final ImageView topRightIv;

  private SnapGridGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomLeftIv,
      @NonNull ImageView bottomRightIv, @NonNull Guideline centerHorizontalGl,
      @NonNull Guideline centerVerticalGl, @NonNull ConstraintLayout snapGridGroupContainer,
      @NonNull ImageView topLeftIv, @NonNull ImageView topRightIv) {
    this.rootView = rootView;
    this.bottomLeftIv = bottomLeftIv;
    this.bottomRightIv = bottomRightIv;
    this.centerHorizontalGl = centerHorizontalGl;
    this.centerVerticalGl = centerVerticalGl;
    this.snapGridGroupContainer = snapGridGroupContainer;
    this.topLeftIv = topLeftIv;
    this.topRightIv = topRightIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapGridGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapGridGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout root passed to bind; the optional add
    // to parent follows.
    View root = inflater.inflate(R.layout.snap_grid_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapGridGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so on a break id holds the first missing one: if
    // topLeftIv and topRightIv are both absent, id ends as R.id.topLeftIv because that lookup runs
    // first.
    missingId: {
      id = R.id.bottomLeftIv;
      ImageView bottomLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftIv == null) {
        break missingId;
      }

      id = R.id.bottomRightIv;
      ImageView bottomRightIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightIv == null) {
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

      id = R.id.snapGridGroupContainer;
      ConstraintLayout snapGridGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (snapGridGroupContainer == null) {
        break missingId;
      }

      id = R.id.topLeftIv;
      ImageView topLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (topLeftIv == null) {
        break missingId;
      }

      id = R.id.topRightIv;
      ImageView topRightIv = ViewBindings.findChildViewById(rootView, id);
      if (topRightIv == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new SnapGridGroupBinding((RelativeLayout) rootView, bottomLeftIv, bottomRightIv,
          centerHorizontalGl, centerVerticalGl, snapGridGroupContainer, topLeftIv, topRightIv);
    }
    // getResourceName maps the int id back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
