/*
 * Binds the edit-or-reply bubble's views to typed fields. inflate builds the
 * item_edit_reply_bubble tree and passes its root to bind. bind searches eight descendants by id,
 * in order, and builds the holder only when all are present. The root ConstraintLayout is both the
 * private root and layoutEditReply. A missing id ends in a NullPointerException naming it, so
 * callers get either a complete holder or an exception.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class ItemEditReplyBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, a helper placed from the views it references. It still has to
   * exist in the tree, like any other bound view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final ImageView editOrReplyAttachmentTypeImage;

  @NonNull
  public final ImageView editOrReplyClose;

  @NonNull
  public final ImageView editOrReplyImagePreview;

  @NonNull
  public final MobilistenTextView editOrReplyMessageSubText;

  @NonNull
  public final MobilistenTextView editOrReplyTitleText;

  /**
   * Same object as getRoot(): bind casts the root into this field instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout layoutEditReply;

  @NonNull
  public final View verticalBar;

  private ItemEditReplyBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View bottomSpacer, @NonNull ImageView editOrReplyAttachmentTypeImage,
      @NonNull ImageView editOrReplyClose, @NonNull ImageView editOrReplyImagePreview,
      @NonNull MobilistenTextView editOrReplyMessageSubText,
      @NonNull MobilistenTextView editOrReplyTitleText,
      @NonNull ConstraintLayout layoutEditReply, @NonNull View verticalBar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomSpacer = bottomSpacer;
    this.editOrReplyAttachmentTypeImage = editOrReplyAttachmentTypeImage;
    this.editOrReplyClose = editOrReplyClose;
    this.editOrReplyImagePreview = editOrReplyImagePreview;
    this.editOrReplyMessageSubText = editOrReplyMessageSubText;
    this.editOrReplyTitleText = editOrReplyTitleText;
    this.layoutEditReply = layoutEditReply;
    this.verticalBar = verticalBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditReplyBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReplyBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. parent only lends its layout params here.
    View root = inflater.inflate(R.layout.item_edit_reply_bubble, parent, false);
    // With attachToParent true, parent is dereferenced, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditReplyBubbleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Order is barrier, bottom_spacer, the five edit_or_reply views, then vertical_bar. If
    // edit_or_reply_close is absent, id holds it, the message names it, and the remaining four
    // views are never searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_spacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.edit_or_reply_attachment_type_image;
      ImageView editOrReplyAttachmentTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (editOrReplyAttachmentTypeImage == null) {
        break missingId;
      }

      id = R.id.edit_or_reply_close;
      ImageView editOrReplyClose = ViewBindings.findChildViewById(rootView, id);
      if (editOrReplyClose == null) {
        break missingId;
      }

      id = R.id.edit_or_reply_image_preview;
      ImageView editOrReplyImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (editOrReplyImagePreview == null) {
        break missingId;
      }

      id = R.id.edit_or_reply_message_sub_text;
      MobilistenTextView editOrReplyMessageSubText = ViewBindings.findChildViewById(rootView, id);
      if (editOrReplyMessageSubText == null) {
        break missingId;
      }

      id = R.id.edit_or_reply_title_text;
      MobilistenTextView editOrReplyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (editOrReplyTitleText == null) {
        break missingId;
      }

      // Only a cast, with no lookup. A failure here is a ClassCastException, never a missing-id
      // message, and vertical_bar is then never searched.
      ConstraintLayout layoutEditReply = (ConstraintLayout) rootView;

      id = R.id.vertical_bar;
      View verticalBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalBar == null) {
        break missingId;
      }

      // All eight lookups succeeded, so every field passed in is non-null.
      return new ItemEditReplyBubbleBinding((ConstraintLayout) rootView, barrier, bottomSpacer,
          editOrReplyAttachmentTypeImage, editOrReplyClose, editOrReplyImagePreview,
          editOrReplyMessageSubText, editOrReplyTitleText, layoutEditReply, verticalBar);
    }
    // Resolves the last id set before the break into its package:id/name form, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
