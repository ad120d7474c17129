/*
 * Exposes the password_card_fragment views as typed fields: a details container, a toolbar wrapped
 * in ToolBarBinding, a guideline, a tap-to-unlock text, a locked image with its container, an
 * inner note container, a profile image and a bottom frame. The inflate overloads create the
 * ConstraintLayout root and route it through bind, which can also be applied to a root obtained
 * some other way. bind resolves nine ids in a fixed order and turns the toolbar's view into a
 * nested binding as soon as it is found. The first absent id ends the search and raises an
 * exception naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CircleImageView;

public final class PasswordCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailsContainer;

  /**
   * Unlike the other fields this is a binding, not a view; the toolbar's own views are reached
   * through it.
   */
  @NonNull
  public final ToolBarBinding fileCardToolbar;

  /**
   * A Guideline is a View, so it is found and required like any other child even though it serves
   * as a layout anchor.
   */
  @NonNull
  public final Guideline guideLineForImage;

  @NonNull
  public final CustomTextView idTapToUnlockView;

  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final RelativeLayout lockedViewContainer;

  @NonNull
  public final ConstraintLayout noteRootContainer;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final FrameLayout reminderBottomParent;

  private PasswordCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailsContainer, @NonNull ToolBarBinding fileCardToolbar,
      @NonNull Guideline guideLineForImage, @NonNull CustomTextView idTapToUnlockView,
      @NonNull ImageView lockedView, @NonNull RelativeLayout lockedViewContainer,
      @NonNull ConstraintLayout noteRootContainer, @NonNull CircleImageView profileImage,
      @NonNull FrameLayout reminderBottomParent) {
    this.rootView = rootView;
    this.detailsContainer = detailsContainer;
    this.fileCardToolbar = fileCardToolbar;
    this.guideLineForImage = guideLineForImage;
    this.idTapToUnlockView = idTapToUnlockView;
    this.lockedView = lockedView;
    this.lockedViewContainer = lockedViewContainer;
    this.noteRootContainer = noteRootContainer;
    this.profileImage = profileImage;
    this.reminderBottomParent = reminderBottomParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without adding the view; the explicit
    // addView below attaches it only when asked, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.password_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordCardFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.fileCardToolbar;
      // The toolbar is fetched as a plain View because ToolBarBinding.bind takes that view and
      // builds its own typed fields from it.
      View fileCardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fileCardToolbar == null) {
        break missingId;
      }
      // ToolBarBinding.bind runs before the remaining lookups, so any exception it throws surfaces
      // before later ids such as guideLineForImage are checked.
      ToolBarBinding bindingFileCardToolbar = ToolBarBinding.bind(fileCardToolbar);

      id = R.id.guideLineForImage;
      Guideline guideLineForImage = ViewBindings.findChildViewById(rootView, id);
      if (guideLineForImage == null) {
        break missingId;
      }

      id = R.id.id_tap_to_unlock_view;
      CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (idTapToUnlockView == null) {
        break missingId;
      }

      id = R.id.locked_view;
      ImageView lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.locked_view_container;
      RelativeLayout lockedViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockedViewContainer == null) {
        break missingId;
      }

      // note_root_container is a ConstraintLayout found by id, not taken from the root, so it is
      // held as its own field next to rootView even though both share a type.
      id = R.id.note_root_container;
      ConstraintLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteRootContainer == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.reminder_bottom_parent;
      FrameLayout reminderBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (reminderBottomParent == null) {
        break missingId;
      }

      return new PasswordCardFragmentBinding((ConstraintLayout) rootView, detailsContainer,
          bindingFileCardToolbar, guideLineForImage, idTapToUnlockView, lockedView,
          lockedViewContainer, noteRootContainer, profileImage, reminderBottomParent);
    }
    // Example: if every id through locked_view resolves but locked_view_container does not, id
    // still equals R.id.locked_view_container and the exception text ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
