/*
 * Wraps the siq_item_form_name layout: a RelativeLayout root containing a visitor-name edit text
 * and a Material text input layout. Both inflate overloads end in bind, which requires both
 * children and fails on the first one it cannot find. The holder exposes the root twice, through
 * getRoot and as siqFormName.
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

public final class SiqItemFormNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout siqFormName;

  @NonNull
  public final TextInputEditText siqInputVisitorName;

  @NonNull
  public final TextInputLayout textInputLayout;

  private SiqItemFormNameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout siqFormName, @NonNull TextInputEditText siqInputVisitorName,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.siqFormName = siqFormName;
    this.siqInputVisitorName = siqInputVisitorName;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFormNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root.
    // A null parent is acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.siq_item_form_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type gives a ClassCastException
      // instead of a missing-view error.
      RelativeLayout siqFormName = (RelativeLayout) rootView;

      // The name field is checked before the input layout. Each check sets id first, so the break
      // always carries the id of the view that was absent.
      id = R.id.siq_input_visitor_name;
      TextInputEditText siqInputVisitorName = ViewBindings.findChildViewById(rootView, id);
      if (siqInputVisitorName == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      // The lookup is limited to this root's descendants, so reusing the text_input_layout id
      // across form layouts causes no mix-up here.
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new SiqItemFormNameBinding((RelativeLayout) rootView, siqFormName, siqInputVisitorName,
          textInputLayout);
    }
    // Reached only through a break. The resource name of id identifies the missing view in the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
