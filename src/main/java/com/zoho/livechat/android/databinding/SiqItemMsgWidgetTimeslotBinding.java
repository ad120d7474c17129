/*
 * Binds the views of the timeslot message layout to typed final fields. The inflate overloads
 * build the view tree and pass its root to bind. bind finds each required child by id and reuses
 * the root ConstraintLayout as one field. It builds the binding only if every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing view's resource id.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetTimeslotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final TextView siqChatCardButtonText;

  @NonNull
  public final ImageView siqChatCardImage;

  /**
   * Set to the root itself rather than found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeTimeslots;

  @NonNull
  public final LinearLayout siqTimeslotButtonView;

  @NonNull
  public final ImageView siqTimeslotCalenderIcon;

  private SiqItemMsgWidgetTimeslotBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull TextView siqChatCardButtonText,
      @NonNull ImageView siqChatCardImage,
      @NonNull ConstraintLayout siqChatCardTypeTimeslots,
      @NonNull LinearLayout siqTimeslotButtonView,
      @NonNull ImageView siqTimeslotCalenderIcon) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardButtonText = siqChatCardButtonText;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardTypeTimeslots = siqChatCardTypeTimeslots;
    this.siqTimeslotButtonView = siqTimeslotButtonView;
    this.siqTimeslotCalenderIcon = siqTimeslotCalenderIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; when attachToParent is true it must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static SiqItemMsgWidgetTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_item_msg_widget_timeslot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field-name order, and the root cast comes after the first three, so a root that
   * is not a ConstraintLayout but lacks one of those views gets the missing-view error, not
   * ClassCastException.
   */
  @NonNull
  public static SiqItemMsgWidgetTimeslotBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_button_text;
      TextView siqChatCardButtonText = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardButtonText == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      ConstraintLayout siqChatCardTypeTimeslots = (ConstraintLayout) rootView;

      id = R.id.siq_timeslot_button_view;
      LinearLayout siqTimeslotButtonView = ViewBindings.findChildViewById(rootView, id);
      if (siqTimeslotButtonView == null) {
        break missingId;
      }

      id = R.id.siq_timeslot_calender_icon;
      ImageView siqTimeslotCalenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqTimeslotCalenderIcon == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetTimeslotBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardButtonText, siqChatCardImage, siqChatCardTypeTimeslots, siqTimeslotButtonView,
          siqTimeslotCalenderIcon);
    }
    // id holds whichever lookup broke out, for example R.id.siq_timeslot_button_view if only that
    // view is absent, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
