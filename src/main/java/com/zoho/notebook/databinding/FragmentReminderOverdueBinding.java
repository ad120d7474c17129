/*
 * Gives typed access to the views of the fragment_reminder_overdue layout, a ConstraintLayout root
 * holding a CustomTextView and a RecyclerView. Both inflate overloads build the view tree and hand
 * it to bind. bind looks up each required child by ID and either returns a binding or throws an
 * exception naming the first ID it could not find.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FragmentReminderOverdueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView emptyText;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  private FragmentReminderOverdueBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView emptyText, @NonNull RecyclerView notificationRecyclerView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.notificationRecyclerView = notificationRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderOverdueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderOverdueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_reminder_overdue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderOverdueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the missing view: if empty_text
    // exists but notification_recycler_view does not, the message names
    // notification_recycler_view.
    missingId: {
      id = R.id.empty_text;
      CustomTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.notification_recycler_view;
      RecyclerView notificationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentReminderOverdueBinding((ConstraintLayout) rootView, emptyText,
          notificationRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
