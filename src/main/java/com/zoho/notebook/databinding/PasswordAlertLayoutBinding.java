/*
 * Binds the password_alert_layout to final public fields: a RelativeLayout root holding a Material
 * text input, its wrapping layout and three text views. inflate creates the hierarchy and
 * delegates to bind. bind performs five lookups in declaration order, stops at the first null and
 * throws a NullPointerException carrying that view's resource name. A successful bind returns an
 * object whose fields never change afterward.
 */
package com.zoho.notebook.databinding;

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
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class PasswordAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * etPassword and pwdTxtInputLayout are looked up independently by id; this class does not check
   * that one is nested in the other.
   */
  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout pwdTxtInputLayout;

  @NonNull
  public final CustomTextView tvEnterPassword;

  @NonNull
  public final CustomTextView tvPwdCancel;

  @NonNull
  public final CustomTextView tvSetPassword;

  private PasswordAlertLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etPassword, @NonNull TextInputLayout pwdTxtInputLayout,
      @NonNull CustomTextView tvEnterPassword, @NonNull CustomTextView tvPwdCancel,
      @NonNull CustomTextView tvSetPassword) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.pwdTxtInputLayout = pwdTxtInputLayout;
    this.tvEnterPassword = tvEnterPassword;
    this.tvPwdCancel = tvPwdCancel;
    this.tvSetPassword = tvSetPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root has no
    // parent-derived layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordAlertLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_password;
      // The result type is inferred from the declared variable, so a view that has this id but is
      // another widget class fails here with ClassCastException, not with the missing-view error.
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.pwd_txt_input_layout;
      TextInputLayout pwdTxtInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdTxtInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_enter_password;
      CustomTextView tvEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPassword == null) {
        break missingId;
      }

      id = R.id.tv_pwd_cancel;
      CustomTextView tvPwdCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdCancel == null) {
        break missingId;
      }

      id = R.id.tv_set_password;
      CustomTextView tvSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPassword == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after all five lookups, so a mismatched root type is
      // reported last, once every child id is known to exist.
      return new PasswordAlertLayoutBinding((RelativeLayout) rootView, etPassword,
          pwdTxtInputLayout, tvEnterPassword, tvPwdCancel, tvSetPassword);
    }
    // getResourceName turns the numeric id into its package:type/entry name to make the message
    // readable; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
