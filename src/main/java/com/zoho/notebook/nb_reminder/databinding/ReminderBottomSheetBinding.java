/*
 * Binds reminder_bottom_sheet to typed fields: a LinearLayout root holding three RelativeLayout
 * containers. inflate creates the view and passes it to bind, which finds the three ids in turn.
 * It returns a filled holder, or throws naming the first id it could not find.
 */
package com.zoho.notebook.nb_reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.nb_reminder.R;

/**
 * Holds the three containers found at bind time; nothing in it changes after construction.
 */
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
   * Private and called only from bind once all three lookups have succeeded.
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

  /**
   * Exposes the root as a LinearLayout rather than a plain View.
   */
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
    // parent is used only for layout params here; when attachToParent is true, it must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.reminder_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the id of the first missing one is reported below.
    int id;
    // A failed lookup breaks out of this labeled block with id holding the id that failed; success
    // returns from inside the block.
    missingId: {
      // Checked in field-name order (change date, delete, mark as done); with both delete and
      // mark-as-done absent, delete is the one reported.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ReminderBottomSheetBinding((LinearLayout) rootView, reminderChangeDateContainer,
          reminderDeleteContainer, reminderMarkAsDoneContainer);
    }
    // getResourceName maps the failed id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
