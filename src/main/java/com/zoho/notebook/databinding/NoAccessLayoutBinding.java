/*
 * Wraps the root of the no_access_layout layout, which must be a FrameLayout. bind performs no
 * child lookups: idFragmentContainer is the root itself, so getRoot and that field return the same
 * view.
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

public final class NoAccessLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root, so views added here go directly under the layout's top FrameLayout.
   */
  @NonNull
  public final FrameLayout idFragmentContainer;

  private NoAccessLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idFragmentContainer) {
    this.rootView = rootView;
    this.idFragmentContainer = idFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When requested, attaching happens after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.no_access_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAccessLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast, not a lookup: a root of any other type ends in a ClassCastException.
    FrameLayout noAccess = (FrameLayout) rootView;

    return new NoAccessLayoutBinding((FrameLayout) rootView, noAccess);
  }
}
