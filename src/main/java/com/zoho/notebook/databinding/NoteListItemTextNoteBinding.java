/*
 * Wraps an inflated text-note list item and keeps direct references to its eleven required child
 * views, so callers reach them through fields instead of repeated lookups. Both inflate overloads
 * end in bind. bind resolves every child by id in a fixed order and either builds the holder or
 * throws, naming the first id it could not find. The holder keeps no other state: its fields are
 * set once in the private constructor and never reassigned.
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

public final class NoteListItemTextNoteBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the view it is given to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSnapBar;

  @NonNull
  public final RelativeLayout descriptionContainer;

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
   * Private, so instances come only from bind, and only after every reference has been checked
   * against null.
   */
  private NoteListItemTextNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSnapBar, @NonNull RelativeLayout descriptionContainer,
      @NonNull ImageView lockStatus, @NonNull ImageView lockedImage,
      @NonNull ZNoteThumpTextView noteCardModifiedTime,
      @NonNull ImageView noteCardTextNoteAudioIndicator,
      @NonNull ImageView noteCardTextNoteFileIndicator, @NonNull ImageView reminderStatus,
      @NonNull ImageView shareStatus, @NonNull SnapView snapView,
      @NonNull CustomTextView statusInfo) {
    this.rootView = rootView;
    this.bottomSnapBar = bottomSnapBar;
    this.descriptionContainer = descriptionContainer;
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
   * Returns the same root object on every call: the view that inflate created, or the one bind was
   * given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params built for a
   * parent.
   */
  @NonNull
  public static NoteListItemTextNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteListItemTextNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still passed so that the
    // root's layout attributes become layout params of that parent's type. Attaching, if wanted,
    // happens by hand below.
    View root = inflater.inflate(R.layout.note_list_item_text_note, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws NullPointerException,
    // so a parent is required whenever this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in the order written, and the first absent one ends the search. Only that
   * id is reported, even if later views are missing too.
   */
  @NonNull
  public static NoteListItemTextNoteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Leaving this labelled block by break is the only way to reach the throw below, because a
    // full pass returns from inside it.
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

      // Example: if the layout lacks lock_status, the first two lookups succeed, id now holds
      // R.id.lock_status, and the break carries that value out to the error message.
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

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException, not with the missing-view error.
      return new NoteListItemTextNoteBinding((ConstraintLayout) rootView, bottomSnapBar,
          descriptionContainer, lockStatus, lockedImage, noteCardModifiedTime,
          noteCardTextNoteAudioIndicator, noteCardTextNoteFileIndicator, reminderStatus,
          shareStatus, snapView, statusInfo);
    }
    // getResourceName turns the int id back into its full name (package, type and entry, ending in
    // id/lock_status in the example above). It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
