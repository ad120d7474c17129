/*
 * Binds the siq_item_base_message layout to final fields. Its ConstraintLayout root holds a
 * failed-status image, a sender avatar and name, a time text, a ConstraintLayout Group and two
 * plain spacer Views. inflate turns the layout resource into a view tree and feeds the root to
 * bind. bind casts the root, looks up the seven children in a fixed order, stops at the first
 * absent one, and builds the holder through the private constructor only when all are present.
 * siqBaseMessageLayout and getRoot return the same root object.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemBaseMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout siqBaseMessageLayout;

  @NonNull
  public final ImageView siqMessageStatusFailed;

  @NonNull
  public final ImageView siqSenderAvatar;

  @NonNull
  public final MobilistenTextView siqSenderName;

  @NonNull
  public final MobilistenTextView siqTimeMiddleLayoutTextview;

  /**
   * A ConstraintLayout Group references other views by id, and setting its visibility applies to
   * every view it references. Callers can therefore show or hide those views through this one
   * field instead of one by one.
   */
  @NonNull
  public final Group timeGroup;

  /**
   * Held as a plain View, so only base View methods such as visibility and layout params are
   * available without a cast.
   */
  @NonNull
  public final View timeViewSpacer;

  @NonNull
  public final View topSpacerView;

  private SiqItemBaseMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout siqBaseMessageLayout, @NonNull ImageView siqMessageStatusFailed,
      @NonNull ImageView siqSenderAvatar, @NonNull MobilistenTextView siqSenderName,
      @NonNull MobilistenTextView siqTimeMiddleLayoutTextview, @NonNull Group timeGroup,
      @NonNull View timeViewSpacer, @NonNull View topSpacerView) {
    this.rootView = rootView;
    this.siqBaseMessageLayout = siqBaseMessageLayout;
    this.siqMessageStatusFailed = siqMessageStatusFailed;
    this.siqSenderAvatar = siqSenderAvatar;
    this.siqSenderName = siqSenderName;
    this.siqTimeMiddleLayoutTextview = siqTimeMiddleLayoutTextview;
    this.timeGroup = timeGroup;
    this.timeViewSpacer = timeViewSpacer;
    this.topSpacerView = topSpacerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemBaseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemBaseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the add below stays explicit; attachToParent true with a null
    // parent makes parent.addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.siq_item_base_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemBaseMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // The root is the message layout itself. This cast throws ClassCastException before any
      // lookup if the root is not a ConstraintLayout.
      ConstraintLayout siqBaseMessageLayout = (ConstraintLayout) rootView;

      id = R.id.siq_message_status_failed;
      ImageView siqMessageStatusFailed = ViewBindings.findChildViewById(rootView, id);
      if (siqMessageStatusFailed == null) {
        break missingId;
      }

      id = R.id.siq_sender_avatar;
      ImageView siqSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (siqSenderAvatar == null) {
        break missingId;
      }

      id = R.id.siq_sender_name;
      MobilistenTextView siqSenderName = ViewBindings.findChildViewById(rootView, id);
      if (siqSenderName == null) {
        break missingId;
      }

      id = R.id.siq_time_middle_layout_textview;
      MobilistenTextView siqTimeMiddleLayoutTextview = ViewBindings.findChildViewById(rootView, id);
      if (siqTimeMiddleLayoutTextview == null) {
        break missingId;
      }

      id = R.id.time_group;
      Group timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.time_view_spacer;
      View timeViewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (timeViewSpacer == null) {
        break missingId;
      }

      // Example: if every view except top_spacer_view exists, the six earlier checks pass, id ends
      // as R.id.top_spacer_view, and the exception names that id.
      id = R.id.top_spacer_view;
      View topSpacerView = ViewBindings.findChildViewById(rootView, id);
      if (topSpacerView == null) {
        break missingId;
      }

      return new SiqItemBaseMessageBinding((ConstraintLayout) rootView, siqBaseMessageLayout,
          siqMessageStatusFailed, siqSenderAvatar, siqSenderName, siqTimeMiddleLayoutTextview,
          timeGroup, timeViewSpacer, topSpacerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
