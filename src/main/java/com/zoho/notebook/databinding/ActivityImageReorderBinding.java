/*
 * Binds the activity_image_reorder layout to typed references: inflate builds the tree under a
 * RelativeLayout root, and bind looks up one FrameLayout child, container2. It returns a binding
 * that holds both, or throws a NullPointerException naming container2 when that child is absent.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ActivityImageReorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child reference this binding keeps; it is found by ID under the root, not taken from
   * the root itself.
   */
  @NonNull
  public final FrameLayout container2;

  private ActivityImageReorderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container2) {
    this.rootView = rootView;
    this.container2 = container2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument inflate, parent is null and attachToParent false, so the root gets no
    // parent-derived layout params and stays detached until the caller adds it.
    View root = inflater.inflate(R.layout.activity_image_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageReorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container2;
      FrameLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      return new ActivityImageReorderBinding((RelativeLayout) rootView, container2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
