/*
 * Wraps the reminder bar layout, whose root is a FrameLayout. It exposes the date caption editor,
 * the reminder icon, and the inner and shadow containers. Inflating always ends in bind, which
 * resolves the children by id in a fixed order and throws naming the first missing one. The root
 * appears both through getRoot and as the reminderParent field.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.checklistView.EditTextMultiLineNoEnterRecycleView;

public final class ReminderBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's EditTextMultiLineNoEnterRecycleView rather than a stock EditText, so the
   * view declared in the layout under date_caption must be of that class.
   */
  @NonNull
  public final EditTextMultiLineNoEnterRecycleView dateCaption;

  @NonNull
  public final ImageView icReminder;

  @NonNull
  public final RelativeLayout reminderInnerContainer;

  /**
   * The same object as the root view rather than a child, so changing it changes getRoot's view.
   */
  @NonNull
  public final FrameLayout reminderParent;

  @NonNull
  public final RelativeLayout reminderShadowContainer;

  private ReminderBottomLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditTextMultiLineNoEnterRecycleView dateCaption, @NonNull ImageView icReminder,
      @NonNull RelativeLayout reminderInnerContainer, @NonNull FrameLayout reminderParent,
      @NonNull RelativeLayout reminderShadowContainer) {
    this.rootView = rootView;
    this.dateCaption = dateCaption;
    this.icReminder = icReminder;
    this.reminderInnerContainer = reminderInnerContainer;
    this.reminderParent = reminderParent;
    this.reminderShadowContainer = reminderShadowContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation; when it is true, parent must not be null,
    // because parent.addView is called directly.
    View root = inflater.inflate(R.layout.reminder_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in declaration order; a layout lacking both date_caption and ic_reminder
      // reports only date_caption.
      id = R.id.date_caption;
      EditTextMultiLineNoEnterRecycleView dateCaption = ViewBindings.findChildViewById(rootView, id);
      if (dateCaption == null) {
        break missingId;
      }

      id = R.id.ic_reminder;
      ImageView icReminder = ViewBindings.findChildViewById(rootView, id);
      if (icReminder == null) {
        break missingId;
      }

      id = R.id.reminder_inner_container;
      RelativeLayout reminderInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderInnerContainer == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup; a non-FrameLayout root fails here with
      // ClassCastException before the shadow container is checked.
      FrameLayout reminderParent = (FrameLayout) rootView;

      id = R.id.reminder_shadow_container;
      RelativeLayout reminderShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderShadowContainer == null) {
        break missingId;
      }

      // reminderParent and the first argument are the same FrameLayout, so both getRoot and
      // reminderParent refer to one view.
      return new ReminderBottomLayoutBinding((FrameLayout) rootView, dateCaption, icReminder,
          reminderInnerContainer, reminderParent, reminderShadowContainer);
    }
    // Reached only by a break; id names the view whose lookup returned null, turned into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
