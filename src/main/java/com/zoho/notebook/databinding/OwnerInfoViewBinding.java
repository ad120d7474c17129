/*
 * Binds the views of the owner_info_view layout to typed, final fields, so callers reach each one
 * without doing their own lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up every required child by id and builds the object through the private
 * constructor only when all of them are found. A missing child stops binding with a
 * NullPointerException naming that id, so a successful instance holds a non-null reference in
 * every field. The instance keeps no other state, and getRoot returns the same scroll view that
 * bind received.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

/**
 * Holds references only: it does not inflate, attach or change any view after construction, and
 * every reference points into the single view tree that was passed to bind.
 */
public final class OwnerInfoViewBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts its argument to NestedScrollView, so a layout whose root is
   * another type fails with a ClassCastException, not with the missing-view error.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is final and set once by the constructor, so pointing at a different view
   * tree means calling bind again to get a new binding.
   */
  @NonNull
  public final CustomTextView addCollaboratorsContainer;

  @NonNull
  public final CustomTextView addToPhoneContacts;

  @NonNull
  public final CustomTextView blockNotes;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final CircularImageView collaborationImg;

  @NonNull
  public final ImageButton copyPermaLinkButton;

  @NonNull
  public final CustomTextView displayName;

  @NonNull
  public final View divider3;

  @NonNull
  public final CustomTextView emailOrPhone;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final LinearLayout groupViewContainer;

  @NonNull
  public final View nbDivider;

  @NonNull
  public final View nbDivider1;

  @NonNull
  public final ImageView nbIcon;

  @NonNull
  public final LinearLayout nbViewContainer;

  @NonNull
  public final CustomTextView noteCard;

  @NonNull
  public final CustomTextView noteCardCount;

  @NonNull
  public final CustomTextView noteGroupCount;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final CustomTextView noteLink;

  @NonNull
  public final LinearLayout noteViewContainer;

  @NonNull
  public final CustomTextView notebook;

  @NonNull
  public final CustomTextView notebookCount;

  @NonNull
  public final CustomTextView notegroup;

  @NonNull
  public final RelativeLayout orgShareContainer;

  @NonNull
  public final View orgShareDivider;

  @NonNull
  public final SwitchCompat orgShareSwitch;

  /**
   * A Compose host and a RecyclerView are both bound for the other-collaborators area. bind
   * requires each of them, so neither can leave the layout unless bind and the constructor are
   * edited together.
   */
  @NonNull
  public final ComposeView otherCollaboratorsList;

  @NonNull
  public final RelativeLayout otherCollaboratorsListContainer;

  @NonNull
  public final RecyclerView otherCollaboratorsRV;

  @NonNull
  public final ProgressBar otherUserListProgressView;

  @NonNull
  public final RelativeLayout permaLinkContainer;

  @NonNull
  public final CustomTextView permaLinkText;

  @NonNull
  public final View profileDivider;

  @NonNull
  public final ImageButton sharePermaLinkButton;

  @NonNull
  public final CustomTextView sharedWith;

  @NonNull
  public final CustomTextView totalSharedWithMeTitle;

  @NonNull
  public final CustomTextView visibilityCaption;

  @NonNull
  public final CustomTextView wb;

  @NonNull
  public final CustomTextView wbCount;

  @NonNull
  public final ImageView wbIcon;

  @NonNull
  public final LinearLayout wbViewContainer;

  /**
   * Private, so instances come only from bind, which has already found every argument. Arguments
   * are stored as given, in field order. Adding a view to the layout therefore needs a field, a
   * parameter here and a lookup in bind.
   */
  private OwnerInfoViewBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomTextView addCollaboratorsContainer, @NonNull CustomTextView addToPhoneContacts,
      @NonNull CustomTextView blockNotes, @NonNull ImageButton closeBtn,
      @NonNull CircularImageView collaborationImg, @NonNull ImageButton copyPermaLinkButton,
      @NonNull CustomTextView displayName, @NonNull View divider3,
      @NonNull CustomTextView emailOrPhone, @NonNull ImageView groupIcon,
      @NonNull LinearLayout groupViewContainer, @NonNull View nbDivider, @NonNull View nbDivider1,
      @NonNull ImageView nbIcon, @NonNull LinearLayout nbViewContainer,
      @NonNull CustomTextView noteCard, @NonNull CustomTextView noteCardCount,
      @NonNull CustomTextView noteGroupCount, @NonNull ImageView noteIcon,
      @NonNull CustomTextView noteLink, @NonNull LinearLayout noteViewContainer,
      @NonNull CustomTextView notebook, @NonNull CustomTextView notebookCount,
      @NonNull CustomTextView notegroup, @NonNull RelativeLayout orgShareContainer,
      @NonNull View orgShareDivider, @NonNull SwitchCompat orgShareSwitch,
      @NonNull ComposeView otherCollaboratorsList,
      @NonNull RelativeLayout otherCollaboratorsListContainer,
      @NonNull RecyclerView otherCollaboratorsRV,
      @NonNull ProgressBar otherUserListProgressView,
      @NonNull RelativeLayout permaLinkContainer, @NonNull CustomTextView permaLinkText,
      @NonNull View profileDivider, @NonNull ImageButton sharePermaLinkButton,
      @NonNull CustomTextView sharedWith, @NonNull CustomTextView totalSharedWithMeTitle,
      @NonNull CustomTextView visibilityCaption, @NonNull CustomTextView wb,
      @NonNull CustomTextView wbCount, @NonNull ImageView wbIcon,
      @NonNull LinearLayout wbViewContainer) {
    this.rootView = rootView;
    this.addCollaboratorsContainer = addCollaboratorsContainer;
    this.addToPhoneContacts = addToPhoneContacts;
    this.blockNotes = blockNotes;
    this.closeBtn = closeBtn;
    this.collaborationImg = collaborationImg;
    this.copyPermaLinkButton = copyPermaLinkButton;
    this.displayName = displayName;
    this.divider3 = divider3;
    this.emailOrPhone = emailOrPhone;
    this.groupIcon = groupIcon;
    this.groupViewContainer = groupViewContainer;
    this.nbDivider = nbDivider;
    this.nbDivider1 = nbDivider1;
    this.nbIcon = nbIcon;
    this.nbViewContainer = nbViewContainer;
    this.noteCard = noteCard;
    this.noteCardCount = noteCardCount;
    this.noteGroupCount = noteGroupCount;
    this.noteIcon = noteIcon;
    this.noteLink = noteLink;
    this.noteViewContainer = noteViewContainer;
    this.notebook = notebook;
    this.notebookCount = notebookCount;
    this.notegroup = notegroup;
    this.orgShareContainer = orgShareContainer;
    this.orgShareDivider = orgShareDivider;
    this.orgShareSwitch = orgShareSwitch;
    this.otherCollaboratorsList = otherCollaboratorsList;
    this.otherCollaboratorsListContainer = otherCollaboratorsListContainer;
    this.otherCollaboratorsRV = otherCollaboratorsRV;
    this.otherUserListProgressView = otherUserListProgressView;
    this.permaLinkContainer = permaLinkContainer;
    this.permaLinkText = permaLinkText;
    this.profileDivider = profileDivider;
    this.sharePermaLinkButton = sharePermaLinkButton;
    this.sharedWith = sharedWith;
    this.totalSharedWithMeTitle = totalSharedWithMeTitle;
    this.visibilityCaption = visibilityCaption;
    this.wb = wb;
    this.wbCount = wbCount;
    this.wbIcon = wbIcon;
    this.wbViewContainer = wbViewContainer;
  }

  /**
   * Returns the NestedScrollView that was passed to bind, which is the top of the layout and the
   * view callers attach or return as screen content.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes from the XML
   * are not resolved against any parent. The caller must place getRoot() into a container itself.
   */
  @NonNull
  public static OwnerInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so layout params can be generated, and adds the root itself
   * when asked. A non-null parent must be given whenever attachToParent is true, because addView
   * is called on it directly.
   */
  @NonNull
  public static OwnerInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout root. With true it would return
    // the parent instead, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.owner_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so when bind throws, the root has already been added to
    // the parent.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order and builds the binding only if all
   * are present. rootView can come from inflate or from a view inflated elsewhere, as long as it
   * is this layout. Example: if only blockNotes is absent, the first two lookups succeed, id is
   * then set to R.id.blockNotes, the third lookup returns null, and the method throws with that id
   * without checking any later view.
   */
  @NonNull
  public static OwnerInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, with id
    // still holding the view it was seeking. Control cannot fall off the end of the block because
    // the block ends in a return.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView and returns null when no view has
      // the id. The result is assigned to the declared type, so a view of another class under this
      // id fails here with a ClassCastException.
      id = R.id.addCollaboratorsContainer;
      CustomTextView addCollaboratorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCollaboratorsContainer == null) {
        break missingId;
      }

      id = R.id.addToPhoneContacts;
      CustomTextView addToPhoneContacts = ViewBindings.findChildViewById(rootView, id);
      if (addToPhoneContacts == null) {
        break missingId;
      }

      id = R.id.blockNotes;
      CustomTextView blockNotes = ViewBindings.findChildViewById(rootView, id);
      if (blockNotes == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.collaborationImg;
      CircularImageView collaborationImg = ViewBindings.findChildViewById(rootView, id);
      if (collaborationImg == null) {
        break missingId;
      }

      id = R.id.copyPermaLinkButton;
      ImageButton copyPermaLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (copyPermaLinkButton == null) {
        break missingId;
      }

      id = R.id.displayName;
      CustomTextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      // Dividers are requested as plain View, so any view class under these ids is accepted.
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.emailOrPhone;
      CustomTextView emailOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhone == null) {
        break missingId;
      }

      id = R.id.groupIcon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.groupViewContainer;
      LinearLayout groupViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupViewContainer == null) {
        break missingId;
      }

      id = R.id.nbDivider;
      View nbDivider = ViewBindings.findChildViewById(rootView, id);
      if (nbDivider == null) {
        break missingId;
      }

      id = R.id.nbDivider1;
      View nbDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (nbDivider1 == null) {
        break missingId;
      }

      id = R.id.nbIcon;
      ImageView nbIcon = ViewBindings.findChildViewById(rootView, id);
      if (nbIcon == null) {
        break missingId;
      }

      id = R.id.nbViewContainer;
      LinearLayout nbViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nbViewContainer == null) {
        break missingId;
      }

      id = R.id.noteCard;
      CustomTextView noteCard = ViewBindings.findChildViewById(rootView, id);
      if (noteCard == null) {
        break missingId;
      }

      id = R.id.noteCardCount;
      CustomTextView noteCardCount = ViewBindings.findChildViewById(rootView, id);
      if (noteCardCount == null) {
        break missingId;
      }

      id = R.id.noteGroupCount;
      CustomTextView noteGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupCount == null) {
        break missingId;
      }

      id = R.id.noteIcon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      // The resource id is note_link while the field is noteLink. The lookup uses the XML
      // spelling, so renaming the field leaves the lookup unchanged.
      id = R.id.note_link;
      CustomTextView noteLink = ViewBindings.findChildViewById(rootView, id);
      if (noteLink == null) {
        break missingId;
      }

      id = R.id.noteViewContainer;
      LinearLayout noteViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteViewContainer == null) {
        break missingId;
      }

      id = R.id.notebook;
      CustomTextView notebook = ViewBindings.findChildViewById(rootView, id);
      if (notebook == null) {
        break missingId;
      }

      id = R.id.notebookCount;
      CustomTextView notebookCount = ViewBindings.findChildViewById(rootView, id);
      if (notebookCount == null) {
        break missingId;
      }

      id = R.id.notegroup;
      CustomTextView notegroup = ViewBindings.findChildViewById(rootView, id);
      if (notegroup == null) {
        break missingId;
      }

      id = R.id.orgShareContainer;
      RelativeLayout orgShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (orgShareContainer == null) {
        break missingId;
      }

      id = R.id.orgShareDivider;
      View orgShareDivider = ViewBindings.findChildViewById(rootView, id);
      if (orgShareDivider == null) {
        break missingId;
      }

      id = R.id.orgShareSwitch;
      SwitchCompat orgShareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (orgShareSwitch == null) {
        break missingId;
      }

      id = R.id.otherCollaboratorsList;
      ComposeView otherCollaboratorsList = ViewBindings.findChildViewById(rootView, id);
      if (otherCollaboratorsList == null) {
        break missingId;
      }

      id = R.id.otherCollaboratorsListContainer;
      RelativeLayout otherCollaboratorsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherCollaboratorsListContainer == null) {
        break missingId;
      }

      id = R.id.otherCollaboratorsRV;
      RecyclerView otherCollaboratorsRV = ViewBindings.findChildViewById(rootView, id);
      if (otherCollaboratorsRV == null) {
        break missingId;
      }

      id = R.id.otherUserListProgressView;
      ProgressBar otherUserListProgressView = ViewBindings.findChildViewById(rootView, id);
      if (otherUserListProgressView == null) {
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

      id = R.id.profileDivider;
      View profileDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider == null) {
        break missingId;
      }

      id = R.id.sharePermaLinkButton;
      ImageButton sharePermaLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (sharePermaLinkButton == null) {
        break missingId;
      }

      // Same split as note_link: the XML id shared_with maps to the field sharedWith.
      id = R.id.shared_with;
      CustomTextView sharedWith = ViewBindings.findChildViewById(rootView, id);
      if (sharedWith == null) {
        break missingId;
      }

      id = R.id.totalSharedWithMeTitle;
      CustomTextView totalSharedWithMeTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalSharedWithMeTitle == null) {
        break missingId;
      }

      id = R.id.visibilityCaption;
      CustomTextView visibilityCaption = ViewBindings.findChildViewById(rootView, id);
      if (visibilityCaption == null) {
        break missingId;
      }

      id = R.id.wb;
      CustomTextView wb = ViewBindings.findChildViewById(rootView, id);
      if (wb == null) {
        break missingId;
      }

      id = R.id.wbCount;
      CustomTextView wbCount = ViewBindings.findChildViewById(rootView, id);
      if (wbCount == null) {
        break missingId;
      }

      id = R.id.wbIcon;
      ImageView wbIcon = ViewBindings.findChildViewById(rootView, id);
      if (wbIcon == null) {
        break missingId;
      }

      id = R.id.wbViewContainer;
      LinearLayout wbViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (wbViewContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each constructor argument is
      // non-null. This cast is the only place the root's type is checked.
      return new OwnerInfoViewBinding((NestedScrollView) rootView, addCollaboratorsContainer,
          addToPhoneContacts, blockNotes, closeBtn, collaborationImg, copyPermaLinkButton,
          displayName, divider3, emailOrPhone, groupIcon, groupViewContainer, nbDivider, nbDivider1,
          nbIcon, nbViewContainer, noteCard, noteCardCount, noteGroupCount, noteIcon, noteLink,
          noteViewContainer, notebook, notebookCount, notegroup, orgShareContainer, orgShareDivider,
          orgShareSwitch, otherCollaboratorsList, otherCollaboratorsListContainer,
          otherCollaboratorsRV, otherUserListProgressView, permaLinkContainer, permaLinkText,
          profileDivider, sharePermaLinkButton, sharedWith, totalSharedWithMeTitle,
          visibilityCaption, wb, wbCount, wbIcon, wbViewContainer);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, for the
    // message. This line runs only after a break, so id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
