/*
 * Wraps the views of the file_note_list_snap layout, a FrameLayout root holding title, file size,
 * extension, modified time and lock, reminder, share and sync status views, so callers can reach
 * each one as a typed field. Either inflate overload creates the layout and then calls bind. bind
 * looks up all thirteen child views in a fixed order and builds the binding only when every one is
 * found. If a lookup returns null, it throws at once and names the first missing ID.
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

public final class FileNoteListSnapLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return the concrete class. This is the view handed to bind
   * itself, not a child looked up by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final RelativeLayout fileExtensionContainer;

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

  /**
   * The lookup result is cast to the custom ZNoteThumpTextView when it is assigned in bind. A view
   * with this ID but a different class fails there with a ClassCastException, not with the
   * missing-view error.
   */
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

  private FileNoteListSnapLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout descriptionContainer,
      @NonNull RelativeLayout fileExtensionContainer, @NonNull ImageView fileExtensionImage,
      @NonNull CustomTextView fileSize, @NonNull ImageView icSyncStatus,
      @NonNull ImageView lockStatus, @NonNull ImageView lockedImage,
      @NonNull ZNoteThumpTextView noteCardModifiedTime, @NonNull ImageView reminderStatus,
      @NonNull ImageView shareStatus, @NonNull FrameLayout statusContainer,
      @NonNull CustomTextView statusInfo, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.fileExtensionContainer = fileExtensionContainer;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is built without layout params from any parent and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FileNoteListSnapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileNoteListSnapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attachToRoot set to false, so the root gets layout params
    // that suit the parent's type without being added to it.
    View root = inflater.inflate(R.layout.file_note_list_snap_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and it dereferences parent, so a true flag needs
      // a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileNoteListSnapLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed and the code below can report it.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control falls through
    // to the throw after it.
    missingId: {
      // id is updated before each lookup. With several views missing, only the first one in this
      // order is reported.
      id = R.id.description_container;
      RelativeLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.file_extension_container;
      RelativeLayout fileExtensionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileExtensionContainer == null) {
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

      // Assumes the root is a FrameLayout. Any other root class fails here with a
      // ClassCastException even when all children were found.
      return new FileNoteListSnapLayoutBinding((FrameLayout) rootView, descriptionContainer,
          fileExtensionContainer, fileExtensionImage, fileSize, icSyncStatus, lockStatus,
          lockedImage, noteCardModifiedTime, reminderStatus, shareStatus, statusContainer,
          statusInfo, title);
    }
    // getResourceName gives the full package:type/entry form of the ID, for example something
    // ending in id/status_info if that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
