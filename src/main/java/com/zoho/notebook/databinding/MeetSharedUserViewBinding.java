/*
 * Wraps one inflated copy of R.layout.meet_shared_user_view in a single object that exposes twenty
 * required child views as public final fields, plus the NestedScrollView root. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated root to
 * bind. Both paths end in bind, which looks up every child by id and either builds the binding or
 * throws. The binding holds no other state, and none of its fields change after construction, so
 * every reference points into the one tree that bind was given.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class MeetSharedUserViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomTextView addCollaboratorsContainer;

  @NonNull
  public final AppCompatImageView alertIcon;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final RecyclerView collaboratorsList;

  @NonNull
  public final RelativeLayout collaboratorsListContainer;

  @NonNull
  public final ImageButton copyPermaLinkButton;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider8;

  @NonNull
  public final CustomTextView expiryDescription;

  @NonNull
  public final CustomTextView noteLink;

  @NonNull
  public final RelativeLayout permaLinkContainer;

  @NonNull
  public final CustomTextView permaLinkText;

  @NonNull
  public final ConstraintLayout planExpiryContainer;

  @NonNull
  public final ImageButton sharePermaLinkButton;

  @NonNull
  public final CustomTextView sharedWith;

  @NonNull
  public final CustomTextView startMeeting;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView upgradeCta;

  @NonNull
  public final ProgressBar userListProgressView;

  /**
   * Private, so instances come only from bind. The arguments follow the same order as the fields
   * and are stored unchecked, because bind has already proven that each one is non-null before it
   * gets here.
   */
  private MeetSharedUserViewBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomTextView addCollaboratorsContainer, @NonNull AppCompatImageView alertIcon,
      @NonNull ImageButton closeBtn, @NonNull RecyclerView collaboratorsList,
      @NonNull RelativeLayout collaboratorsListContainer,
      @NonNull ImageButton copyPermaLinkButton, @NonNull View divider, @NonNull View divider3,
      @NonNull View divider8, @NonNull CustomTextView expiryDescription,
      @NonNull CustomTextView noteLink, @NonNull RelativeLayout permaLinkContainer,
      @NonNull CustomTextView permaLinkText, @NonNull ConstraintLayout planExpiryContainer,
      @NonNull ImageButton sharePermaLinkButton, @NonNull CustomTextView sharedWith,
      @NonNull CustomTextView startMeeting, @NonNull CustomTextView title,
      @NonNull CustomTextView upgradeCta, @NonNull ProgressBar userListProgressView) {
    this.rootView = rootView;
    this.addCollaboratorsContainer = addCollaboratorsContainer;
    this.alertIcon = alertIcon;
    this.closeBtn = closeBtn;
    this.collaboratorsList = collaboratorsList;
    this.collaboratorsListContainer = collaboratorsListContainer;
    this.copyPermaLinkButton = copyPermaLinkButton;
    this.divider = divider;
    this.divider3 = divider3;
    this.divider8 = divider8;
    this.expiryDescription = expiryDescription;
    this.noteLink = noteLink;
    this.permaLinkContainer = permaLinkContainer;
    this.permaLinkText = permaLinkText;
    this.planExpiryContainer = planExpiryContainer;
    this.sharePermaLinkButton = sharePermaLinkButton;
    this.sharedWith = sharedWith;
    this.startMeeting = startMeeting;
    this.title = title;
    this.upgradeCta = upgradeCta;
    this.userListProgressView = userListProgressView;
  }

  /**
   * Narrows the ViewBinding return type from View to NestedScrollView, so callers can use
   * scroll-specific methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetSharedUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no layout params from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetSharedUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while still returning the layout's own root; with true, LayoutInflater would return
    // the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.meet_shared_user_view, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetSharedUserViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single failure exit: each null check breaks out to the code
    // after the block, skipping the constructor, and falls through to the throw with id still set
    // to the lookup that failed.
    missingId: {
      // The id is stored in the shared variable before every lookup so that the error path can
      // name exactly the view that was not found; the lookups stop at the first miss, so only one
      // missing view is ever reported.
      id = R.id.addCollaboratorsContainer;
      CustomTextView addCollaboratorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCollaboratorsContainer == null) {
        break missingId;
      }

      id = R.id.alertIcon;
      AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.collaboratorsList;
      RecyclerView collaboratorsList = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorsList == null) {
        break missingId;
      }

      id = R.id.collaboratorsListContainer;
      RelativeLayout collaboratorsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorsListContainer == null) {
        break missingId;
      }

      id = R.id.copyPermaLinkButton;
      ImageButton copyPermaLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (copyPermaLinkButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      // Layout ids written with underscores, such as expiry_description, note_link and
      // shared_with, are bound to camelCase fields, so search the layout file by the underscore
      // form.
      id = R.id.expiry_description;
      CustomTextView expiryDescription = ViewBindings.findChildViewById(rootView, id);
      if (expiryDescription == null) {
        break missingId;
      }

      id = R.id.note_link;
      CustomTextView noteLink = ViewBindings.findChildViewById(rootView, id);
      if (noteLink == null) {
        break missingId;
      }

      id = R.id.permaLinkContainer;
      RelativeLayout permaLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (permaLinkContainer == null) {
        break missingId;
      }

      id = R.id.permaLinkText;
      CustomTextView permaLinkText = ViewBindings.findChildViewById(rootView, id);
      if (permaLinkText == null) {
        break missingId;
      }

      id = R.id.planExpiryContainer;
      ConstraintLayout planExpiryContainer = ViewBindings.findChildViewById(rootView, id);
      if (planExpiryContainer == null) {
        break missingId;
      }

      id = R.id.sharePermaLinkButton;
      ImageButton sharePermaLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (sharePermaLinkButton == null) {
        break missingId;
      }

      id = R.id.shared_with;
      CustomTextView sharedWith = ViewBindings.findChildViewById(rootView, id);
      if (sharedWith == null) {
        break missingId;
      }

      id = R.id.startMeeting;
      CustomTextView startMeeting = ViewBindings.findChildViewById(rootView, id);
      if (startMeeting == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upgradeCta;
      CustomTextView upgradeCta = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCta == null) {
        break missingId;
      }

      id = R.id.userListProgressView;
      ProgressBar userListProgressView = ViewBindings.findChildViewById(rootView, id);
      if (userListProgressView == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed; a layout whose root is not a
      // NestedScrollView fails here with ClassCastException rather than with the missing-view
      // error.
      return new MeetSharedUserViewBinding((NestedScrollView) rootView, addCollaboratorsContainer,
          alertIcon, closeBtn, collaboratorsList, collaboratorsListContainer, copyPermaLinkButton,
          divider, divider3, divider8, expiryDescription, noteLink, permaLinkContainer,
          permaLinkText, planExpiryContainer, sharePermaLinkButton, sharedWith, startMeeting, title,
          upgradeCta, userListProgressView);
    }
    // Turns the failing int id back into a readable resource name. For example, if closeBtn is
    // absent, id still holds R.id.closeBtn, and the message reads "Missing required view with ID:
    // " followed by a name of the form package:id/closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
