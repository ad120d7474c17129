/*
 * Binds the recent-search layout: a ConstraintLayout root holding an AppBarLayout, a Toolbar and a
 * ComposeView that hosts Jetpack Compose content inside this view-based screen. inflate builds the
 * tree and delegates to bind. bind looks up the three children in order and returns a holder only
 * when all are found.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.notebook.R;

public final class ActivityRecentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ComposeView recentSearchComposeView;

  @NonNull
  public final Toolbar toolBar;

  private ActivityRecentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ComposeView recentSearchComposeView,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.recentSearchComposeView = recentSearchComposeView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params. The optional add
    // follows and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_recent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run appbar, then recent_search_compose_view, then tool_bar. A miss leaves id on the
    // first absent one; for example, a layout lacking both the compose view and the toolbar
    // reports recent_search_compose_view.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.recent_search_compose_view;
      ComposeView recentSearchComposeView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchComposeView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all three children exist. The cast requires a ConstraintLayout root and
      // otherwise throws ClassCastException.
      return new ActivityRecentSearchBinding((ConstraintLayout) rootView, appbar,
          recentSearchComposeView, toolBar);
    }
    // The readable resource name replaces the raw integer ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
