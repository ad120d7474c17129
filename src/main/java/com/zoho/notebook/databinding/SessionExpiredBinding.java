/*
 * Binds session_expired, whose root FrameLayout is also its only exposed view. bind does no child
 * lookups, so it can fail only on a null root or one that is not a FrameLayout.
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

public final class SessionExpiredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout idFragmentContainer;

  private SessionExpiredBinding(@NonNull FrameLayout rootView,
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
  public static SessionExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.session_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionExpiredBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because nothing else here uses rootView before the cast,
    // and in Java a cast of null succeeds silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // idFragmentContainer and rootView are the same object, so no id lookup is done.
    FrameLayout idFragmentContainer = (FrameLayout) rootView;

    return new SessionExpiredBinding((FrameLayout) rootView, idFragmentContainer);
  }
}
