/*
 * Holds typed references to the root RelativeLayout and fourteen child views of the image note
 * list item layout, including the video duration text and play button. inflate builds
 * R.layout.note_list_item_image_note and always hands the result to bind. bind resolves each id in
 * turn and constructs the binding only when all fourteen are found; otherwise it throws a
 * NullPointerException with the first missing id's resource name. The fields are final and
 * assigned once, so a binding always reflects the view tree it was built from.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.ZNoteThumpTextView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

/**
 * Final and built only through bind; getRoot gives the row's top view to list adapters and other
 * ViewBinding users.
 */
public final class NoteListItemImageNoteBinding implements ViewBinding {
  /**
   * The root must really be a RelativeLayout, because bind casts it without checking.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view below is guaranteed non-null after construction, since bind checks each
   * before calling the constructor.
   */
  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imageViewContainer;

  @NonNull
  public final ImageView lockStatus;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final ZNoteThumpTextView noteCardModifiedTime;

  @NonNull
  public final ImageView reminderStatus;

  /**
   * shadowView and the two video fields use ids in camelCase, unlike the snake_case ids of the
   * other views.
   */
  @NonNull
  public final RelativeLayout shadowView;

  @NonNull
  public final ImageView shareStatus;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final CustomTextView statusInfo;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView videoDuration;

  @NonNull
  public final ImageView videoPlayButton;

  /**
   * Parameters arrive in the same order bind passes them, and several share a type, so their order
   * is not checked by the compiler.
   */
  private NoteListItemImageNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout descriptionContainer, @NonNull ImageView imageView,
      @NonNull RelativeLayout imageViewContainer, @NonNull ImageView lockStatus,
      @NonNull ImageView lockedImage, @NonNull ZNoteThumpTextView noteCardModifiedTime,
      @NonNull ImageView reminderStatus, @NonNull RelativeLayout shadowView,
      @NonNull ImageView shareStatus, @NonNull FrameLayout statusContainer,
      @NonNull CustomTextView statusInfo, @NonNull CustomTextView title,
      @NonNull CustomTextView videoDuration, @NonNull ImageView videoPlayButton) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.lockStatus = lockStatus;
    this.lockedImage = lockedImage;
    this.noteCardModifiedTime = noteCardModifiedTime;
    this.reminderStatus = reminderStatus;
    this.shadowView = shadowView;
    this.shareStatus = shareStatus;
    this.statusContainer = statusContainer;
    this.statusInfo = statusInfo;
    this.title = title;
    this.videoDuration = videoDuration;
    this.videoPlayButton = videoPlayButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Always the view handed to bind, unchanged.
    return rootView;
  }

  @NonNull
  public static NoteListItemImageNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so root layout params from the XML are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteListItemImageNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params here; adding the view is done on the next
    // lines. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.note_list_item_image_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads share bind's lookups and error path.
    return bind(root);
  }

  @NonNull
  public static NoteListItemImageNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, so the return is skipped and id names the view
    // that was not found.
    missingId: {
      id = R.id.description_container;
      // The search covers the root's descendants only, never the root view itself.
      RelativeLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        // Lookups stop at the first missing view, so only that one id is reported.
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_container;
      RelativeLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.lock_status;
      ImageView lockStatus = ViewBindings.findChildViewById(rootView, id);
      if (lockStatus == null) {
        break missingId;
      }

      id = R.id.locked_image;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.note_card_modified_time;
      ZNoteThumpTextView noteCardModifiedTime = ViewBindings.findChildViewById(rootView, id);
      if (noteCardModifiedTime == null) {
        break missingId;
      }

      id = R.id.reminder_status;
      ImageView reminderStatus = ViewBindings.findChildViewById(rootView, id);
      if (reminderStatus == null) {
        break missingId;
      }

      id = R.id.shadowView;
      RelativeLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.share_status;
      ImageView shareStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareStatus == null) {
        break missingId;
      }

      id = R.id.status_container;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_info;
      CustomTextView statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      // A view at videoDuration of a type other than CustomTextView fails with ClassCastException
      // when assigned, not with the missing-view error.
      CustomTextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.videoPlayButton;
      ImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned a view.
      return new NoteListItemImageNoteBinding((RelativeLayout) rootView, descriptionContainer,
          imageView, imageViewContainer, lockStatus, lockedImage, noteCardModifiedTime,
          reminderStatus, shadowView, shareStatus, statusContainer, statusInfo, title, videoDuration,
          videoPlayButton);
    }
    // Converts the failing numeric id to its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
