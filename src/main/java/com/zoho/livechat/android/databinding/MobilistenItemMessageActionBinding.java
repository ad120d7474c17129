/*
 * Binds the mobilisten_item_message_action layout, an icon and a label inside a ConstraintLayout
 * root, to typed fields. inflate creates the tree, adds it to the parent only on request and
 * passes it to bind. bind looks up siq_message_action_icon and then siq_message_action_text,
 * throwing with the first missing id. The root is exposed through both getRoot and
 * siqMsgTextLayout.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class MobilistenItemMessageActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView siqMessageActionIcon;

  @NonNull
  public final TextView siqMessageActionText;

  /**
   * Same instance as rootView; there is no separate child lookup for it.
   */
  @NonNull
  public final ConstraintLayout siqMsgTextLayout;

  private MobilistenItemMessageActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView siqMessageActionIcon, @NonNull TextView siqMessageActionText,
      @NonNull ConstraintLayout siqMsgTextLayout) {
    this.rootView = rootView;
    this.siqMessageActionIcon = siqMessageActionIcon;
    this.siqMessageActionText = siqMessageActionText;
    this.siqMsgTextLayout = siqMsgTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobilistenItemMessageActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobilistenItemMessageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached, and attaching happens below only when attachToParent
    // is true. In that case a null parent makes addView throw.
    View root = inflater.inflate(R.layout.mobilisten_item_message_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobilistenItemMessageActionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.siq_message_action_icon;
      ImageView siqMessageActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqMessageActionIcon == null) {
        break missingId;
      }

      id = R.id.siq_message_action_text;
      TextView siqMessageActionText = ViewBindings.findChildViewById(rootView, id);
      if (siqMessageActionText == null) {
        break missingId;
      }

      // The root is cast only once both children are found; that one cast object fills both
      // rootView and siqMsgTextLayout.
      ConstraintLayout siqMsgTextLayout = (ConstraintLayout) rootView;

      return new MobilistenItemMessageActionBinding((ConstraintLayout) rootView,
          siqMessageActionIcon, siqMessageActionText, siqMsgTextLayout);
    }
    // id is siq_message_action_icon if the icon lookup failed, otherwise siq_message_action_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
