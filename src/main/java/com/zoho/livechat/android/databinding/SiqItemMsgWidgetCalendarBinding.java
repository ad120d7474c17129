/*
 * Wraps the calendar widget message item layout, siq_item_msg_widget_calendar. It holds a
 * connector view, a time label, an image and a button made of a LinearLayout with its own icon and
 * text. inflate creates the views and calls bind. bind resolves six children by id in a fixed
 * order and treats the root as the card container. Every lookup must succeed before the holder is
 * built; otherwise an exception names the first missing id.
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

public final class SiqItemMsgWidgetCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final TextView siqCalendarTimetextview;

  /**
   * The clickable area is a LinearLayout rather than a Button. Its icon and label are the separate
   * siqChatCardButtonIcon and siqChatCardButtonText fields, so changes to the button touch all
   * three.
   */
  @NonNull
  public final LinearLayout siqChatCardButton;

  @NonNull
  public final ImageView siqChatCardButtonIcon;

  @NonNull
  public final TextView siqChatCardButtonText;

  @NonNull
  public final ImageView siqChatCardImage;

  /**
   * Refers to the root ConstraintLayout, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeCalendar;

  private SiqItemMsgWidgetCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull TextView siqCalendarTimetextview,
      @NonNull LinearLayout siqChatCardButton, @NonNull ImageView siqChatCardButtonIcon,
      @NonNull TextView siqChatCardButtonText, @NonNull ImageView siqChatCardImage,
      @NonNull ConstraintLayout siqChatCardTypeCalendar) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqCalendarTimetextview = siqCalendarTimetextview;
    this.siqChatCardButton = siqChatCardButton;
    this.siqChatCardButtonIcon = siqChatCardButtonIcon;
    this.siqChatCardButtonText = siqChatCardButtonText;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardTypeCalendar = siqChatCardTypeCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the root stays detached. The root is attached by the
    // addView call only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetCalendarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The lookup order decides which id is reported. For example, with both siq_chat_card_button
    // and siq_chat_card_image absent, the error names siq_chat_card_button, because it is checked
    // first.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_calendar_timetextview;
      TextView siqCalendarTimetextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqCalendarTimetextview == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_button;
      // The cast requires the button id to be declared as a LinearLayout or a subclass in the
      // layout. Any other type throws ClassCastException instead of reaching the missing-view
      // path.
      LinearLayout siqChatCardButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardButton == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_button_icon;
      ImageView siqChatCardButtonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardButtonIcon == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_button_text;
      TextView siqChatCardButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardButtonText == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      // The root is used here without a lookup, so it never reaches the missing-id branch. It must
      // be a ConstraintLayout, or this cast fails.
      ConstraintLayout siqChatCardTypeCalendar = (ConstraintLayout) rootView;

      // The argument order must match the constructor. The two ImageView and the two TextView
      // arguments could be swapped without a compile error, which would bind the wrong view.
      return new SiqItemMsgWidgetCalendarBinding((ConstraintLayout) rootView, connectorView,
          siqCalendarTimetextview, siqChatCardButton, siqChatCardButtonIcon, siqChatCardButtonText,
          siqChatCardImage, siqChatCardTypeCalendar);
    }
    // id is left at the failed lookup, and getResourceName turns it into a readable name so that
    // the exception message points to the child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
