/*
 * Inflates or binds the layout resource siq_item_msg_widget_input_url and keeps typed, final
 * references to its views, so callers reach each child through a field instead of repeated
 * lookups. Both inflate overloads end in bind, which is the only caller of the private
 * constructor. bind looks up seven child IDs in a fixed order and builds the object only when all
 * of them are found. Otherwise it throws a NullPointerException naming the first missing ID, so a
 * binding that exists has every field non-null. The root view fills two fields at once: rootView
 * and siqChatCardTypeInputUrl point at the same object.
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

public final class SiqItemMsgWidgetInputUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final TextView siqChatCardInputErrorview;

  @NonNull
  public final RelativeLayout siqChatCardInputSendButton;

  @NonNull
  public final EditText siqChatCardInputUrlEdittext;

  @NonNull
  public final LinearLayout siqChatCardInputUrlParent;

  @NonNull
  public final ConstraintLayout siqChatCardTypeInputUrl;

  @NonNull
  public final TextView siqInputUrlTimetextview;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private SiqItemMsgWidgetInputUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqChatCardImage,
      @NonNull TextView siqChatCardInputErrorview, @NonNull RelativeLayout siqChatCardInputSendButton,
      @NonNull EditText siqChatCardInputUrlEdittext, @NonNull LinearLayout siqChatCardInputUrlParent,
      @NonNull ConstraintLayout siqChatCardTypeInputUrl, @NonNull TextView siqInputUrlTimetextview) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardInputErrorview = siqChatCardInputErrorview;
    this.siqChatCardInputSendButton = siqChatCardInputSendButton;
    this.siqChatCardInputUrlEdittext = siqChatCardInputUrlEdittext;
    this.siqChatCardInputUrlParent = siqChatCardInputUrlParent;
    this.siqChatCardTypeInputUrl = siqChatCardTypeInputUrl;
    this.siqInputUrlTimetextview = siqInputUrlTimetextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetInputUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetInputUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root itself, where true would return the
    // parent. The parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_input_url, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent. The
      // root is added as that parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetInputUrlBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each lookup, so after a break it holds exactly the ID that failed. Because
    // lookups run in the listed order, only the first absent view is reported, even if several are
    // missing.
    missingId: {
      id = R.id.connector_view;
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

      id = R.id.siq_chat_card_input_send_button;
      RelativeLayout siqChatCardInputSendButton = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputSendButton == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_url_edittext;
      EditText siqChatCardInputUrlEdittext = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputUrlEdittext == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_url_parent;
      LinearLayout siqChatCardInputUrlParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputUrlParent == null) {
        break missingId;
      }

      // Needs no lookup because this field is the root itself. The cast throws ClassCastException
      // if bind was given a view that is not a ConstraintLayout.
      ConstraintLayout siqChatCardTypeInputUrl = (ConstraintLayout) rootView;

      id = R.id.siq_input_url_timetextview;
      TextView siqInputUrlTimetextview = ViewBindings.findChildViewById(rootView, id);
      if (siqInputUrlTimetextview == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetInputUrlBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardImage, siqChatCardInputErrorview, siqChatCardInputSendButton,
          siqChatCardInputUrlEdittext, siqChatCardInputUrlParent, siqChatCardTypeInputUrl,
          siqInputUrlTimetextview);
    }
    // Converts the numeric ID into its resource name for the exception message. Only a break from
    // the block above reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
