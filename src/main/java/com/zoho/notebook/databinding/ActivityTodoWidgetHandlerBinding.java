/*
 * Wraps the activity_todo_widget_handler layout, whose ConstraintLayout root is the only view this
 * class holds. Callers either inflate the layout through inflate, which always ends in bind, or
 * pass an already inflated view to bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.notebook.R;

public final class ActivityTodoWidgetHandlerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTodoWidgetHandlerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoWidgetHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoWidgetHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater size the root from the parent's
    // layout params without attaching it, so attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_todo_widget_handler, parent, false);
    // A true flag with a null parent makes this addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoWidgetHandlerBinding bind(@NonNull View rootView) {
    // The explicit check reports a null view as "rootView" instead of failing later inside the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTodoWidgetHandlerBinding((ConstraintLayout) rootView);
  }
}
