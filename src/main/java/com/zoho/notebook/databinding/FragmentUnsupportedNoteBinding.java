/*
 * Holds the ten views of the unsupported note layout under a ConstraintLayout root: four
 * CustomTextViews, two ImageViews, two RelativeLayouts, a FrameLayout and an inner
 * ConstraintLayout. bind resolves the ten ids in a fixed order, stops at the first one that is
 * absent, and only then builds the instance, so a partly bound object never exists. Both inflate
 * overloads add layout inflation and optional attaching in front of bind.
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
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FragmentUnsupportedNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView errorCaption;

  @NonNull
  public final RelativeLayout errorContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView idTapToUnlockView;

  /**
   * A plain ImageView found under R.id.locked_view, used directly rather than wrapped in a nested
   * binding.
   */
  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final RelativeLayout lockedViewContainer;

  /**
   * A child ConstraintLayout found by id and distinct from rootView, which bind gets by casting
   * the root instead.
   */
  @NonNull
  public final ConstraintLayout noteRootContainer;

  @NonNull
  public final CustomTextView smartDescription;

  @NonNull
  public final FrameLayout unsupportedNoteToolbar;

  @NonNull
  public final CustomTextView update;

  /**
   * Parameter order must match the call in bind. Four parameters are CustomTextView, two are
   * ImageView and two are RelativeLayout, so swapping two of the same type would still compile but
   * put views in the wrong fields.
   */
  private FragmentUnsupportedNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView errorCaption, @NonNull RelativeLayout errorContainer,
      @NonNull ImageView icon, @NonNull CustomTextView idTapToUnlockView,
      @NonNull ImageView lockedView, @NonNull RelativeLayout lockedViewContainer,
      @NonNull ConstraintLayout noteRootContainer, @NonNull CustomTextView smartDescription,
      @NonNull FrameLayout unsupportedNoteToolbar, @NonNull CustomTextView update) {
    this.rootView = rootView;
    this.errorCaption = errorCaption;
    this.errorContainer = errorContainer;
    this.icon = icon;
    this.idTapToUnlockView = idTapToUnlockView;
    this.lockedView = lockedView;
    this.lockedViewContainer = lockedViewContainer;
    this.noteRootContainer = noteRootContainer;
    this.smartDescription = smartDescription;
    this.unsupportedNoteToolbar = unsupportedNoteToolbar;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnsupportedNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnsupportedNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets its layout parameters apply while bind still
    // receives the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_unsupported_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnsupportedNoteBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Example: if the layout lacks R.id.icon, errorCaption and errorContainer are found and id is
    // set to R.id.icon. The lookup then returns null and control jumps past this block with id
    // still R.id.icon, which the exception names.
    missingId: {
      id = R.id.errorCaption;
      CustomTextView errorCaption = ViewBindings.findChildViewById(rootView, id);
      if (errorCaption == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      RelativeLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      id = R.id.note_root_container;
      ConstraintLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteRootContainer == null) {
        break missingId;
      }

      id = R.id.smartDescription;
      CustomTextView smartDescription = ViewBindings.findChildViewById(rootView, id);
      if (smartDescription == null) {
        break missingId;
      }

      id = R.id.unsupportedNoteToolbar;
      FrameLayout unsupportedNoteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (unsupportedNoteToolbar == null) {
        break missingId;
      }

      id = R.id.update;
      CustomTextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      return new FragmentUnsupportedNoteBinding((ConstraintLayout) rootView, errorCaption,
          errorContainer, icon, idTapToUnlockView, lockedView, lockedViewContainer, noteRootContainer,
          smartDescription, unsupportedNoteToolbar, update);
    }
    // getResourceName turns the int id into its package-qualified name for the message. This line
    // is reached only through a break, because the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
