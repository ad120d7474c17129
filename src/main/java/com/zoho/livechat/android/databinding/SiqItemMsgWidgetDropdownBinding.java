/*
 * Binds the children of the siq_item_msg_widget_dropdown layout to typed final fields, so callers
 * can reach each view without looking it up themselves. Both inflate overloads end in bind, and
 * bind can also be given a view that is already inflated. bind resolves the children in a fixed
 * order, and the first one that is absent aborts with a NullPointerException naming its id.
 * Otherwise every field is set once in the private constructor and never changes.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class SiqItemMsgWidgetDropdownBinding implements ViewBinding {
  /**
   * Holds the top view of the inflated layout; it stays private and is handed out only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqChatCardDropdownButton;

  @NonNull
  public final RelativeLayout siqChatCardDropdownButtonParent;

  @NonNull
  public final TextView siqChatCardDropdownEdittext;

  @NonNull
  public final LinearLayout siqChatCardDropdownParent;

  @NonNull
  public final ImageView siqChatCardImage;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of finding it by
   * id.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeDropdown;

  @NonNull
  public final TextView siqDropdownTimetextview;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of the fields can end up
   * null.
   */
  private SiqItemMsgWidgetDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqChatCardDropdownButton,
      @NonNull RelativeLayout siqChatCardDropdownButtonParent,
      @NonNull TextView siqChatCardDropdownEdittext,
      @NonNull LinearLayout siqChatCardDropdownParent, @NonNull ImageView siqChatCardImage,
      @NonNull ConstraintLayout siqChatCardTypeDropdown, @NonNull TextView siqDropdownTimetextview) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardDropdownButton = siqChatCardDropdownButton;
    this.siqChatCardDropdownButtonParent = siqChatCardDropdownButtonParent;
    this.siqChatCardDropdownEdittext = siqChatCardDropdownEdittext;
    this.siqChatCardDropdownParent = siqChatCardDropdownParent;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardTypeDropdown = siqChatCardTypeDropdown;
    this.siqDropdownTimetextview = siqDropdownTimetextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no parent layout params and is
    // not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params, and
    // the explicit addView does the attaching; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetDropdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_dropdown_button;
      ImageView siqChatCardDropdownButton = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDropdownButton == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_dropdown_button_parent;
      RelativeLayout siqChatCardDropdownButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDropdownButtonParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_dropdown_edittext;
      TextView siqChatCardDropdownEdittext = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDropdownEdittext == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_dropdown_parent;
      LinearLayout siqChatCardDropdownParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDropdownParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      // No id is assigned before this cast, so a root that is not a ConstraintLayout ends in a
      // ClassCastException rather than the missing-view message.
      ConstraintLayout siqChatCardTypeDropdown = (ConstraintLayout) rootView;

      id = R.id.siq_dropdown_timetextview;
      TextView siqDropdownTimetextview = ViewBindings.findChildViewById(rootView, id);
      if (siqDropdownTimetextview == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetDropdownBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardDropdownButton, siqChatCardDropdownButtonParent, siqChatCardDropdownEdittext,
          siqChatCardDropdownParent, siqChatCardImage, siqChatCardTypeDropdown,
          siqDropdownTimetextview);
    }
    // This is reached only through a break, and id still holds the id that failed. For example, if
    // the edittext lookup returned null, the message names siq_chat_card_dropdown_edittext in the
    // package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
