/*
 * Binds the bookmark_note_grid_snap_layout layout to typed fields for a bookmark note shown in
 * grid form. inflate builds the view tree and hands the RelativeLayout root to bind, which finds
 * fourteen required children by id in field order: bookmark images and favicon, the domain and
 * title text, lock, reminder and share status icons, and several containers. All are passed to the
 * private constructor and kept as final fields. The first lookup that returns null ends bind with
 * a NullPointerException that names the missing id.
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

public final class BookmarkNoteGridSnapLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookmarkBgImg;

  @NonNull
  public final ZNoteThumpTextView bookmarkDomain;

  @NonNull
  public final ImageView bookmarkFavIcon;

  @NonNull
  public final ImageView bookmarkImage;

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

  @NonNull
  public final FrameLayout statusContainer1;

  @NonNull
  public final CustomTextView statusInfo;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  private BookmarkNoteGridSnapLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bookmarkBgImg, @NonNull ZNoteThumpTextView bookmarkDomain,
      @NonNull ImageView bookmarkFavIcon, @NonNull ImageView bookmarkImage,
      @NonNull RelativeLayout descriptionContainer, @NonNull ImageView lockStatus,
      @NonNull ImageView lockedImage, @NonNull ImageView reminderStatus,
      @NonNull ImageView shareStatus, @NonNull ConstraintLayout statusContainer,
      @NonNull FrameLayout statusContainer1, @NonNull CustomTextView statusInfo,
      @NonNull CustomTextView title, @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.bookmarkBgImg = bookmarkBgImg;
    this.bookmarkDomain = bookmarkDomain;
    this.bookmarkFavIcon = bookmarkFavIcon;
    this.bookmarkImage = bookmarkImage;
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

  @NonNull
  public static BookmarkNoteGridSnapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkNoteGridSnapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the inflater never attaches, and the
    // addView below does so when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bookmark_note_grid_snap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkNoteGridSnapLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order the fields are declared, so the first absent view in that order is
    // the one reported; if lock_status and title are both missing, the error names lock_status.
    missingId: {
      id = R.id.bookmark_bg_img;
      ImageView bookmarkBgImg = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBgImg == null) {
        break missingId;
      }

      id = R.id.bookmark_domain;
      ZNoteThumpTextView bookmarkDomain = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkDomain == null) {
        break missingId;
      }

      id = R.id.bookmark_fav_icon;
      ImageView bookmarkFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkFavIcon == null) {
        break missingId;
      }

      id = R.id.bookmark_image;
      ImageView bookmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImage == null) {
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

      // statusContainer and status_container are separate ids, so each lookup must succeed on its
      // own; the layout needs both views even though their names are alike.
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

      // Reached only when all fourteen lookups succeeded; the arguments follow the constructor's
      // order, so swapping two views of the same type, such as two ImageViews, would compile but
      // bind the wrong views.
      return new BookmarkNoteGridSnapLayoutBinding((RelativeLayout) rootView, bookmarkBgImg,
          bookmarkDomain, bookmarkFavIcon, bookmarkImage, descriptionContainer, lockStatus,
          lockedImage, reminderStatus, shareStatus, statusContainer, statusContainer1, statusInfo,
          title, titleContainer);
    }
    // id holds the id that failed because every lookup sets it just before searching;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
