/*
 * Binds the children of the siq_item_msg_widget_input_phone layout to typed final fields. Among
 * them is a phone input with a separate Ccode block made of a container, a dropdown image and a
 * text view. inflate produces the view tree, and bind looks up ten children by id in a fixed
 * order. Only if all are found does bind pass them with the root to the private constructor.
 * Callers then reach each view through the public fields, and getRoot gives the ConstraintLayout
 * passed to bind.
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

public final class SiqItemMsgWidgetInputPhoneBinding implements ViewBinding {
  /**
   * The root passed to bind. siqChatCardTypeInputPhone holds the very same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final LinearLayout siqChatCardInputCcode;

  @NonNull
  public final ImageView siqChatCardInputCcodeDropdown;

  @NonNull
  public final TextView siqChatCardInputCcodeText;

  @NonNull
  public final TextView siqChatCardInputErrorview;

  @NonNull
  public final EditText siqChatCardInputPhoneEdittext;

  @NonNull
  public final LinearLayout siqChatCardInputPhoneParent;

  @NonNull
  public final RelativeLayout siqChatCardInputSendButton;

  /**
   * Set in bind by casting the root itself, not found by id.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeInputPhone;

  @NonNull
  public final TextView siqInputPhoneTimetextview;

  private SiqItemMsgWidgetInputPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqChatCardImage,
      @NonNull LinearLayout siqChatCardInputCcode,
      @NonNull ImageView siqChatCardInputCcodeDropdown,
      @NonNull TextView siqChatCardInputCcodeText,
      @NonNull TextView siqChatCardInputErrorview,
      @NonNull EditText siqChatCardInputPhoneEdittext,
      @NonNull LinearLayout siqChatCardInputPhoneParent,
      @NonNull RelativeLayout siqChatCardInputSendButton,
      @NonNull ConstraintLayout siqChatCardTypeInputPhone,
      @NonNull TextView siqInputPhoneTimetextview) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardInputCcode = siqChatCardInputCcode;
    this.siqChatCardInputCcodeDropdown = siqChatCardInputCcodeDropdown;
    this.siqChatCardInputCcodeText = siqChatCardInputCcodeText;
    this.siqChatCardInputErrorview = siqChatCardInputErrorview;
    this.siqChatCardInputPhoneEdittext = siqChatCardInputPhoneEdittext;
    this.siqChatCardInputPhoneParent = siqChatCardInputPhoneParent;
    this.siqChatCardInputSendButton = siqChatCardInputSendButton;
    this.siqChatCardTypeInputPhone = siqChatCardTypeInputPhone;
    this.siqInputPhoneTimetextview = siqInputPhoneTimetextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller still has to add the returned root to a ViewGroup,
    // and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would then return the parent. bind needs the
    // layout's own root so it can find its children and cast it.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_input_phone, parent, false);
    // Requires a non-null parent whenever this is true, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetInputPhoneBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Every step writes id, looks the view up and breaks on null, and the break skips the
    // constructor. For example, a missing dropdown image ends the search before the Ccode text
    // view or any later view is tried.
    missingId: {
      id = R.id.connector_view;
      // findChildViewById searches inside rootView without ever matching rootView itself, and
      // returns null if the id is absent.
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_ccode;
      LinearLayout siqChatCardInputCcode = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputCcode == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_ccode_dropdown;
      ImageView siqChatCardInputCcodeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputCcodeDropdown == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_ccode_text;
      TextView siqChatCardInputCcodeText = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputCcodeText == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_errorview;
      TextView siqChatCardInputErrorview = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputErrorview == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_phone_edittext;
      EditText siqChatCardInputPhoneEdittext = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputPhoneEdittext == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_phone_parent;
      LinearLayout siqChatCardInputPhoneParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputPhoneParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_send_button;
      RelativeLayout siqChatCardInputSendButton = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputSendButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout raises ClassCastException here, once the nine
      // lookups before it have passed. The time view is checked after.
      ConstraintLayout siqChatCardTypeInputPhone = (ConstraintLayout) rootView;

      id = R.id.siq_input_phone_timetextview;
      TextView siqInputPhoneTimetextview = ViewBindings.findChildViewById(rootView, id);
      if (siqInputPhoneTimetextview == null) {
        break missingId;
      }

      // The root is cast again for the private field, and both casts yield the same object.
      return new SiqItemMsgWidgetInputPhoneBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardImage, siqChatCardInputCcode, siqChatCardInputCcodeDropdown,
          siqChatCardInputCcodeText, siqChatCardInputErrorview, siqChatCardInputPhoneEdittext,
          siqChatCardInputPhoneParent, siqChatCardInputSendButton, siqChatCardTypeInputPhone,
          siqInputPhoneTimetextview);
    }
    // Only reached through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:id/entry name from getResourceName, such as one ending in
    // siq_input_phone_timetextview when only the time view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
