/*
 * Binds the attachment_options_sheet layout, a ConstraintLayout root with a title and three text
 * buttons for deleting, sharing and viewing. inflate produces the tree, and bind fetches the four
 * children by id in order. It returns a holder only when every one is present.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class AttachmentOptionsSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView deleteBtn;

  @NonNull
  public final CustomTextView shareBtn;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView viewBtn;

  private AttachmentOptionsSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView deleteBtn, @NonNull CustomTextView shareBtn,
      @NonNull CustomTextView title, @NonNull CustomTextView viewBtn) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.shareBtn = shareBtn;
    this.title = title;
    this.viewBtn = viewBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentOptionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentOptionsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attachment happens in the addView call,
    // so attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.attachment_options_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentOptionsSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null result breaks out to the shared error path below. So at most four lookups run, and
    // no later view is searched for once one is missing.
    missingId: {
      id = R.id.deleteBtn;
      CustomTextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      CustomTextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewBtn;
      CustomTextView viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      return new AttachmentOptionsSheetBinding((ConstraintLayout) rootView, deleteBtn, shareBtn,
          title, viewBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. That
    // id is the last one assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
