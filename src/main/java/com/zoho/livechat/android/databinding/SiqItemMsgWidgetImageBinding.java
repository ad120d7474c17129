/*
 * Binds the views of the siq_item_msg_widget_image layout to typed final fields, covering an image
 * card with a card background, an action list, a file provider block and an image action button.
 * Callers inflate the layout through either inflate overload or pass an existing view to bind, and
 * both routes end in bind. bind finds each child by id in a fixed order and, on the first absent
 * one, throws a NullPointerException that names it. A successful call yields an instance whose
 * references are final and non-null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetImageBinding implements ViewBinding {
  /**
   * This is kept private and exposed through getRoot; siqChatCardTypeImage holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final CardView siqCardviewBackground;

  @NonNull
  public final ImageView siqChatCardImage;

  /**
   * Only the RecyclerView reference is stored; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView siqChatCardLinksActionlist;

  @NonNull
  public final LinearLayout siqChatCardLinksActionlistParent;

  /**
   * This is filled by casting the root, not by an id lookup, so it is always the same view as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeImage;

  @NonNull
  public final ImageView siqChatFileproviderIcon;

  @NonNull
  public final LinearLayout siqChatFileproviderParent;

  @NonNull
  public final TextView siqChatFileproviderText;

  @NonNull
  public final LinearLayout siqChatFileproviderTextParent;

  @NonNull
  public final TextView siqChatFileproviderTitle;

  @NonNull
  public final RelativeLayout siqChatFileproviderTitleParent;

  @NonNull
  public final ImageView siqImageAction;

  @NonNull
  public final RelativeLayout siqImageActionParent;

  /**
   * Reachable only from bind, which calls it after all the id lookups have returned views.
   */
  private SiqItemMsgWidgetImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull CardView siqCardviewBackground,
      @NonNull ImageView siqChatCardImage, @NonNull RecyclerView siqChatCardLinksActionlist,
      @NonNull LinearLayout siqChatCardLinksActionlistParent,
      @NonNull ConstraintLayout siqChatCardTypeImage, @NonNull ImageView siqChatFileproviderIcon,
      @NonNull LinearLayout siqChatFileproviderParent, @NonNull TextView siqChatFileproviderText,
      @NonNull LinearLayout siqChatFileproviderTextParent,
      @NonNull TextView siqChatFileproviderTitle,
      @NonNull RelativeLayout siqChatFileproviderTitleParent, @NonNull ImageView siqImageAction,
      @NonNull RelativeLayout siqImageActionParent) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqCardviewBackground = siqCardviewBackground;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardLinksActionlist = siqChatCardLinksActionlist;
    this.siqChatCardLinksActionlistParent = siqChatCardLinksActionlistParent;
    this.siqChatCardTypeImage = siqChatCardTypeImage;
    this.siqChatFileproviderIcon = siqChatFileproviderIcon;
    this.siqChatFileproviderParent = siqChatFileproviderParent;
    this.siqChatFileproviderText = siqChatFileproviderText;
    this.siqChatFileproviderTextParent = siqChatFileproviderTextParent;
    this.siqChatFileproviderTitle = siqChatFileproviderTitle;
    this.siqChatFileproviderTitleParent = siqChatFileproviderTitleParent;
    this.siqImageAction = siqImageAction;
    this.siqImageActionParent = siqImageActionParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was handed to bind.
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent, which carries no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by the addView call, which requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Every lookup assigns id first, so a break carries the failed id out of the block. Lookups
    // after the failure are skipped, which means only one missing view is reported per call.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_cardview_background;
      CardView siqCardviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (siqCardviewBackground == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_links_actionlist;
      RecyclerView siqChatCardLinksActionlist = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLinksActionlist == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_links_actionlist_parent;
      LinearLayout siqChatCardLinksActionlistParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLinksActionlistParent == null) {
        break missingId;
      }

      // This cast sets no id, so a root that is not a ConstraintLayout fails with
      // ClassCastException here rather than with the missing-view message. It happens only after
      // the first five child lookups have passed.
      ConstraintLayout siqChatCardTypeImage = (ConstraintLayout) rootView;

      id = R.id.siq_chat_fileprovider_icon;
      ImageView siqChatFileproviderIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatFileproviderIcon == null) {
        break missingId;
      }

      id = R.id.siq_chat_fileprovider_parent;
      LinearLayout siqChatFileproviderParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatFileproviderParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_fileprovider_text;
      TextView siqChatFileproviderText = ViewBindings.findChildViewById(rootView, id);
      if (siqChatFileproviderText == null) {
        break missingId;
      }

      id = R.id.siq_chat_fileprovider_text_parent;
      LinearLayout siqChatFileproviderTextParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatFileproviderTextParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_fileprovider_title;
      TextView siqChatFileproviderTitle = ViewBindings.findChildViewById(rootView, id);
      if (siqChatFileproviderTitle == null) {
        break missingId;
      }

      // The title parent and the image action views are checked last. A layout missing them still
      // passes all the earlier file provider checks before failing here.
      id = R.id.siq_chat_fileprovider_title_parent;
      RelativeLayout siqChatFileproviderTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatFileproviderTitleParent == null) {
        break missingId;
      }

      id = R.id.siq_image_action;
      ImageView siqImageAction = ViewBindings.findChildViewById(rootView, id);
      if (siqImageAction == null) {
        break missingId;
      }

      id = R.id.siq_image_action_parent;
      RelativeLayout siqImageActionParent = ViewBindings.findChildViewById(rootView, id);
      if (siqImageActionParent == null) {
        break missingId;
      }

      // The root is passed as both rootView and siqChatCardTypeImage, so those two fields refer to
      // one view.
      return new SiqItemMsgWidgetImageBinding((ConstraintLayout) rootView, connectorView,
          siqCardviewBackground, siqChatCardImage, siqChatCardLinksActionlist,
          siqChatCardLinksActionlistParent, siqChatCardTypeImage, siqChatFileproviderIcon,
          siqChatFileproviderParent, siqChatFileproviderText, siqChatFileproviderTextParent,
          siqChatFileproviderTitle, siqChatFileproviderTitleParent, siqImageAction,
          siqImageActionParent);
    }
    // Only a break reaches this line. For example, a null siq_image_action_parent leaves that id
    // in id, and getResourceName expands it to the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
