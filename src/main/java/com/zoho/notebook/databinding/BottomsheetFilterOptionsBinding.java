/*
 * Wraps the bottomsheet_filter_options layout, rooted in a NestedScrollView, and holds its
 * caption, clear and done text views and a FrameLayout container. Inflation and binding both end
 * in bind, which checks the four IDs in a fixed order and stops at the first one absent. The
 * private constructor means every instance comes from bind with all four views present.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class BottomsheetFilterOptionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomTextView caption;

  @NonNull
  public final CustomTextView clear;

  @NonNull
  public final CustomTextView done;

  @NonNull
  public final FrameLayout frameContainer;

  private BottomsheetFilterOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomTextView caption, @NonNull CustomTextView clear, @NonNull CustomTextView done,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.caption = caption;
    this.clear = clear;
    this.done = done;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetFilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater builds no layout params for the root from the XML, and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetFilterOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, on break, it still names the view that failed. For
    // example, if caption and clear are found but done is not, the error names done and
    // frame_container is never searched.
    missingId: {
      id = R.id.caption;
      CustomTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.clear;
      CustomTextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.done;
      CustomTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The cast assumes the root inflated from this layout is a NestedScrollView; any other root
      // type throws ClassCastException here.
      return new BottomsheetFilterOptionsBinding((NestedScrollView) rootView, caption, clear, done,
          frameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
