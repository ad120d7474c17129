/*
 * Binds the spinner_dropdown_item layout, whose only view is a CustomTextView root. That root
 * doubles as text1, so getRoot() and text1 reach the same widget. There are no child lookups, so
 * bind fails only on a null view or on one that is not a CustomTextView.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView text1;

  private SpinnerDropdownItemBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail at once, with a message naming the parameter,
    // rather than failing later in a vaguer way.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This casts the root itself, so a root of another type throws ClassCastException here.
    CustomTextView text1 = (CustomTextView) rootView;

    return new SpinnerDropdownItemBinding((CustomTextView) rootView, text1);
  }
}
