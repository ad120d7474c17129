/*
 * Holds typed references to the views of the new_note_grid_text_note layout, so callers can reach
 * each child without looking it up by ID. Either inflate overload builds the view tree from that
 * layout, optionally adds it to a parent, and hands the root to bind. bind resolves eleven child
 * IDs under the root and stops at the first one it cannot find; otherwise it builds one instance
 * whose fields stay fixed for its lifetime. The root must be a ConstraintLayout, because it is
 * cast to that type and stored both as the root and as textNoteParent.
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

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding reflects the views found when bind ran.
 */
public final class NewNoteGridTextNoteBinding implements ViewBinding {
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
   * Not looked up by ID: bind fills it with the root itself, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout textNoteParent;

  /**
   * Only stores the references; bind has already checked each one for null before calling this.
   */
  private NewNoteGridTextNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSnapBar, @NonNull RelativeLayout descriptionContainer,
      @NonNull ImageView lockStatus, @NonNull ImageView lockedImage,
      @NonNull ZNoteThumpTextView noteCardModifiedTime,
      @NonNull ImageView noteCardTextNoteAudioIndicator,
      @NonNull ImageView noteCardTextNoteFileIndicator, @NonNull ImageView reminderStatus,
      @NonNull ImageView shareStatus, @NonNull SnapView snapView, @NonNull CustomTextView statusInfo,
      @NonNull ConstraintLayout textNoteParent) {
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
    this.textNoteParent = textNoteParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewNoteGridTextNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewNoteGridTextNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the next step, not to the inflater.
    View root = inflater.inflate(R.layout.new_note_grid_text_note, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewNoteGridTextNoteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID ends the lookup
    // and is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are absent: if both
      // bottom_snap_bar and lock_status are missing, only bottom_snap_bar is named.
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

      // If the root is not a ConstraintLayout, this fails with a ClassCastException instead of the
      // missing-view message.
      ConstraintLayout textNoteParent = (ConstraintLayout) rootView;

      return new NewNoteGridTextNoteBinding((ConstraintLayout) rootView, bottomSnapBar,
          descriptionContainer, lockStatus, lockedImage, noteCardModifiedTime,
          noteCardTextNoteAudioIndicator, noteCardTextNoteFileIndicator, reminderStatus,
          shareStatus, snapView, statusInfo, textNoteParent);
    }
    // id still holds the last ID tried, which is the one that failed, and getResourceName turns it
    // into the readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
