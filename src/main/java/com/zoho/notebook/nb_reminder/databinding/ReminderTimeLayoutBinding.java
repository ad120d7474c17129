/*
 * Binds reminder_time_layout to typed fields: a RelativeLayout root and one CalendarView child.
 * inflate creates the view and passes it to bind, which needs only the date_picker lookup to
 * succeed. reminderRootView is the root itself, not a separate child.
 */
package com.zoho.notebook.nb_reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.nb_reminder.R;

public final class ReminderTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarView datePicker;

  /**
   * Not looked up by id; bind assigns the root here, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout reminderRootView;

  private ReminderTimeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView datePicker, @NonNull RelativeLayout reminderRootView) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.reminderRootView = reminderRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching happens below, and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.reminder_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderTimeLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the id of the first missing one is reported below.
    int id;
    // Only date_picker can fail, so a thrown error here always names that id.
    missingId: {
      id = R.id.date_picker;
      CalendarView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // A cast, not a lookup: a root of another type throws ClassCastException instead of the
      // missing-view error.
      RelativeLayout reminderRootView = (RelativeLayout) rootView;

      return new ReminderTimeLayoutBinding((RelativeLayout) rootView, datePicker,
          reminderRootView);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
