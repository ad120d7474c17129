/*
 * View binding for handoff_continue_meeting. inflate builds the layout, optionally attaches it to
 * the parent, and hands the root to bind. bind looks up five views in fixed order (cancelButton,
 * icon, message, startButton, title) and wraps them with the RelativeLayout root. The first view
 * that is missing ends the lookup with a NullPointerException that names its id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class HandoffContinueMeetingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private HandoffContinueMeetingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull ImageView icon, @NonNull TextView message,
      @NonNull Button startButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.icon = icon;
    this.message = message;
    this.startButton = startButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandoffContinueMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandoffContinueMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by addView below, so bind always receives the layout's own
    // root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.handoff_continue_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandoffContinueMeetingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception names exactly the view that failed; if
    // both icon and title are missing, only icon is reported, because the lookup stops there.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the cast requires a
      // RelativeLayout root.
      return new HandoffContinueMeetingBinding((RelativeLayout) rootView, cancelButton, icon,
          message, startButton, title);
    }
    // Reports the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
