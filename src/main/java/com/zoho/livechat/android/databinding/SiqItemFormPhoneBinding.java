/*
 * Holds typed references to the views of the phone-entry form item, so callers reach them without
 * their own id lookups. Either inflate overload builds the view tree and hands its root to bind,
 * which finds each required child by id and fails with one shared error naming the first id not
 * found. Otherwise the views go into final fields, and the root is exposed twice: through getRoot
 * and as siqFormPhone, which are the same object.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.livechat.android.R;

public final class SiqItemFormPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout siqFormPhone;

  @NonNull
  public final TextInputEditText siqInputVisitorPhone;

  @NonNull
  public final TextInputLayout textInputLayout;

  private SiqItemFormPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout siqFormPhone, @NonNull TextInputEditText siqInputVisitorPhone,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.siqFormPhone = siqFormPhone;
    this.siqInputVisitorPhone = siqInputVisitorPhone;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFormPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params for the root's layout
    // attributes, and attaching is done separately below. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.siq_item_form_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormPhoneBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the shared error below.
    int id;
    // id holds the last id tried, so a break reports that one. For example, if the phone input is
    // found but text_input_layout is not, the message names text_input_layout.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout siqFormPhone = (RelativeLayout) rootView;

      id = R.id.siq_input_visitor_phone;
      TextInputEditText siqInputVisitorPhone = ViewBindings.findChildViewById(rootView, id);
      if (siqInputVisitorPhone == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new SiqItemFormPhoneBinding((RelativeLayout) rootView, siqFormPhone,
          siqInputVisitorPhone, textInputLayout);
    }
    // getResourceName returns the full package:type/entry form of the id, and that string goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
