/*
 * Maps fourteen children of one inflated layout to typed public final fields on an object whose
 * root is a RelativeLayout. Either inflate overload creates the root from the layout resource and
 * passes it to bind. bind finds each child id in sequence and constructs the binding only when all
 * of them are present; otherwise it throws, naming the first absent id. Instances never change
 * after construction and expose the root through getRoot.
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

public final class NoteGridItemImageNoteBinding implements ViewBinding {
  /**
   * Filled by casting bind's argument, so the root of the bound view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView lockStatus;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final ZNoteThumpTextView noteCardModifiedTime;

  @NonNull
  public final ImageView reminderStatus;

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

  /**
   * A FrameLayout here but a LinearLayout in NoteGridItemAudioNoteBinding, so code handling both
   * bindings cannot treat this field as one type.
   */
  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final CustomTextView videoDuration;

  @NonNull
  public final ImageView videoPlayButton;

  /**
   * Private, so each instance comes from bind with every argument already checked for null.
   */
  private NoteGridItemImageNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout descriptionContainer, @NonNull ImageView imageView,
      @NonNull ImageView lockStatus, @NonNull ImageView lockedImage,
      @NonNull ZNoteThumpTextView noteCardModifiedTime, @NonNull ImageView reminderStatus,
      @NonNull RelativeLayout shadowView, @NonNull ImageView shareStatus,
      @NonNull FrameLayout statusContainer, @NonNull CustomTextView statusInfo,
      @NonNull CustomTextView title, @NonNull FrameLayout titleContainer,
      @NonNull CustomTextView videoDuration, @NonNull ImageView videoPlayButton) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.imageView = imageView;
    this.lockStatus = lockStatus;
    this.lockedImage = lockedImage;
    this.noteCardModifiedTime = noteCardModifiedTime;
    this.reminderStatus = reminderStatus;
    this.shadowView = shadowView;
    this.shareStatus = shareStatus;
    this.statusContainer = statusContainer;
    this.statusInfo = statusInfo;
    this.title = title;
    this.titleContainer = titleContainer;
    this.videoDuration = videoDuration;
    this.videoPlayButton = videoPlayButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, leaving the root detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static NoteGridItemImageNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteGridItemImageNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under the flag below, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.note_grid_item_image_note, parent, false);
    // A true flag needs a non-null parent, and the root is added before bind, so it stays in
    // parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteGridItemImageNoteBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null, so a layout missing several ids reports only the earliest
      // in this order.
      id = R.id.description_container;
      RelativeLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // The id constant is R.id.shadowView, matching the resource entry name exactly, as do
      // titleContainer, videoDuration and videoPlayButton below.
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

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      CustomTextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.videoPlayButton;
      // The generic lookup casts to ImageView, so a view of another class under this id throws
      // ClassCastException instead of returning null.
      ImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the cast still fails if the root is not a RelativeLayout.
      return new NoteGridItemImageNoteBinding((RelativeLayout) rootView, descriptionContainer,
          imageView, lockStatus, lockedImage, noteCardModifiedTime, reminderStatus, shadowView,
          shareStatus, statusContainer, statusInfo, title, titleContainer, videoDuration,
          videoPlayButton);
    }
    // Only reached by a break, so id is the failed lookup and its resource name ends up in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
