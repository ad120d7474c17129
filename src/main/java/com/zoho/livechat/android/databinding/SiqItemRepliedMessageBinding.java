/*
 * Binds the views of the replied-message layout to typed fields, with the two text views typed as
 * MobilistenTextView. Unlike an inflate that returns a standalone root, inflate here requires a
 * parent: the layout's views are inflated straight into it, and bind then runs on the parent, so
 * the parent itself becomes the binding's root. bind looks up each of the six child views by id
 * and throws a NullPointerException naming the first one missing.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemRepliedMessageBinding implements ViewBinding {
  /**
   * The container the layout was inflated into, typed only as View because bind does no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageRepliedAttachmentType;

  @NonNull
  public final View repliedMessageBackground;

  @NonNull
  public final MobilistenTextView textViewRepliedMessage;

  @NonNull
  public final MobilistenTextView textViewRepliedMessageSenderName;

  @NonNull
  public final View verticalBar;

  @NonNull
  public final View verticalBarBottomSpace;

  private SiqItemRepliedMessageBinding(@NonNull View rootView,
      @NonNull ImageView imageRepliedAttachmentType, @NonNull View repliedMessageBackground,
      @NonNull MobilistenTextView textViewRepliedMessage,
      @NonNull MobilistenTextView textViewRepliedMessageSenderName, @NonNull View verticalBar,
      @NonNull View verticalBarBottomSpace) {
    this.rootView = rootView;
    this.imageRepliedAttachmentType = imageRepliedAttachmentType;
    this.repliedMessageBackground = repliedMessageBackground;
    this.textViewRepliedMessage = textViewRepliedMessage;
    this.textViewRepliedMessageSenderName = textViewRepliedMessageSenderName;
    this.verticalBar = verticalBar;
    this.verticalBarBottomSpace = verticalBarBottomSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag, because the inflater always attaches its views when given a
   * non-null parent.
   */
  @NonNull
  public static SiqItemRepliedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at runtime, so this check fails fast with the
    // argument name as its message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is not kept, because bind searches from parent.
    inflater.inflate(R.layout.siq_item_replied_message, parent);
    // getRoot on the result is the parent, not a view created from the layout.
    return bind(parent);
  }

  /**
   * rootView is not cast, so any View works as the root; the first lookup that returns null breaks
   * out to the error path.
   */
  @NonNull
  public static SiqItemRepliedMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.image_replied_attachment_type;
      ImageView imageRepliedAttachmentType = ViewBindings.findChildViewById(rootView, id);
      if (imageRepliedAttachmentType == null) {
        break missingId;
      }

      id = R.id.replied_message_background;
      View repliedMessageBackground = ViewBindings.findChildViewById(rootView, id);
      if (repliedMessageBackground == null) {
        break missingId;
      }

      id = R.id.text_view_replied_message;
      MobilistenTextView textViewRepliedMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewRepliedMessage == null) {
        break missingId;
      }

      id = R.id.text_view_replied_message_sender_name;
      MobilistenTextView textViewRepliedMessageSenderName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRepliedMessageSenderName == null) {
        break missingId;
      }

      id = R.id.vertical_bar;
      View verticalBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalBar == null) {
        break missingId;
      }

      id = R.id.vertical_bar_bottom_space;
      View verticalBarBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarBottomSpace == null) {
        break missingId;
      }

      return new SiqItemRepliedMessageBinding(rootView, imageRepliedAttachmentType,
          repliedMessageBackground, textViewRepliedMessage, textViewRepliedMessageSenderName,
          verticalBar, verticalBarBottomSpace);
    }
    // id still holds the id of the failed lookup, for example R.id.vertical_bar if only that view
    // is missing, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
