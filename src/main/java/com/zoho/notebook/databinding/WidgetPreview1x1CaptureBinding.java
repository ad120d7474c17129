/*
 * Holds only the FrameLayout root of R.layout.widget_preview_1x1_capture. inflate loads the
 * layout, optionally attaches it, and passes it to bind, which does no child lookups and just
 * validates and casts the root.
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

public final class WidgetPreview1x1CaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetPreview1x1CaptureBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreview1x1CaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPreview1x1CaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_preview_1x1_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreview1x1CaptureBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so a null root would otherwise be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a FrameLayout, or the cast throws.
    return new WidgetPreview1x1CaptureBinding((FrameLayout) rootView);
  }
}
