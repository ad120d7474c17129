/*
 * Binds the alert_dialog_with_checkbox_layout layout, exposing its checkbox, its text view and the
 * root RelativeLayout. Either inflate overload produces the tree for bind. bind looks up both
 * children by id and throws a NullPointerException naming the first missing one, so an instance
 * always has every field set.
 */
package com.zoho.notebook.databinding;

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

import com.zoho.notebook.R;

public final class AlertDialogWithCheckboxLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView dialogTextView;

  /**
   * Same object as rootView; bind takes it from the root instead of searching by id.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  private AlertDialogWithCheckboxLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView dialogTextView,
      @NonNull RelativeLayout layoutParent) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.dialogTextView = dialogTextView;
    this.layoutParent = layoutParent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static AlertDialogWithCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogWithCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog_with_checkbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogWithCheckboxLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The checkbox is looked up first, so if both children are missing the message names the
      // checkbox id.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.dialog_text_view;
      TextView dialogTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTextView == null) {
        break missingId;
      }

      // This cast comes after both lookups, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      // The root goes in twice, as the private rootView and as layoutParent.
      return new AlertDialogWithCheckboxLayoutBinding((RelativeLayout) rootView, checkbox,
          dialogTextView, layoutParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
