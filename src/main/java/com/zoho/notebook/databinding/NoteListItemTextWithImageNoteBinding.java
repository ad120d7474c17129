/*
 * Binds the text-with-image note list item the same way as the plain text-note item, with one
 * extra required view, image_view, for twelve child references in all. Each inflate overload
 * inflates the layout and passes the root to bind. bind looks up every child by id in a set order
 * and returns a holder only when all of them are present. Otherwise it throws with the name of the
 * first missing id. The fields are fixed at construction and shared only by reading them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.SnapView;
import com.zoho.notebook.editor.ZNoteThumpTextView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NoteListItemTextWithImageNoteBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSnapBar;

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
  public final ImageView noteCardTextNoteAudioIndicator;

  @NonNull
  public final ImageView noteCardTextNoteFileIndicator;

  @NonNull
  public final ImageView reminderStatus;

  @NonNull
  public final ImageView shareStatus;

  @NonNull
  public final SnapView snapView;

  @NonNull
  public final CustomTextView statusInfo;

  /**
   * Only bind calls this, passing references it has already checked, so every field here is
   * non-null.
   */
  private NoteListItemTextWithImageNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSnapBar, @NonNull RelativeLayout descriptionContainer,
      @NonNull ImageView imageView, @NonNull ImageView lockStatus, @NonNull ImageView lockedImage,
      @NonNull ZNoteThumpTextView noteCardModifiedTime,
      @NonNull ImageView noteCardTextNoteAudioIndicator,
      @NonNull ImageView noteCardTextNoteFileIndicator, @NonNull ImageView reminderStatus,
      @NonNull ImageView shareStatus, @NonNull SnapView snapView,
      @NonNull CustomTextView statusInfo) {
    this.rootView = rootView;
    this.bottomSnapBar = bottomSnapBar;
    this.descriptionContainer = descriptionContainer;
    this.imageView = imageView;
    this.lockStatus = lockStatus;
    this.lockedImage = lockedImage;
    this.noteCardModifiedTime = noteCardModifiedTime;
    this.noteCardTextNoteAudioIndicator = noteCardTextNoteAudioIndicator;
    this.noteCardTextNoteFileIndicator = noteCardTextNoteFileIndicator;
    this.reminderStatus = reminderStatus;
    this.shareStatus = shareStatus;
    this.snapView = snapView;
    this.statusInfo = statusInfo;
  }

  /**
   * Gives back the stored root unchanged; repeated calls return the identical view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflate: no parent is supplied and nothing is attached.
   */
  @NonNull
  public static NoteListItemTextWithImageNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteListItemTextWithImageNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A supplied parent still lets the inflater build layout
    // params of the parent's type for the root, and attachment is then done explicitly below if
    // requested.
    View root = inflater.inflate(R.layout.note_list_item_text_with_image_note, parent, false);
    // Passing true with a null parent makes parent.addView throw NullPointerException, so callers
    // that attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views one by one and stops at the first gap, so a layout missing several views
   * reports only the earliest in this order.
   */
  @NonNull
  public static NoteListItemTextWithImageNoteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id; success
    // returns before the block ends.
    missingId: {
      id = R.id.bottom_snap_bar;
      FrameLayout bottomSnapBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSnapBar == null) {
        break missingId;
      }

      id = R.id.description_container;
      RelativeLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      // Example: if image_view is the only view absent, bottom_snap_bar and description_container
      // are found first, id is then R.id.image_view, and the break sends that id on to the error
      // message.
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

      id = R.id.note_card_text_note_audio_indicator;
      ImageView noteCardTextNoteAudioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (noteCardTextNoteAudioIndicator == null) {
        break missingId;
      }

      id = R.id.note_card_text_note_file_indicator;
      ImageView noteCardTextNoteFileIndicator = ViewBindings.findChildViewById(rootView, id);
      if (noteCardTextNoteFileIndicator == null) {
        break missingId;
      }

      id = R.id.reminder_status;
      ImageView reminderStatus = ViewBindings.findChildViewById(rootView, id);
      if (reminderStatus == null) {
        break missingId;
      }

      id = R.id.share_status;
      ImageView shareStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareStatus == null) {
        break missingId;
      }

      id = R.id.snap_view;
      SnapView snapView = ViewBindings.findChildViewById(rootView, id);
      if (snapView == null) {
        break missingId;
      }

      id = R.id.status_info;
      CustomTextView statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException here instead.
      return new NoteListItemTextWithImageNoteBinding((ConstraintLayout) rootView, bottomSnapBar,
          descriptionContainer, imageView, lockStatus, lockedImage, noteCardModifiedTime,
          noteCardTextNoteAudioIndicator, noteCardTextNoteFileIndicator, reminderStatus, shareStatus,
          snapView, statusInfo);
    }
    // Converts the numeric id into its full resource name, ending in id/image_view in the example
    // above, so the message is readable. Resources.NotFoundException results if these resources do
    // not define the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
