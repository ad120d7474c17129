/*
 * Binds the views of the contact_note_grid_snap_layout resource to typed fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up twelve required child ids in a fixed order and either builds the binding
 * or throws, naming the first id it could not find. The root must be a RelativeLayout, because
 * bind casts it, and getRoot returns that same object. Every field is final, so a binding never
 * changes after bind returns it.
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
import com.zoho.notebook.editor.ZNoteThumpTextView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ContactNoteGridSnapLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every public field below holds a view that findChildViewById found
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final ZNoteThumpTextView description;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final ImageView lockStatus;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final ImageView reminderStatus;

  @NonNull
  public final ImageView shareStatus;

  @NonNull
  public final ConstraintLayout statusContainer;

  /**
   * Bound from R.id.status_container, which is a different id from the R.id.statusContainer behind
   * statusContainer; the numeric suffix only keeps the two field names apart.
   */
  @NonNull
  public final FrameLayout statusContainer1;

  @NonNull
  public final CustomTextView statusInfo;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * Private, so an instance can only come from bind, which checks every view for null before
   * calling this.
   */
  private ContactNoteGridSnapLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contactImage, @NonNull ZNoteThumpTextView description,
      @NonNull RelativeLayout descriptionContainer, @NonNull ImageView lockStatus,
      @NonNull ImageView lockedImage, @NonNull ImageView reminderStatus,
      @NonNull ImageView shareStatus, @NonNull ConstraintLayout statusContainer,
      @NonNull FrameLayout statusContainer1, @NonNull CustomTextView statusInfo,
      @NonNull CustomTextView title, @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.contactImage = contactImage;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.lockStatus = lockStatus;
    this.lockedImage = lockedImage;
    this.reminderStatus = reminderStatus;
    this.shareStatus = shareStatus;
    this.statusContainer = statusContainer;
    this.statusContainer1 = statusContainer1;
    this.statusInfo = statusInfo;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes get no params here; callers that add it somewhere later must supply their
   * own.
   */
  @NonNull
  public static ContactNoteGridSnapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactNoteGridSnapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent while still returning the inflated root instead of the parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.contact_note_grid_snap_layout, parent, false);
    // Passing true here requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactNoteGridSnapLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Each step sets id before searching, so a break leaves id holding the id that was not found:
    // if contact_image and description exist but description_container does not, the third check
    // breaks with id equal to R.id.description_container.
    missingId: {
      id = R.id.contact_image;
      ImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.description;
      ZNoteThumpTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.statusContainer;
      ConstraintLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_container;
      FrameLayout statusContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer1 == null) {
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

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all twelve lookups have succeeded. Title and statusInfo are
      // both CustomTextView, so swapping those arguments would still compile but bind the wrong
      // views.
      return new ContactNoteGridSnapLayoutBinding((RelativeLayout) rootView, contactImage,
          description, descriptionContainer, lockStatus, lockedImage, reminderStatus, shareStatus,
          statusContainer, statusContainer1, statusInfo, title, titleContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:id/name
    // string, for example ending in id/description_container, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
