/*
 * Binds a layout whose only named view is its RelativeLayout root, so the root is available both
 * through getRoot and through reminderListMainlayout. bind does no child lookups, so it cannot
 * fail for a missing view, only for a null root or a root of another type.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.notebook.R;

public final class ReminderListActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout reminderListMainlayout;

  private ReminderListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reminderListMainlayout) {
    this.rootView = rootView;
    this.reminderListMainlayout = reminderListMainlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reminder_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderListActivityBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts unchanged and be stored in both
    // fields, failing only later at first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout reminderListMainlayout = (RelativeLayout) rootView;

    return new ReminderListActivityBinding((RelativeLayout) rootView, reminderListMainlayout);
  }
}
