/*
 * Wraps the siq_item_form_dept layout, a RelativeLayout containing a Material text input layout
 * and an auto-complete field. bind checks that both children exist before it builds the holder.
 * The inflate overloads only create the tree and delegate to bind. The root is exposed publicly as
 * siqFormDept and also returned by getRoot.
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

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.livechat.android.R;

public final class SiqItemFormDeptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout siqFormDept;

  @NonNull
  public final MaterialAutoCompleteTextView siqInputDepartmentName;

  @NonNull
  public final TextInputLayout textInputLayout;

  private SiqItemFormDeptBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout siqFormDept,
      @NonNull MaterialAutoCompleteTextView siqInputDepartmentName,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.siqFormDept = siqFormDept;
    this.siqInputDepartmentName = siqInputDepartmentName;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFormDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.siq_item_form_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormDeptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes first, so a non-RelativeLayout root fails with a ClassCastException before
      // either lookup changes id.
      RelativeLayout siqFormDept = (RelativeLayout) rootView;

      // The auto-complete field is checked before its surrounding input layout. If both are
      // absent, the error names siq_input_department_name.
      id = R.id.siq_input_department_name;
      MaterialAutoCompleteTextView siqInputDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (siqInputDepartmentName == null) {
        break missingId;
      }

      // The email, message and name bindings use the same text_input_layout id. The search covers
      // only this root's descendants, so it resolves to this layout's own view.
      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new SiqItemFormDeptBinding((RelativeLayout) rootView, siqFormDept,
          siqInputDepartmentName, textInputLayout);
    }
    // id holds whichever lookup returned null, and that id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
