/*
 * Holds typed references to the views of the grid snap layout for a file note, covering title,
 * size, file extension image, modified time and several status icons. Either inflate overload
 * leads to bind, which looks up every required id under the root and only then builds the binding
 * through the private constructor. The instance keeps no state beyond these final references, and
 * a layout lacking any required id makes bind throw rather than return.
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
 * The private constructor means every instance comes from bind, so each public field is guaranteed
 * non-null.
 */
public final class FileNoteGridSnapLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final ImageView fileExtensionImage;

  @NonNull
  public final CustomTextView fileSize;

  @NonNull
  public final ImageView icSyncStatus;

  @NonNull
  public final ImageView lockStatus;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final ZNoteThumpTextView noteCardModifiedTime;

  @NonNull
  public final ImageView reminderStatus;

  @NonNull
  public final ImageView shareStatus;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final CustomTextView statusInfo;

  @NonNull
  public final CustomTextView title;

  /**
   * Copies references without checking them; bind must prove each non-null first, so a new field
   * also needs a lookup in bind.
   */
  private FileNoteGridSnapLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout descriptionContainer, @NonNull ImageView fileExtensionImage,
      @NonNull CustomTextView fileSize, @NonNull ImageView icSyncStatus,
      @NonNull ImageView lockStatus, @NonNull ImageView lockedImage,
      @NonNull ZNoteThumpTextView noteCardModifiedTime, @NonNull ImageView reminderStatus,
      @NonNull ImageView shareStatus, @NonNull FrameLayout statusContainer,
      @NonNull CustomTextView statusInfo, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.fileExtensionImage = fileExtensionImage;
    this.fileSize = fileSize;
    this.icSyncStatus = icSyncStatus;
    this.lockStatus = lockStatus;
    this.lockedImage = lockedImage;
    this.noteCardModifiedTime = noteCardModifiedTime;
    this.reminderStatus = reminderStatus;
    this.shareStatus = shareStatus;
    this.statusContainer = statusContainer;
    this.statusInfo = statusInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so layout parameters declared on the root are not
   * applied to any container.
   */
  @NonNull
  public static FileNoteGridSnapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileNoteGridSnapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here, which keeps the returned view the inflated root
    // rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.file_note_grid_snap_layout, parent, false);
    // When the flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout; throws if any required id is absent under it or if
   * it is not a RelativeLayout.
   */
  @NonNull
  public static FileNoteGridSnapLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this block to the error path; falling through to the return
    // inside it requires every lookup to succeed.
    missingId: {
      // id is set before each lookup so that on break it names the missing view; for example, with
      // both status_info and title absent, the message names status_info, the earlier lookup.
      id = R.id.description_container;
      // A view found under this id but of another class throws ClassCastException on assignment
      // instead of breaking out.
      RelativeLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.file_extension_image;
      ImageView fileExtensionImage = ViewBindings.findChildViewById(rootView, id);
      if (fileExtensionImage == null) {
        break missingId;
      }

      id = R.id.file_size;
      CustomTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.ic_sync_status;
      ImageView icSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (icSyncStatus == null) {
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

      // Casting rootView only after all lookups means a wrong root type surfaces as
      // ClassCastException here, after every id has been checked.
      return new FileNoteGridSnapLayoutBinding((RelativeLayout) rootView, descriptionContainer,
          fileExtensionImage, fileSize, icSyncStatus, lockStatus, lockedImage, noteCardModifiedTime,
          reminderStatus, shareStatus, statusContainer, statusInfo, title);
    }
    // Resolves the int id to a name of the form package:id/entry so the exception message shows
    // which id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
