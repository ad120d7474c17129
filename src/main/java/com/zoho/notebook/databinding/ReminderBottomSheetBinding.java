/*
 * Wraps the reminder bottom sheet layout so callers get its three row containers as typed fields
 * instead of looking them up by ID. Either inflate overload inflates the layout and hands the root
 * to bind. bind finds each container in turn and either returns a finished binding or throws,
 * naming the first container it could not find. The binding holds only references to views in that
 * one hierarchy and keeps no other state.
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

public final class ReminderBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout reminderChangeDateContainer;

  @NonNull
  public final RelativeLayout reminderDeleteContainer;

  @NonNull
  public final RelativeLayout reminderMarkAsDoneContainer;

  /**
   * Private, so bind is the only way to build an instance, and every field it receives has already
   * passed a null check.
   */
  private ReminderBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout reminderChangeDateContainer,
      @NonNull RelativeLayout reminderDeleteContainer,
      @NonNull RelativeLayout reminderMarkAsDoneContainer) {
    this.rootView = rootView;
    this.reminderChangeDateContainer = reminderChangeDateContainer;
    this.reminderDeleteContainer = reminderDeleteContainer;
    this.reminderMarkAsDoneContainer = reminderMarkAsDoneContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while false delays
    // attaching until the check below; calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.reminder_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null the break leaves id
    // naming exactly that view and skips the remaining checks.
    missingId: {
      id = R.id.reminder_change_date_container;
      RelativeLayout reminderChangeDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderChangeDateContainer == null) {
        break missingId;
      }

      id = R.id.reminder_delete_container;
      RelativeLayout reminderDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderDeleteContainer == null) {
        break missingId;
      }

      id = R.id.reminder_mark_as_done_container;
      RelativeLayout reminderMarkAsDoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderMarkAsDoneContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ReminderBottomSheetBinding((LinearLayout) rootView, reminderChangeDateContainer,
          reminderDeleteContainer, reminderMarkAsDoneContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
