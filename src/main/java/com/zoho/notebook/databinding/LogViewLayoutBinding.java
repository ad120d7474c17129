/*
 * Gives typed access to the toolbar, app bar and WebView of log_view_layout, whose root is cast to
 * ConstraintLayout. inflate creates the layout unattached, adds it to the parent on request and
 * hands the root to bind. bind finds tool_bar, tool_bar_layout and webView in that order. It
 * throws a NullPointerException naming the first ID that is absent.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.notebook.R;

public final class LogViewLayoutBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppBarLayout toolBarLayout;

  @NonNull
  public final WebView webView;

  private LogViewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolBar,
      @NonNull AppBarLayout toolBarLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.toolBarLayout = toolBarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.log_view_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogViewLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the error path can report which view was missing.
    int id;
    missingId: {
      id = R.id.tool_bar;
      // findChildViewById searches the views under rootView for this ID and yields null when none
      // matches.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      AppBarLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All three views were found; only now is the root cast, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LogViewLayoutBinding((ConstraintLayout) rootView, toolBar, toolBarLayout, webView);
    }
    // Example: a layout lacking webView leaves id at R.id.webView, and that resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
