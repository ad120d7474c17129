/*
 * Gives typed access to the twelve child views of the password_note_grid_snap_layout, whose
 * RelativeLayout root holds a title, a modified-time text, file size and extension views, a locked
 * image and several status icons. inflate creates the hierarchy and passes the root to bind. bind
 * looks up each id in declaration order and builds the binding only when all twelve are present.
 * The first absent id stops the search, and its resource name becomes the text of a
 * NullPointerException. Every field is final and non-null once construction succeeds.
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

public final class PasswordNoteGridSnapLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final ImageView fileExtensionImage;

  @NonNull
  public final CustomTextView fileSize;

  /**
   * icSyncStatus, lockStatus, reminderStatus and shareStatus are four separate ImageViews, and
   * each is required, so the layout must define all four ids.
   */
  @NonNull
  public final ImageView icSyncStatus;

  @NonNull
  public final ImageView lockStatus;

  @NonNull
  public final ImageView lockedImage;

  /**
   * This field is typed as ZNoteThumpTextView, so the view with note_card_modified_time must be
   * that class or a subclass, or the lookup's cast fails.
   */
  @NonNull
  public final ZNoteThumpTextView noteCardModifiedTime;

  @NonNull
  public final ImageView reminderStatus;

  @NonNull
  public final ImageView shareStatus;

  /**
   * statusContainer and statusInfo are bound as separate fields; bind does not require that one
   * contain the other.
   */
  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final CustomTextView statusInfo;

  @NonNull
  public final CustomTextView title;

  /**
   * Private, so instances come only from bind after all twelve lookups succeed; the constructor
   * itself does no checking.
   */
  private PasswordNoteGridSnapLayoutBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static PasswordNoteGridSnapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordNoteGridSnapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the inflater returns the layout's own root rather than parent,
    // which is the view bind expects to search and cast.
    View root = inflater.inflate(R.layout.password_note_grid_snap_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordNoteGridSnapLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters; reordering them changes which
      // id is reported when several are missing, not the result when all exist.
      id = R.id.description_container;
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

      // title is the last check, so a layout missing only the title fails after eleven successful
      // lookups.
      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only here, after every child is found, so a wrong root type
      // is reported after all ids are confirmed present.
      return new PasswordNoteGridSnapLayoutBinding((RelativeLayout) rootView, descriptionContainer,
          fileExtensionImage, fileSize, icSyncStatus, lockStatus, lockedImage, noteCardModifiedTime,
          reminderStatus, shareStatus, statusContainer, statusInfo, title);
    }
    // Example: with file_size absent, the search ends after two successful lookups and id equals
    // R.id.file_size, so the message names file_size even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
