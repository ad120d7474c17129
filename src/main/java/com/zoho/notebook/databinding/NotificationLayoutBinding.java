/*
 * Binds a notification list layout: a LinearLayout holding an empty-state text and a RecyclerView.
 * The inflate overloads and bind follow the same lookup-then-construct pattern. The root, however,
 * appears twice: the private rootLayout and the public rootView field are the same object, both
 * cast from the root in bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NotificationLayoutBinding implements ViewBinding {
  /**
   * Named rootLayout because the public field rootView already uses that name; getRoot returns
   * this.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CustomTextView emptyText;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  /**
   * Same LinearLayout as rootLayout; bind casts the root twice and passes both references.
   */
  @NonNull
  public final LinearLayout rootView;

  private NotificationLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull CustomTextView emptyText, @NonNull RecyclerView notificationRecyclerView,
      @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.emptyText = emptyText;
    this.notificationRecyclerView = notificationRecyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only emptyText and the RecyclerView are looked up; the root must also be a LinearLayout, or
   * the cast throws ClassCastException.
   */
  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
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

      // Named rootView0 because the parameter rootView already holds that name. It is the root
      // itself, not a lookup, so it never reaches the missing-view path.
      LinearLayout rootView0 = (LinearLayout) rootView;

      return new NotificationLayoutBinding((LinearLayout) rootView, emptyText,
          notificationRecyclerView, rootView0);
    }
    // Reports empty_text or notification_recycler_view, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
