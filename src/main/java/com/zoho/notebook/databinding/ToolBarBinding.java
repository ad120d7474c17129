/*
 * Binds the toolbar layout, whose root is an AppBarLayout containing a Toolbar. bind looks up only
 * the Toolbar by id; the root itself is exposed both through getRoot and through the toolBarLayout
 * field, so both refer to the same object.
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

public final class ToolBarBinding implements ViewBinding {

  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Same instance as rootView; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final AppBarLayout toolBarLayout;

  private ToolBarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolBar,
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
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; a true attachToParent with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Toolbar is the only view searched for, so it is the only id this error can ever
      // report.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is used directly instead of searched for, because findChildViewById only looks
      // below the root and could never return it.
      AppBarLayout toolBarLayout = (AppBarLayout) rootView;

      return new ToolBarBinding((AppBarLayout) rootView, toolBar, toolBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
