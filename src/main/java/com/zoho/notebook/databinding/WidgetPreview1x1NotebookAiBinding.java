/*
 * Binds only the root of R.layout.widget_preview_1x1_notebook_ai as a FrameLayout. inflate loads
 * the layout, attaches it by hand when asked, and calls bind, which has no child views to find and
 * only guards and casts the root.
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

public final class WidgetPreview1x1NotebookAiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetPreview1x1NotebookAiBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreview1x1NotebookAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPreview1x1NotebookAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_preview_1x1_notebook_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreview1x1NotebookAiBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what keeps getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is some other view type.
    return new WidgetPreview1x1NotebookAiBinding((FrameLayout) rootView);
  }
}
