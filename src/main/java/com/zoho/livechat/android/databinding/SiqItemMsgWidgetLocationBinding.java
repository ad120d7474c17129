/*
 * Inflates or binds siq_item_msg_widget_location and exposes seven views through final fields.
 * Calls pass from inflate into bind, and bind is the only place that constructs the class. bind
 * looks up six children in a fixed order and stops at the first null, throwing a
 * NullPointerException that names that ID. The root fills siqChatCardTypeLocation by a cast.
 * siqWidgetLocationCardLayout is a separate ConstraintLayout found among the root's children.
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

public final class SiqItemMsgWidgetLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as siqChatCardTypeLocation.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final LinearLayout siqChatCardButton;

  @NonNull
  public final ImageView siqChatCardButtonIcon;

  @NonNull
  public final TextView siqChatCardButtonText;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final ConstraintLayout siqChatCardTypeLocation;

  /**
   * A child of the root found by ID, distinct from the root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout siqWidgetLocationCardLayout;

  /**
   * Private, so every instance passes through the checks in bind.
   */
  private SiqItemMsgWidgetLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull LinearLayout siqChatCardButton,
      @NonNull ImageView siqChatCardButtonIcon, @NonNull TextView siqChatCardButtonText,
      @NonNull ImageView siqChatCardImage, @NonNull ConstraintLayout siqChatCardTypeLocation,
      @NonNull ConstraintLayout siqWidgetLocationCardLayout) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardButton = siqChatCardButton;
    this.siqChatCardButtonIcon = siqChatCardButtonIcon;
    this.siqChatCardButtonText = siqChatCardButtonText;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardTypeLocation = siqChatCardTypeLocation;
    this.siqWidgetLocationCardLayout = siqWidgetLocationCardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root, and the next lines decide whether to attach
    // it.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_location, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null; the root is appended as its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Setting id ahead of each lookup means that after a break it names the first child that was
    // absent.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_button;
      LinearLayout siqChatCardButton = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardButton == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_button_icon;
      ImageView siqChatCardButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardButtonIcon == null) {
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

      // Cast rather than looked up. It throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout siqChatCardTypeLocation = (ConstraintLayout) rootView;

      id = R.id.siq_widget_location_card_layout;
      ConstraintLayout siqWidgetLocationCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqWidgetLocationCardLayout == null) {
        break missingId;
      }

      // Runs only when all six children were found. The same root object fills the first and
      // seventh arguments.
      return new SiqItemMsgWidgetLocationBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardButton, siqChatCardButtonIcon, siqChatCardButtonText, siqChatCardImage,
          siqChatCardTypeLocation, siqWidgetLocationCardLayout);
    }
    // Reached only through a break. It turns the ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
