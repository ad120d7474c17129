/*
 * Wraps the inflated ask_sign_up_activity layout, whose root is itself the only bound view, in a
 * typed holder. inflate builds the view tree and hands it to bind. bind casts the root to
 * FrameLayout and stores that one object twice, as the root and as llAskSignupContainer.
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

public final class AskSignUpActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llAskSignupContainer;

  private AskSignUpActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llAskSignupContainer) {
    this.rootView = rootView;
    this.llAskSignupContainer = llAskSignupContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskSignUpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskSignUpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. The
    // addView below does the attaching when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ask_sign_up_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskSignUpActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout ll_ask_signup_container = (FrameLayout) rootView;

    return new AskSignUpActivityBinding((FrameLayout) rootView, ll_ask_signup_container);
  }
}
