/*
 * Binds one row of the ingredients list layout: a RelativeLayout root holding a custom CheckBox, a
 * LinearLayout container and a multi-line edit text. inflate passes the inflated root to bind,
 * which requires all three children and otherwise throws with the first missing id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.checklistView.CheckBox;
import com.zoho.notebook.widgets.checklistView.EditTextMultiLineNoEnterRecycleView;

public final class IngredientsListviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This CheckBox is the checklist widget type imported above, not android.widget.CheckBox.
   */
  @NonNull
  public final CheckBox checkBoxBtn;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditTextMultiLineNoEnterRecycleView text;

  private IngredientsListviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBoxBtn, @NonNull LinearLayout container,
      @NonNull EditTextMultiLineNoEnterRecycleView text) {
    this.rootView = rootView;
    this.checkBoxBtn = checkBoxBtn;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IngredientsListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IngredientsListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters; a true attachToParent needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.ingredients_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientsListviewItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Checks run in field order, so if both container and text are missing, the error names
    // container.
    missingId: {
      id = R.id.check_box_btn;
      CheckBox checkBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBtn == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.text;
      EditTextMultiLineNoEnterRecycleView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new IngredientsListviewItemBinding((RelativeLayout) rootView, checkBoxBtn, container,
          text);
    }
    // getResourceName turns the int id back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
