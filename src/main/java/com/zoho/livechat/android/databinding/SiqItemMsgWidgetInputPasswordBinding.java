/*
 * Binds the children of the siq_item_msg_widget_input_password layout to typed final fields, among
 * them a password input with a visibility icon and a button with its own text view. inflate builds
 * the tree, and bind resolves ten children by id in a fixed order. Only a complete set reaches the
 * private constructor. A missing child ends bind with a NullPointerException naming its resource
 * id, so no partly filled binding is ever returned.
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

public final class SiqItemMsgWidgetInputPasswordBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. It is the same ConstraintLayout object as
   * siqChatCardTypeInputPassword.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final LinearLayout siqChatCardButton;

  @NonNull
  public final TextView siqChatCardButtonText;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final TextView siqChatCardInputErrorview;

  @NonNull
  public final EditText siqChatCardInputPasswordEdittext;

  @NonNull
  public final LinearLayout siqChatCardInputPasswordParent;

  @NonNull
  public final ImageView siqChatCardInputPasswordVisibilityIcon;

  @NonNull
  public final RelativeLayout siqChatCardInputPasswordVisibilityLayout;

  /**
   * Not a child view: bind fills it with the root, so changes made through it also affect
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeInputPassword;

  @NonNull
  public final TextView siqInputPasswordTimetextview;

  private SiqItemMsgWidgetInputPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull LinearLayout siqChatCardButton,
      @NonNull TextView siqChatCardButtonText, @NonNull ImageView siqChatCardImage,
      @NonNull TextView siqChatCardInputErrorview,
      @NonNull EditText siqChatCardInputPasswordEdittext,
      @NonNull LinearLayout siqChatCardInputPasswordParent,
      @NonNull ImageView siqChatCardInputPasswordVisibilityIcon,
      @NonNull RelativeLayout siqChatCardInputPasswordVisibilityLayout,
      @NonNull ConstraintLayout siqChatCardTypeInputPassword,
      @NonNull TextView siqInputPasswordTimetextview) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardButton = siqChatCardButton;
    this.siqChatCardButtonText = siqChatCardButtonText;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardInputErrorview = siqChatCardInputErrorview;
    this.siqChatCardInputPasswordEdittext = siqChatCardInputPasswordEdittext;
    this.siqChatCardInputPasswordParent = siqChatCardInputPasswordParent;
    this.siqChatCardInputPasswordVisibilityIcon = siqChatCardInputPasswordVisibilityIcon;
    this.siqChatCardInputPasswordVisibilityLayout = siqChatCardInputPasswordVisibilityLayout;
    this.siqChatCardTypeInputPassword = siqChatCardTypeInputPassword;
    this.siqInputPasswordTimetextview = siqInputPasswordTimetextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the layout params of the XML root are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // parent's type without adding the view. The addView below does the adding.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_input_password, parent, false);
    // When this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether or not the root was attached, since it searches only inside
    // rootView.
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetInputPasswordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // The ten lookups run in this order, and the first null ends the block. For example, a layout
    // missing both the button text and the time view reports only siq_chat_card_button_text.
    missingId: {
      id = R.id.connector_view;
      // findChildViewById covers the descendants of rootView but not rootView itself, and returns
      // null for an id no child has.
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_button;
      LinearLayout siqChatCardButton = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardButton == null) {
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

      id = R.id.siq_chat_card_input_errorview;
      TextView siqChatCardInputErrorview = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputErrorview == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_password_edittext;
      EditText siqChatCardInputPasswordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputPasswordEdittext == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_password_parent;
      LinearLayout siqChatCardInputPasswordParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputPasswordParent == null) {
        break missingId;
      }

      // These ids use the camelCase parts visibilityIcon and visibilityLayout, so the layout file
      // must use exactly the same names.
      id = R.id.siq_chat_card_input_password_visibilityIcon;
      ImageView siqChatCardInputPasswordVisibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputPasswordVisibilityIcon == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_input_password_visibilityLayout;
      RelativeLayout siqChatCardInputPasswordVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardInputPasswordVisibilityLayout == null) {
        break missingId;
      }

      // The root is cast instead of searched for. A root of another type fails here with
      // ClassCastException after nine lookups have passed and before the time view is checked.
      ConstraintLayout siqChatCardTypeInputPassword = (ConstraintLayout) rootView;

      id = R.id.siq_input_password_timetextview;
      TextView siqInputPasswordTimetextview = ViewBindings.findChildViewById(rootView, id);
      if (siqInputPasswordTimetextview == null) {
        break missingId;
      }

      // All ten lookups must succeed to get here, so every argument is non-null.
      return new SiqItemMsgWidgetInputPasswordBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardButton, siqChatCardButtonText, siqChatCardImage, siqChatCardInputErrorview,
          siqChatCardInputPasswordEdittext, siqChatCardInputPasswordParent,
          siqChatCardInputPasswordVisibilityIcon, siqChatCardInputPasswordVisibilityLayout,
          siqChatCardTypeInputPassword, siqInputPasswordTimetextview);
    }
    // getResourceName maps the saved id back to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception also escapes both inflate methods, since they return bind's result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
