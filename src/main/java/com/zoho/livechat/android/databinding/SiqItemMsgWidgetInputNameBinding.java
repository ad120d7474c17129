/*
 * Binds the children of the siq_item_msg_widget_input_name layout, including the send button and a
 * separate icon view, to typed final fields. inflate creates the tree and passes its root to bind.
 * bind checks eight required children one by one and builds the binding only when all are found;
 * otherwise it throws, naming the first one missing. The fields are final and set once in the
 * private constructor, so a binding keeps pointing at the same views for its whole life.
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

public final class SiqItemMsgWidgetInputNameBinding implements ViewBinding {
  /**
   * The view that bind was given. getRoot returns it, and siqChatCardTypeInputName refers to the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final TextView siqChatCardInputErrorview;

  @NonNull
  public final EditText siqChatCardInputNameEdittext;

  @NonNull
  public final LinearLayout siqChatCardInputNameParent;

  @NonNull
  public final RelativeLayout siqChatCardInputSendButton;

  @NonNull
  public final ImageView siqChatCardInputSendButtonIcon;

  @NonNull
  public final ConstraintLayout siqChatCardTypeInputName;

  @NonNull
  public final TextView siqInputNameTimetextview;

  private SiqItemMsgWidgetInputNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqChatCardImage,
      @NonNull TextView siqChatCardInputErrorview,
      @NonNull EditText siqChatCardInputNameEdittext,
      @NonNull LinearLayout siqChatCardInputNameParent,
      @NonNull RelativeLayout siqChatCardInputSendButton,
      @NonNull ImageView siqChatCardInputSendButtonIcon,
      @NonNull ConstraintLayout siqChatCardTypeInputName,
      @NonNull TextView siqInputNameTimetextview) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardInputErrorview = siqChatCardInputErrorview;
    this.siqChatCardInputNameEdittext = siqChatCardInputNameEdittext;
    this.siqChatCardInputNameParent = siqChatCardInputNameParent;
    this.siqChatCardInputSendButton = siqChatCardInputSendButton;
    this.siqChatCardInputSendButtonIcon = siqChatCardInputSendButtonIcon;
    this.siqChatCardTypeInputName = siqChatCardTypeInputName;
    this.siqInputNameTimetextview = siqInputNameTimetextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot to a ViewGroup itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_input_name, parent, false);
    // parent is dereferenced here, so passing null with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetInputNameBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // The order of the lookups decides which id is reported when several views are missing. For
    // example, if both the image and the time view are absent, only siq_chat_card_image is named.
    missingId: {
      id = R.id.connector_view;
      // ViewBindings.findChildViewById looks only through the children of rootView and gives null
      // when none has the id.
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_errorview;
      TextView siqChatCardInputErrorview = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputErrorview == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_name_edittext;
      EditText siqChatCardInputNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputNameEdittext == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_name_parent;
      LinearLayout siqChatCardInputNameParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputNameParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_send_button;
      RelativeLayout siqChatCardInputSendButton = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputSendButton == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_send_button_icon;
      ImageView siqChatCardInputSendButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputSendButtonIcon == null) {
        break missingId;
      }

      // There is no lookup for the root, since findChildViewById would not match rootView itself,
      // so the root is cast. A root that is not a ConstraintLayout throws ClassCastException here,
      // after seven lookups.
      ConstraintLayout siqChatCardTypeInputName = (ConstraintLayout) rootView;

      id = R.id.siq_input_name_timetextview;
      TextView siqInputNameTimetextview = ViewBindings.findChildViewById(rootView, id);
      if (siqInputNameTimetextview == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. rootView is cast a second time for the
      // private field.
      return new SiqItemMsgWidgetInputNameBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardImage, siqChatCardInputErrorview, siqChatCardInputNameEdittext,
          siqChatCardInputNameParent, siqChatCardInputSendButton, siqChatCardInputSendButtonIcon,
          siqChatCardTypeInputName, siqInputNameTimetextview);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into a
    // readable package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
