/*
 * Wraps a layout that exposes no views by id, so the binding holds only its RelativeLayout root.
 * Both inflate overloads inflate the layout and pass the root to bind, which wraps it.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.notebook.R;

public final class WhiteLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private WhiteLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.white_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to resolve, bind checks only for null, throwing a NullPointerException whose
   * message is rootView. A root that is not a RelativeLayout throws ClassCastException at the
   * cast.
   */
  @NonNull
  public static WhiteLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WhiteLayoutBinding((RelativeLayout) rootView);
  }
}
