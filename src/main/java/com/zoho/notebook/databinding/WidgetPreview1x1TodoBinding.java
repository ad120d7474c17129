/*
 * Binds the widget_preview_1x1_todo layout, whose root is a FrameLayout with no other views
 * exposed, so a caller can inflate or wrap it and get that root back.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.notebook.R;

public final class WidgetPreview1x1TodoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetPreview1x1TodoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreview1x1TodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPreview1x1TodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_preview_1x1_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreview1x1TodoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetPreview1x1TodoBinding((FrameLayout) rootView);
  }
}
