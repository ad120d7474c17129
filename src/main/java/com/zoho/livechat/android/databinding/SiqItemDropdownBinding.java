/*
 * Wraps the siq_item_dropdown layout, a RelativeLayout holding a checkbox and a label. Callers
 * inflate it, or pass an existing tree to bind, which verifies both children. bind then returns a
 * holder in which the root also appears as siqDropdownItemParent. The fields are final, so one
 * holder stays tied to one view tree.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemDropdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox siqDropdownCheckbox;

  @NonNull
  public final RelativeLayout siqDropdownItemParent;

  @NonNull
  public final TextView siqDropdownLabelName;

  private SiqItemDropdownBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox siqDropdownCheckbox,
      @NonNull RelativeLayout siqDropdownItemParent, @NonNull TextView siqDropdownLabelName) {
    this.rootView = rootView;
    this.siqDropdownCheckbox = siqDropdownCheckbox;
    this.siqDropdownItemParent = siqDropdownItemParent;
    this.siqDropdownLabelName = siqDropdownLabelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root.
    // addView follows only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.siq_item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemDropdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checkbox is looked up first. If both the checkbox and the label are missing, the error
      // names the checkbox.
      id = R.id.siq_dropdown_checkbox;
      AppCompatCheckBox siqDropdownCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (siqDropdownCheckbox == null) {
        break missingId;
      }

      // The cast sits between the two lookups but does not touch id. A missing label is therefore
      // still reported under its own id, while a wrong root type raises a ClassCastException
      // instead.
      RelativeLayout siqDropdownItemParent = (RelativeLayout) rootView;

      id = R.id.siq_dropdown_label_name;
      TextView siqDropdownLabelName = ViewBindings.findChildViewById(rootView, id);
      if (siqDropdownLabelName == null) {
        break missingId;
      }

      // The root is passed twice: once as the private rootView and once as the public
      // siqDropdownItemParent.
      return new SiqItemDropdownBinding((RelativeLayout) rootView, siqDropdownCheckbox,
          siqDropdownItemParent, siqDropdownLabelName);
    }
    // Reached only by a break. id then holds the child that findChildViewById returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
