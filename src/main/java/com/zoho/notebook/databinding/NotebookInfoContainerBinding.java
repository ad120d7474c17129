/*
 * Binds the notebook_info_container layout, whose root FrameLayout is also the only view it
 * exposes, so rootView and infoContainer refer to the same object. inflate and bind follow the
 * same detached-inflate-then-attach pattern as the other bindings.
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

public final class NotebookInfoContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout infoContainer;

  private NotebookInfoContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout infoContainer) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotebookInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotebookInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only when asked, so attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.notebook_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotebookInfoContainerBinding bind(@NonNull View rootView) {
    // The root is not looked up by id, so it is checked for null directly. A view that is not a
    // FrameLayout then fails the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout infoContainer = (FrameLayout) rootView;

    return new NotebookInfoContainerBinding((FrameLayout) rootView, infoContainer);
  }
}
