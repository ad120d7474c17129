/*
 * Binds the views of the note_grid_text_with_image_note layout to typed final fields under a
 * RelativeLayout root, as an androidx ViewBinding. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated root to bind. Both paths end in bind,
 * which looks up eleven child views by id and hands them, with the root, to the private
 * constructor. The resulting object holds only these references and keeps no other state. A layout
 * lacking any of those ids makes bind throw instead of returning a partly filled binding.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.SnapView;
import com.zoho.notebook.editor.ZNoteThumpTextView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NoteGridTextWithImageNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout descriptionContainer;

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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private NoteGridTextWithImageNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout descriptionContainer, @NonNull ImageView imageView,
      @NonNull ImageView lockStatus, @NonNull ImageView lockedImage,
      @NonNull ZNoteThumpTextView noteCardModifiedTime,
      @NonNull ImageView noteCardTextNoteAudioIndicator,
      @NonNull ImageView noteCardTextNoteFileIndicator, @NonNull ImageView reminderStatus,
      @NonNull ImageView shareStatus, @NonNull SnapView snapView,
      @NonNull CustomTextView statusInfo) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteGridTextWithImageNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated without parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteGridTextWithImageNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. The addView below does the attaching and needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.note_grid_text_with_image_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths converge here, so the lookup and error rules of bind also apply to
    // freshly inflated views.
    return bind(root);
  }

  @NonNull
  public static NoteGridTextWithImageNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the throw after it, with id still holding the
    // id that was not found. Only a run with no misses reaches the return.
    missingId: {
      id = R.id.description_container;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. Lookups run in constructor order and stop at the first miss, so
      // only one missing id is reported even if several are absent.
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes the layout's root is a RelativeLayout. Any other root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new NoteGridTextWithImageNoteBinding((RelativeLayout) rootView, descriptionContainer,
          imageView, lockStatus, lockedImage, noteCardModifiedTime, noteCardTextNoteAudioIndicator,
          noteCardTextNoteFileIndicator, reminderStatus, shareStatus, snapView, statusInfo);
    }
    // Example: if lock_status is absent, the first two lookups succeed and the third breaks out
    // with id = R.id.lock_status. getResourceName then turns that id into a full
    // package:type/entry name ending in id/lock_status for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here, so it reaches whoever called bind or either inflate
    // method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
