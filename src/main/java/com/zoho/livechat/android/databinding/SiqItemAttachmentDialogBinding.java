/*
 * Binds the siq_item_attachment_dialog layout, a LinearLayout root with one image child and one
 * text child, to final fields. inflate produces the root view and passes it to bind, which finds
 * both children by id and throws a NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemAttachmentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView siqAttachmentDialogImage;

  @NonNull
  public final TextView siqAttachmentDialogText;

  private SiqItemAttachmentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView siqAttachmentDialogImage, @NonNull TextView siqAttachmentDialogText) {
    this.rootView = rootView;
    this.siqAttachmentDialogImage = siqAttachmentDialogImage;
    this.siqAttachmentDialogText = siqAttachmentDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemAttachmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied; the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemAttachmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_item_attachment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemAttachmentDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // Lookups search the root's descendants. The cast to LinearLayout happens only after both
      // children are found, so a missing child is reported before a wrong root type.
      id = R.id.siq_attachment_dialog_image;
      ImageView siqAttachmentDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (siqAttachmentDialogImage == null) {
        break missingId;
      }

      id = R.id.siq_attachment_dialog_text;
      TextView siqAttachmentDialogText = ViewBindings.findChildViewById(rootView, id);
      if (siqAttachmentDialogText == null) {
        break missingId;
      }

      return new SiqItemAttachmentDialogBinding((LinearLayout) rootView, siqAttachmentDialogImage,
          siqAttachmentDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
