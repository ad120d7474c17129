/*
 * Binds the note_check_grid_item layout to typed fields. The root is a RelativeLayout with ten
 * children: title, modified-time and status text views, lock, locked, reminder and share image
 * views, a description LinearLayout, a status FrameLayout and a CheckListSnapView. inflate builds
 * the tree and hands its root to bind. bind resolves every child by id in a fixed order and
 * constructs the holder only after all ten are found, so a returned binding never has a null
 * field. The first id that is not found ends binding with a NullPointerException.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.checklist.CheckListSnapView;

public final class NoteCheckGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final ImageView lockStatus;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final CustomTextView noteCardModifiedTime;

  @NonNull
  public final CustomTextView noteCardTextNoteTitle;

  @NonNull
  public final ImageView reminderStatus;

  @NonNull
  public final ImageView shareStatus;

  /**
   * Typed as CheckListSnapView, so the view with id snap_view must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final CheckListSnapView snapView;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final CustomTextView statusInfo;

  private NoteCheckGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout descriptionContainer, @NonNull ImageView lockStatus,
      @NonNull ImageView lockedImage, @NonNull CustomTextView noteCardModifiedTime,
      @NonNull CustomTextView noteCardTextNoteTitle, @NonNull ImageView reminderStatus,
      @NonNull ImageView shareStatus, @NonNull CheckListSnapView snapView,
      @NonNull FrameLayout statusContainer, @NonNull CustomTextView statusInfo) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.lockStatus = lockStatus;
    this.lockedImage = lockedImage;
    this.noteCardModifiedTime = noteCardModifiedTime;
    this.noteCardTextNoteTitle = noteCardTextNoteTitle;
    this.reminderStatus = reminderStatus;
    this.shareStatus = shareStatus;
    this.snapView = snapView;
    this.statusContainer = statusContainer;
    this.statusInfo = statusInfo;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCheckGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params are applied and the item
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteCheckGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater size the root from parent's
    // layout params. The return value stays the item root, and attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.note_check_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCheckGridItemBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if both lock_status and
    // snap_view are absent, the message names lock_status and snap_view is never checked.
    missingId: {
      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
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
      CustomTextView noteCardModifiedTime = ViewBindings.findChildViewById(rootView, id);
      if (noteCardModifiedTime == null) {
        break missingId;
      }

      id = R.id.note_card_text_note_title;
      CustomTextView noteCardTextNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteCardTextNoteTitle == null) {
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
      // The generic lookup is cast to CheckListSnapView on assignment, so a view of another class
      // under this id fails here with ClassCastException rather than a NullPointerException.
      CheckListSnapView snapView = ViewBindings.findChildViewById(rootView, id);
      if (snapView == null) {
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

      // Reached only with all ten views found; the cast requires the inflated root to be a
      // RelativeLayout.
      return new NoteCheckGridItemBinding((RelativeLayout) rootView, descriptionContainer,
          lockStatus, lockedImage, noteCardModifiedTime, noteCardTextNoteTitle, reminderStatus,
          shareStatus, snapView, statusContainer, statusInfo);
    }
    // Only reached via a break; id is the missing view's id, which is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
