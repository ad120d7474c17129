/*
 * Wraps the activity_unsupported layout, whose FrameLayout root holds the fragmentContainer and
 * parentView FrameLayouts. bind checks both children in order and stores the root twice, once as
 * the private root returned by getRoot and once as the public rootView field. inflate only builds
 * the tree and optionally attaches it before delegating to bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ActivityUnsupportedBinding implements ViewBinding {
  /**
   * getRoot returns this field; it refers to the same FrameLayout as rootView.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout parentView;

  /**
   * Despite its name, this is a public field rather than the bind parameter, and it holds the same
   * object as root.
   */
  @NonNull
  public final FrameLayout rootView;

  private ActivityUnsupportedBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout parentView,
      @NonNull FrameLayout rootView) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.parentView = parentView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUnsupportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnsupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is left to the next lines.
    View root = inflater.inflate(R.layout.activity_unsupported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnsupportedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // fragmentContainer is looked up before parentView, so when both are missing the error names
      // fragmentContainer.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.parentView;
      FrameLayout parentView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // A single cast serves both root and rootView, so the two fields hold the same object.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new ActivityUnsupportedBinding(rootView_, fragmentContainer, parentView,
          rootView_);
    }
    // id still holds the last id that was tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
