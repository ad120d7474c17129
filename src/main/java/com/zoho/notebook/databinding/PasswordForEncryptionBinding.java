/*
 * Binds the password_for_encryption layout, a LinearLayout with a password EditText and an
 * AppCompatCheckBox, to two typed public fields. inflate builds the layout and hands its root to
 * bind. bind finds the field first and then the checkbox, and throws with the name of whichever is
 * absent first.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class PasswordForEncryptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordField;

  /**
   * Only the checkbox reference is held; nothing in this class links the checkbox to
   * passwordField.
   */
  @NonNull
  public final AppCompatCheckBox showPasswordCheck;

  private PasswordForEncryptionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText passwordField, @NonNull AppCompatCheckBox showPasswordCheck) {
    this.rootView = rootView;
    this.passwordField = passwordField;
    this.showPasswordCheck = showPasswordCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordForEncryptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordForEncryptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a LinearLayout, since bind casts it without checking; the view is
    // attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.password_for_encryption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordForEncryptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // passwordField is checked before the checkbox, so when both are absent the error names
      // password_field.
      id = R.id.password_field;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.show_password_check;
      AppCompatCheckBox showPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordCheck == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a wrong root type surfaces as ClassCastException
      // only once both children are found.
      return new PasswordForEncryptionBinding((LinearLayout) rootView, passwordField,
          showPasswordCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
