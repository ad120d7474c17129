/*
 * Wraps the activity_handle_assistant layout, which exposes no child views: inflate builds the
 * tree and bind only keeps its root, so getRoot is the sole access point.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.notebook.R;

public final class ActivityHandleAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityHandleAssistantBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandleAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandleAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_handle_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandleAssistantBinding bind(@NonNull View rootView) {
    // There is no ID lookup in this bind, so the only checks are this explicit null test and the
    // ConstraintLayout cast below, which throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityHandleAssistantBinding((ConstraintLayout) rootView);
  }
}
