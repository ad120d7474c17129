/*
 * Binds an attachment message row: a ConstraintLayout root holding eighteen required child views
 * of mixed types, including a CircularProgressIndicator and an AppCompatImageView. Both inflate
 * overloads create the row without attaching it through the inflater, optionally add it to a
 * parent, and hand it to bind. bind checks each child id in a fixed order and casts the root. A
 * binding is created only when all eighteen lookups succeed and the root is a ConstraintLayout;
 * otherwise bind throws, naming the first absent id or failing on the cast. The root can be
 * reached both as getRoot and as siqMsgAttView.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemMsgAttBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqAttActionIcon;

  @NonNull
  public final RelativeLayout siqAttDownloadButton;

  @NonNull
  public final RelativeLayout siqAttDownloadParent;

  @NonNull
  public final View siqAttFileDotSeparator;

  @NonNull
  public final TextView siqAttFileExt;

  @NonNull
  public final ImageView siqAttIcon;

  @NonNull
  public final RelativeLayout siqAttIconParent;

  @NonNull
  public final TextView siqAttName;

  @NonNull
  public final CircularProgressIndicator siqAttProgressbar;

  @NonNull
  public final TextView siqAttSize;

  @NonNull
  public final AppCompatImageView siqAttStatusIcon;

  @NonNull
  public final ConstraintLayout siqAttStatusLayout;

  @NonNull
  public final MobilistenTextView siqAttTimeView;

  @NonNull
  public final MobilistenTextView siqAttachmentMessageEditedText;

  @NonNull
  public final View siqFileBackgroundView;

  @NonNull
  public final LinearLayout siqFileDetailsLayout;

  @NonNull
  public final ConstraintLayout siqMsgAttView;

  @NonNull
  public final View topSpacerViewCard;

  /**
   * Takes nineteen views in alphabetical order of id name. The caller in bind must keep that
   * order, since most parameters share types and a swap would still compile.
   */
  private SiqItemMsgAttBinding(@NonNull ConstraintLayout rootView, @NonNull View connectorView,
      @NonNull ImageView siqAttActionIcon, @NonNull RelativeLayout siqAttDownloadButton,
      @NonNull RelativeLayout siqAttDownloadParent, @NonNull View siqAttFileDotSeparator,
      @NonNull TextView siqAttFileExt, @NonNull ImageView siqAttIcon,
      @NonNull RelativeLayout siqAttIconParent, @NonNull TextView siqAttName,
      @NonNull CircularProgressIndicator siqAttProgressbar, @NonNull TextView siqAttSize,
      @NonNull AppCompatImageView siqAttStatusIcon, @NonNull ConstraintLayout siqAttStatusLayout,
      @NonNull MobilistenTextView siqAttTimeView,
      @NonNull MobilistenTextView siqAttachmentMessageEditedText,
      @NonNull View siqFileBackgroundView, @NonNull LinearLayout siqFileDetailsLayout,
      @NonNull ConstraintLayout siqMsgAttView, @NonNull View topSpacerViewCard) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqAttActionIcon = siqAttActionIcon;
    this.siqAttDownloadButton = siqAttDownloadButton;
    this.siqAttDownloadParent = siqAttDownloadParent;
    this.siqAttFileDotSeparator = siqAttFileDotSeparator;
    this.siqAttFileExt = siqAttFileExt;
    this.siqAttIcon = siqAttIcon;
    this.siqAttIconParent = siqAttIconParent;
    this.siqAttName = siqAttName;
    this.siqAttProgressbar = siqAttProgressbar;
    this.siqAttSize = siqAttSize;
    this.siqAttStatusIcon = siqAttStatusIcon;
    this.siqAttStatusLayout = siqAttStatusLayout;
    this.siqAttTimeView = siqAttTimeView;
    this.siqAttachmentMessageEditedText = siqAttachmentMessageEditedText;
    this.siqFileBackgroundView = siqFileBackgroundView;
    this.siqFileDetailsLayout = siqFileDetailsLayout;
    this.siqMsgAttView = siqMsgAttView;
    this.topSpacerViewCard = topSpacerViewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgAttBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater cannot resolve the root's layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgAttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps the inflater from attaching, so that attaching stays under
    // attachToParent. A true flag with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.siq_item_msg_att, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgAttBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Ids are checked in alphabetical order. With several absent, the alphabetically first one
      // is reported, for example connector_view before top_spacer_view_card.
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_att_action_icon;
      ImageView siqAttActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqAttActionIcon == null) {
        break missingId;
      }

      id = R.id.siq_att_download_button;
      // Each typed assignment casts the generic lookup result. A child of the wrong class throws
      // ClassCastException instead of reaching the missing-view path.
      RelativeLayout siqAttDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (siqAttDownloadButton == null) {
        break missingId;
      }

      id = R.id.siq_att_download_parent;
      RelativeLayout siqAttDownloadParent = ViewBindings.findChildViewById(rootView, id);
      if (siqAttDownloadParent == null) {
        break missingId;
      }

      id = R.id.siq_att_file_dot_separator;
      View siqAttFileDotSeparator = ViewBindings.findChildViewById(rootView, id);
      if (siqAttFileDotSeparator == null) {
        break missingId;
      }

      id = R.id.siq_att_file_ext;
      TextView siqAttFileExt = ViewBindings.findChildViewById(rootView, id);
      if (siqAttFileExt == null) {
        break missingId;
      }

      id = R.id.siq_att_icon;
      ImageView siqAttIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqAttIcon == null) {
        break missingId;
      }

      id = R.id.siq_att_icon_parent;
      RelativeLayout siqAttIconParent = ViewBindings.findChildViewById(rootView, id);
      if (siqAttIconParent == null) {
        break missingId;
      }

      id = R.id.siq_att_name;
      TextView siqAttName = ViewBindings.findChildViewById(rootView, id);
      if (siqAttName == null) {
        break missingId;
      }

      id = R.id.siq_att_progressbar;
      CircularProgressIndicator siqAttProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (siqAttProgressbar == null) {
        break missingId;
      }

      id = R.id.siq_att_size;
      TextView siqAttSize = ViewBindings.findChildViewById(rootView, id);
      if (siqAttSize == null) {
        break missingId;
      }

      id = R.id.siq_att_status_icon;
      AppCompatImageView siqAttStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqAttStatusIcon == null) {
        break missingId;
      }

      id = R.id.siq_att_status_layout;
      ConstraintLayout siqAttStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqAttStatusLayout == null) {
        break missingId;
      }

      // The id name mixes case. Resource lookup is by exact name, so it must match the layout's id
      // exactly.
      id = R.id.siq_att_timeView;
      MobilistenTextView siqAttTimeView = ViewBindings.findChildViewById(rootView, id);
      if (siqAttTimeView == null) {
        break missingId;
      }

      id = R.id.siq_attachment_message_edited_text;
      MobilistenTextView siqAttachmentMessageEditedText = ViewBindings.findChildViewById(rootView, id);
      if (siqAttachmentMessageEditedText == null) {
        break missingId;
      }

      id = R.id.siq_file_background_view;
      View siqFileBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (siqFileBackgroundView == null) {
        break missingId;
      }

      id = R.id.siq_file_details_layout;
      LinearLayout siqFileDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqFileDetailsLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root of another type throws ClassCastException
      // before top_spacer_view_card is checked, so a missing spacer is then never reported.
      ConstraintLayout siqMsgAttView = (ConstraintLayout) rootView;

      id = R.id.top_spacer_view_card;
      View topSpacerViewCard = ViewBindings.findChildViewById(rootView, id);
      if (topSpacerViewCard == null) {
        break missingId;
      }

      // rootView is cast again here and fills both the root and siqMsgAttView parameters. Every
      // other argument is a child found above.
      return new SiqItemMsgAttBinding((ConstraintLayout) rootView, connectorView, siqAttActionIcon,
          siqAttDownloadButton, siqAttDownloadParent, siqAttFileDotSeparator, siqAttFileExt,
          siqAttIcon, siqAttIconParent, siqAttName, siqAttProgressbar, siqAttSize,
          siqAttStatusIcon, siqAttStatusLayout, siqAttTimeView, siqAttachmentMessageEditedText,
          siqFileBackgroundView, siqFileDetailsLayout, siqMsgAttView, topSpacerViewCard);
    }
    // Reached only by a break. id still holds the value assigned just before the failed lookup, so
    // the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
