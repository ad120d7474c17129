/*
 * Binds the children of the siq_item_msg_widget_input_email layout to typed final fields. Both
 * inflate methods build the view tree and hand its root to bind. bind finds each required child by
 * id in a fixed order and only then calls the private constructor, so every binding it returns has
 * all fields non-null. bind can also be used alone on a view tree that already exists.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetInputEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final EditText siqChatCardInputEmailEdittext;

  @NonNull
  public final LinearLayout siqChatCardInputEmailParent;

  @NonNull
  public final TextView siqChatCardInputErrorview;

  @NonNull
  public final RelativeLayout siqChatCardInputSendButton;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeInputEmail;

  @NonNull
  public final TextView siqInputEmailTimetextview;

  private SiqItemMsgWidgetInputEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqChatCardImage,
      @NonNull EditText siqChatCardInputEmailEdittext,
      @NonNull LinearLayout siqChatCardInputEmailParent,
      @NonNull TextView siqChatCardInputErrorview,
      @NonNull RelativeLayout siqChatCardInputSendButton,
      @NonNull ConstraintLayout siqChatCardTypeInputEmail,
      @NonNull TextView siqInputEmailTimetextview) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardInputEmailEdittext = siqChatCardInputEmailEdittext;
    this.siqChatCardInputEmailParent = siqChatCardInputEmailParent;
    this.siqChatCardInputErrorview = siqChatCardInputErrorview;
    this.siqChatCardInputSendButton = siqChatCardInputSendButton;
    this.siqChatCardTypeInputEmail = siqChatCardTypeInputEmail;
    this.siqInputEmailTimetextview = siqInputEmailTimetextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params from the XML root are not applied until the root is added
    // to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView below so that the
    // returned view is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_input_email, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetInputEmailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Lookups stop at the first null, so only the earliest missing view in this order is reported.
    missingId: {
      id = R.id.connector_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_email_edittext;
      EditText siqChatCardInputEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputEmailEdittext == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_email_parent;
      LinearLayout siqChatCardInputEmailParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputEmailParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_errorview;
      TextView siqChatCardInputErrorview = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputErrorview == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_send_button;
      RelativeLayout siqChatCardInputSendButton = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputSendButton == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException, and it is
      // reached only after the six lookups above have passed.
      ConstraintLayout siqChatCardTypeInputEmail = (ConstraintLayout) rootView;

      id = R.id.siq_input_email_timetextview;
      TextView siqInputEmailTimetextview = ViewBindings.findChildViewById(rootView, id);
      if (siqInputEmailTimetextview == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetInputEmailBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardImage, siqChatCardInputEmailEdittext, siqChatCardInputEmailParent,
          siqChatCardInputErrorview, siqChatCardInputSendButton, siqChatCardTypeInputEmail,
          siqInputEmailTimetextview);
    }
    // getResourceName returns the package:id/entry form, so a missing time view is reported by its
    // siq_input_email_timetextview entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks a required view fail at bind
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
