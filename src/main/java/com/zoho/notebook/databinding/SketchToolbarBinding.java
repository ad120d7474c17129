/*
 * Wraps the sketch_toolbar layout, whose root is an AppBarLayout holding a Toolbar with id
 * tool_bar. inflate creates the view tree and passes its root to bind, which finds the toolbar and
 * builds the binding, or throws NullPointerException naming the missing id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.notebook.R;

public final class SketchToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Same object as rootView: bind assigns the root view to both fields, so this public field
   * exposes the root under another name.
   */
  @NonNull
  public final AppBarLayout toolBarLayout;

  private SketchToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolBar,
      @NonNull AppBarLayout toolBarLayout) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SketchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SketchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than the parent because attachToParent is always false
    // here; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.sketch_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SketchToolbarBinding bind(@NonNull View rootView) {
    // Only one child is required, so the lookup is checked directly instead of through a labeled
    // block.
    Toolbar toolBar = ViewBindings.findChildViewById(rootView, R.id.tool_bar);
    if (toolBar == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tool_bar)));
    }

    // The root itself serves as toolBarLayout; it is not looked up by id, and the cast fails with
    // ClassCastException if the root is not an AppBarLayout.
    AppBarLayout toolBarLayout = (AppBarLayout) rootView;

    return new SketchToolbarBinding((AppBarLayout) rootView, toolBar, toolBarLayout);
  }
}
