/*
 * Gives typed access to the FrameLayout root of R.layout.widget_preview_1x1_draw and nothing else.
 * inflate loads and optionally attaches the layout, then bind checks the root and casts it.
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

public final class WidgetPreview1x1DrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetPreview1x1DrawBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreview1x1DrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPreview1x1DrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_preview_1x1_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreview1x1DrawBinding bind(@NonNull View rootView) {
    // A null root would survive the cast below, so it is rejected here with the parameter name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a FrameLayout.
    return new WidgetPreview1x1DrawBinding((FrameLayout) rootView);
  }
}
