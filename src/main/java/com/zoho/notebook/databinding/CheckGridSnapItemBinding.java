/*
 * Inflates or wraps the check_grid_snap_item tree and exposes its ConstraintLayout root, a
 * CheckBox from the checklistView package and a CustomTextView. Each inflate overload ends in
 * bind, which builds the binding only when both children are present.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.checklistView.CheckBox;

public final class CheckGridSnapItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxBtn;

  @NonNull
  public final CustomTextView checkText;

  private CheckGridSnapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxBtn, @NonNull CustomTextView checkText) {
    this.rootView = rootView;
    this.checkBoxBtn = checkBoxBtn;
    this.checkText = checkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckGridSnapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckGridSnapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.check_grid_snap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckGridSnapItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.check_box_btn;
      // CheckBox is the class imported from the checklistView package. The view under
      // check_box_btn must be an instance of it, or the cast throws ClassCastException.
      CheckBox checkBoxBtn = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBtn == null) {
        break missingId;
      }

      id = R.id.check_text;
      CustomTextView checkText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root cast then fails only if the root
      // is not a ConstraintLayout.
      return new CheckGridSnapItemBinding((ConstraintLayout) rootView, checkBoxBtn, checkText);
    }
    // id names check_box_btn or check_text, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
