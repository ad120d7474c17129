/*
 * Gives typed access to the activity_tag_group layout: a RelativeLayout root with eight required
 * children, three FrameLayouts, a RelativeLayout, an ImageView, a plain View, a GridRecyclerView
 * and a FloatingActionButton. inflate builds the tree and passes its root to bind. bind takes the
 * root itself as activityRoot, then looks up the children in order and throws on the first one
 * absent, using its resource name. The root sits in two fields: the private rootView for getRoot
 * and the public activityRoot.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.notebook.R;
import com.zoho.notebook.widgets.bottombar.GridRecyclerView;

public final class ActivityTagGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same RelativeLayout object as the private rootView, exposed publicly.
   */
  @NonNull
  public final RelativeLayout activityRoot;

  /**
   * Typed as plain View, so any view class under bottom_bar_divider is accepted without a cast.
   */
  @NonNull
  public final View bottomBarDivider;

  @NonNull
  public final FrameLayout bottomBarView;

  @NonNull
  public final ImageView bottomMoreOptionsView;

  @NonNull
  public final RelativeLayout bottombarContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final GridRecyclerView horizontalRecyclerView;

  @NonNull
  public final FloatingActionButton newNoteFAB;

  @NonNull
  public final FrameLayout newNoteFABWrapper;

  private ActivityTagGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRoot, @NonNull View bottomBarDivider,
      @NonNull FrameLayout bottomBarView, @NonNull ImageView bottomMoreOptionsView,
      @NonNull RelativeLayout bottombarContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull GridRecyclerView horizontalRecyclerView, @NonNull FloatingActionButton newNoteFAB,
      @NonNull FrameLayout newNoteFABWrapper) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.bottomBarDivider = bottomBarDivider;
    this.bottomBarView = bottomBarView;
    this.bottomMoreOptionsView = bottomMoreOptionsView;
    this.bottombarContainer = bottombarContainer;
    this.fragmentContainer = fragmentContainer;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.newNoteFAB = newNoteFAB;
    this.newNoteFABWrapper = newNoteFABWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the return value while parent still supplies
    // layout params. Attaching is manual, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tag_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, since findChildViewById skips the view
      // it is called on. This cast runs first, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing child is checked.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      // id is reassigned before each of the eight lookups, so a break reports the first missing
      // one. For example, if the divider exists but that frame does not, bottom_bar_view is named.
      id = R.id.bottom_bar_divider;
      View bottomBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarDivider == null) {
        break missingId;
      }

      id = R.id.bottom_bar_view;
      FrameLayout bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.bottom_more_options_view;
      ImageView bottomMoreOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreOptionsView == null) {
        break missingId;
      }

      id = R.id.bottombar_container;
      RelativeLayout bottombarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottombarContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_recycler_view;
      // The GridRecyclerView cast happens at assignment, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      GridRecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      id = R.id.newNoteFAB;
      FloatingActionButton newNoteFAB = ViewBindings.findChildViewById(rootView, id);
      if (newNoteFAB == null) {
        break missingId;
      }

      id = R.id.newNoteFABWrapper;
      FrameLayout newNoteFABWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newNoteFABWrapper == null) {
        break missingId;
      }

      // Reached only when all eight children are non-null. rootView and activityRoot receive the
      // same RelativeLayout.
      return new ActivityTagGroupBinding((RelativeLayout) rootView, activityRoot, bottomBarDivider,
          bottomBarView, bottomMoreOptionsView, bottombarContainer, fragmentContainer,
          horizontalRecyclerView, newNoteFAB, newNoteFABWrapper);
    }
    // Resolves whichever id broke out into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
