/*
 * Gives typed access to the views of the note sharing screen: a scrolling root that holds a
 * collaborator list with a progress bar, a switch, a permalink row with copy and share buttons, an
 * expiry notice and several dividers. inflate always routes the inflated root through bind. bind
 * finds the 27 child views one at a time in a fixed order and constructs the holder only when all
 * are present. The first absent view ends the search and raises an exception naming its resource
 * id, so a layout change that drops or renames any of these ids makes every caller fail at bind
 * time.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ShareNoteViewBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns the scrolling container itself.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound as a CustomTextView, so callers get text view methods on it, not those of a ViewGroup.
   */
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

  /**
   * The four dividers are typed as plain View, so a view of any class under these ids passes; only
   * their presence is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider8;

  @NonNull
  public final CustomTextView expiryDescription;

  @NonNull
  public final ImageView nbCover;

  @NonNull
  public final LinearLayout nbShareContainer;

  @NonNull
  public final CustomTextView noteLink;

  @NonNull
  public final RelativeLayout orgShareContainer;

  /**
   * A SwitchCompat reference; the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat orgShareSwitch;

  @NonNull
  public final LinearLayout parentShareContainer;

  @NonNull
  public final RelativeLayout permaLinkContainer;

  @NonNull
  public final CustomTextView permaLinkText;

  @NonNull
  public final ConstraintLayout planExpiryContainer;

  @NonNull
  public final CustomTextView shareContent;

  @NonNull
  public final ImageButton sharePermaLinkButton;

  @NonNull
  public final CustomTextView sharedWith;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView upgradeCta;

  @NonNull
  public final ProgressBar userListProgressView;

  @NonNull
  public final CustomTextView visibilityCaption;

  /**
   * Private and reached only from bind, which passes the 27 references in the order they are
   * declared here; all of them are non-null by then.
   */
  private ShareNoteViewBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomTextView addCollaboratorsContainer, @NonNull AppCompatImageView alertIcon,
      @NonNull ImageButton closeBtn, @NonNull RecyclerView collaboratorsList,
      @NonNull RelativeLayout collaboratorsListContainer,
      @NonNull ImageButton copyPermaLinkButton, @NonNull View divider, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider8, @NonNull CustomTextView expiryDescription,
      @NonNull ImageView nbCover, @NonNull LinearLayout nbShareContainer,
      @NonNull CustomTextView noteLink, @NonNull RelativeLayout orgShareContainer,
      @NonNull SwitchCompat orgShareSwitch, @NonNull LinearLayout parentShareContainer,
      @NonNull RelativeLayout permaLinkContainer, @NonNull CustomTextView permaLinkText,
      @NonNull ConstraintLayout planExpiryContainer, @NonNull CustomTextView shareContent,
      @NonNull ImageButton sharePermaLinkButton, @NonNull CustomTextView sharedWith,
      @NonNull CustomTextView title, @NonNull CustomTextView upgradeCta,
      @NonNull ProgressBar userListProgressView, @NonNull CustomTextView visibilityCaption) {
    this.rootView = rootView;
    this.addCollaboratorsContainer = addCollaboratorsContainer;
    this.alertIcon = alertIcon;
    this.closeBtn = closeBtn;
    this.collaboratorsList = collaboratorsList;
    this.collaboratorsListContainer = collaboratorsListContainer;
    this.copyPermaLinkButton = copyPermaLinkButton;
    this.divider = divider;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider8 = divider8;
    this.expiryDescription = expiryDescription;
    this.nbCover = nbCover;
    this.nbShareContainer = nbShareContainer;
    this.noteLink = noteLink;
    this.orgShareContainer = orgShareContainer;
    this.orgShareSwitch = orgShareSwitch;
    this.parentShareContainer = parentShareContainer;
    this.permaLinkContainer = permaLinkContainer;
    this.permaLinkText = permaLinkText;
    this.planExpiryContainer = planExpiryContainer;
    this.shareContent = shareContent;
    this.sharePermaLinkButton = sharePermaLinkButton;
    this.sharedWith = sharedWith;
    this.title = title;
    this.upgradeCta = upgradeCta;
    this.userListProgressView = userListProgressView;
    this.visibilityCaption = visibilityCaption;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root object that bind received, so the holder and the inflated hierarchy
    // share one view tree.
    return rootView;
  }

  @NonNull
  public static ShareNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without layout params from a parent, for callers that add it
    // to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done explicitly afterwards, and
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.share_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated layout that lacks any of the 27 views fails here with the exception from
    // bind.
    return bind(root);
  }

  @NonNull
  public static ShareNoteViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block is the single exit for failures: every null check breaks to the code
    // after it, while full success returns from inside.
    missingId: {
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

      // Example: if the layout held divider and divider3 but not divider4, the break would run
      // with id equal to R.id.divider4, the 18 lookups after it, starting with divider8, would
      // never run, and the message would name divider4.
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

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.expiry_description;
      CustomTextView expiryDescription = ViewBindings.findChildViewById(rootView, id);
      if (expiryDescription == null) {
        break missingId;
      }

      id = R.id.nb_cover;
      ImageView nbCover = ViewBindings.findChildViewById(rootView, id);
      if (nbCover == null) {
        break missingId;
      }

      id = R.id.nbShareContainer;
      LinearLayout nbShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (nbShareContainer == null) {
        break missingId;
      }

      id = R.id.note_link;
      CustomTextView noteLink = ViewBindings.findChildViewById(rootView, id);
      if (noteLink == null) {
        break missingId;
      }

      id = R.id.orgShareContainer;
      RelativeLayout orgShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (orgShareContainer == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared local type decides the cast; a view of the
      // wrong class under this id throws ClassCastException rather than taking the missing-id
      // path.
      id = R.id.orgShareSwitch;
      SwitchCompat orgShareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (orgShareSwitch == null) {
        break missingId;
      }

      id = R.id.parentShareContainer;
      LinearLayout parentShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentShareContainer == null) {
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

      id = R.id.shareContent;
      CustomTextView shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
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

      id = R.id.visibilityCaption;
      CustomTextView visibilityCaption = ViewBindings.findChildViewById(rootView, id);
      if (visibilityCaption == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all children are found, so a root of
      // another type fails here with ClassCastException instead of the missing-view exception.
      return new ShareNoteViewBinding((NestedScrollView) rootView, addCollaboratorsContainer,
          alertIcon, closeBtn, collaboratorsList, collaboratorsListContainer, copyPermaLinkButton,
          divider, divider3, divider4, divider8, expiryDescription, nbCover, nbShareContainer,
          noteLink, orgShareContainer, orgShareSwitch, parentShareContainer, permaLinkContainer,
          permaLinkText, planExpiryContainer, shareContent, sharePermaLinkButton, sharedWith, title,
          upgradeCta, userListProgressView, visibilityCaption);
    }
    // The resource name, not the number, goes into the message, so the failure points at the exact
    // id in the layout; the NullPointerException marks a required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
