/*
 * Binds the reminder picker layout: a date picker, a time picker, a caption, an action button and
 * two containers, plus the root itself. inflate builds the layout under an optional parent and
 * passes the root to bind. bind looks up each view in a fixed order and stops at the first one
 * missing, throwing with that view's resource name. The resulting object never changes its
 * references and points at the live views, so anything set through its fields shows on screen.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.notebook.R;

public final class ReminderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final MaterialButton actionSet;

  @NonNull
  public final TextView bottomCaption;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as rootView, exposed under the layout's own ID name; this field and getRoot return
   * one instance.
   */
  @NonNull
  public final ConstraintLayout reminderRootView;

  @NonNull
  public final TimePicker timePicker;

  private ReminderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionContainer, @NonNull MaterialButton actionSet,
      @NonNull TextView bottomCaption, @NonNull DatePicker datePicker,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout reminderRootView,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionSet = actionSet;
    this.bottomCaption = bottomCaption;
    this.datePicker = datePicker;
    this.linearLayout = linearLayout;
    this.reminderRootView = reminderRootView;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; the root is added to it afterwards,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.reminder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If both date_picker and time_picker were absent, the
    // message would name date_picker, because it is checked first and the break skips the rest.
    missingId: {
      id = R.id.action_container;
      RelativeLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action_set;
      MaterialButton actionSet = ViewBindings.findChildViewById(rootView, id);
      if (actionSet == null) {
        break missingId;
      }

      id = R.id.bottom_caption;
      TextView bottomCaption = ViewBindings.findChildViewById(rootView, id);
      if (bottomCaption == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view bind received; this cast, like the one in
      // the return, throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout reminderRootView = (ConstraintLayout) rootView;

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      return new ReminderLayoutBinding((ConstraintLayout) rootView, actionContainer, actionSet,
          bottomCaption, datePicker, linearLayout, reminderRootView, timePicker);
    }
    // getResourceName turns the numeric ID into its package-qualified name, such as one ending in
    // id/time_picker, so the error points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
