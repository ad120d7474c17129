/*
 * Binds the feedback attachment row layout, a ConstraintLayout holding an image and a caption.
 * inflate builds the tree, and bind looks up both children in order, stopping at the first one
 * that is absent and reporting it by resource name.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FeedbackAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachedImage;

  @NonNull
  public final CustomTextView logCaption;

  private FeedbackAttachmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachedImage, @NonNull CustomTextView logCaption) {
    this.rootView = rootView;
    this.attachedImage = attachedImage;
    this.logCaption = logCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; it is added to only when attachToParent is
    // true, and it must be non-null in that case.
    View root = inflater.inflate(R.layout.feedback_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackAttachmentItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, to name it if missing.
    int id;
    missingId: {
      // The image is looked up before the caption, so when both are missing the error names
      // attachedImage.
      id = R.id.attachedImage;
      ImageView attachedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachedImage == null) {
        break missingId;
      }

      id = R.id.logCaption;
      CustomTextView logCaption = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (logCaption == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new FeedbackAttachmentItemBinding((ConstraintLayout) rootView, attachedImage,
          logCaption);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
