/*
 * Binds the views of the contact_note_list_snap_layout resource to typed fields. inflate creates
 * the view tree, and bind walks twelve required child ids in a fixed order, from
 * bookmark_img_container to title, then returns a binding whose fields are all non-null. If any id
 * is absent, bind throws and names the first missing one. The root must be a FrameLayout, since
 * bind casts it to that type; getRoot hands back the same instance.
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

public final class ContactNoteListSnapLayoutBinding implements ViewBinding {
  /**
   * The FrameLayout the tree was inflated into; lookups search beneath it, and it is never itself
   * one of the bound children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bookmarkImgContainer;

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
   * Comes from R.id.status_container, not from R.id.statusContainer, which feeds statusContainer;
   * both ids must exist in the layout or bind fails.
   */
  @NonNull
  public final FrameLayout statusContainer1;

  @NonNull
  public final CustomTextView statusInfo;

  @NonNull
  public final CustomTextView title;

  /**
   * Private: bind is the only caller, so every argument has already passed its null check.
   */
  private ContactNoteListSnapLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bookmarkImgContainer, @NonNull ImageView contactImage,
      @NonNull ZNoteThumpTextView description, @NonNull RelativeLayout descriptionContainer,
      @NonNull ImageView lockStatus, @NonNull ImageView lockedImage,
      @NonNull ImageView reminderStatus, @NonNull ImageView shareStatus,
      @NonNull ConstraintLayout statusContainer, @NonNull FrameLayout statusContainer1,
      @NonNull CustomTextView statusInfo, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.bookmarkImgContainer = bookmarkImgContainer;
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ parameters cannot be resolved against a container
   * during inflation.
   */
  @NonNull
  public static ContactNoteListSnapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactNoteListSnapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields layout params suited to that parent,
    // while the return value stays the new root rather than the parent.
    View root = inflater.inflate(R.layout.contact_note_list_snap_layout, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactNoteListSnapLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // id is overwritten just before each lookup, so after a break it names the view that was
    // missing; if the first eleven views resolve and only title is absent, id ends as R.id.title.
    missingId: {
      id = R.id.bookmark_img_container;
      RelativeLayout bookmarkImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImgContainer == null) {
        break missingId;
      }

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

      // Casts the root to FrameLayout, so a layout whose root is another type fails here with
      // ClassCastException. Arguments must follow the constructor's order: several neighbours
      // share a type, such as the four ImageViews from lockStatus to shareStatus, so a swap would
      // compile silently.
      return new ContactNoteListSnapLayoutBinding((FrameLayout) rootView, bookmarkImgContainer,
          contactImage, description, descriptionContainer, lockStatus, lockedImage, reminderStatus,
          shareStatus, statusContainer, statusContainer1, statusInfo, title);
    }
    // Only reachable after a break; the id is resolved to its resource name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
