/*
 * Binds the views of the bottom_bar_layout layout into typed fields. The inflate overloads inflate
 * the layout and pass the result to bind. bind looks up each child in a fixed order and stops at
 * the first required one that is absent, reporting its resource name in a NullPointerException.
 * The divider is the only lookup whose absence is tolerated, so its field may be null.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.bottombar.GridRecyclerView;

public final class BottomBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBarContainer;

  /**
   * Null when the layout holds no view with bottom_bar_divider; callers must check before use.
   */
  @Nullable
  public final View bottomBarDivider;

  @NonNull
  public final RelativeLayout bottomBarView;

  @NonNull
  public final ImageView bottomMoreOptionsView;

  @NonNull
  public final GridRecyclerView horizontalRecyclerView;

  private BottomBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBarContainer, @Nullable View bottomBarDivider,
      @NonNull RelativeLayout bottomBarView, @NonNull ImageView bottomMoreOptionsView,
      @NonNull GridRecyclerView horizontalRecyclerView) {
    this.rootView = rootView;
    this.bottomBarContainer = bottomBarContainer;
    this.bottomBarDivider = bottomBarDivider;
    this.bottomBarView = bottomBarView;
    this.bottomMoreOptionsView = bottomMoreOptionsView;
    this.horizontalRecyclerView = horizontalRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching still gives the root layout params suited to
    // that parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Breaks out with the id of the first missing required view.
    missingId: {
      id = R.id.bottomBarContainer;
      RelativeLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }

      // This lookup has no null check, unlike the others, so a missing divider does not fail the
      // bind.
      View bottomBarDivider = ViewBindings.findChildViewById(rootView, R.id.bottom_bar_divider);

      // The root itself serves as bottomBarView. It must be a RelativeLayout, or this cast throws
      // ClassCastException, which happens only after bottomBarContainer was found.
      RelativeLayout bottomBarView = (RelativeLayout) rootView;

      id = R.id.bottom_more_options_view;
      ImageView bottomMoreOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreOptionsView == null) {
        break missingId;
      }

      id = R.id.horizontal_recycler_view;
      GridRecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      return new BottomBarLayoutBinding(bottomBarView, bottomBarContainer,
          bottomBarDivider, bottomBarView, bottomMoreOptionsView, horizontalRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
