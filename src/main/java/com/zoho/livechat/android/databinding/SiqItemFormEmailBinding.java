/*
 * Wraps the siq_item_form_email layout: a RelativeLayout holding a Material text input layout and
 * an edit text. The inflate overloads create the tree and pass it to bind, which confirms both
 * children are present and returns a holder. In that holder the root appears both as getRoot and
 * as the public siqFormEmail.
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

public final class SiqItemFormEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout siqFormEmail;

  @NonNull
  public final TextInputEditText siqInputVisitorEmail;

  @NonNull
  public final TextInputLayout textInputLayout;

  private SiqItemFormEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout siqFormEmail, @NonNull TextInputEditText siqInputVisitorEmail,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.siqFormEmail = siqFormEmail;
    this.siqInputVisitorEmail = siqInputVisitorEmail;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFormEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. It is attached after that only
    // when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.siq_item_form_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast does not change id, and it fails with a ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout siqFormEmail = (RelativeLayout) rootView;

      // The edit text is checked first, so if both children are missing the error names
      // siq_input_visitor_email rather than text_input_layout.
      id = R.id.siq_input_visitor_email;
      TextInputEditText siqInputVisitorEmail = ViewBindings.findChildViewById(rootView, id);
      if (siqInputVisitorEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      // The search is scoped to this root, so the shared text_input_layout id cannot pick up a
      // view from a different form item.
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new SiqItemFormEmailBinding((RelativeLayout) rootView, siqFormEmail,
          siqInputVisitorEmail, textInputLayout);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
