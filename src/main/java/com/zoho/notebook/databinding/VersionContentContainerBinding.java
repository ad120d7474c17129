/*
 * Holds typed references to the views of the version_content_container layout: under a
 * ConstraintLayout root it has two AppCompatImageView children, two CustomTextView children, two
 * FrameLayout children and a ProgressBar. Either inflate overload builds the view tree and passes
 * it to bind. bind looks up each child by ID and hands all of them to the private constructor, so
 * every holder it returns has all seven fields set. The fields are final, so a holder points at
 * the same views for its whole life.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class VersionContentContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final FrameLayout divider1;

  @NonNull
  public final CustomTextView editedBy;

  @NonNull
  public final AppCompatImageView moreMenuBtn;

  @NonNull
  public final FrameLayout noteLayoutContainer;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final ProgressBar versionsProgressView;

  /**
   * Private so that only bind creates a holder, and bind calls it only after every lookup has
   * returned a view.
   */
  private VersionContentContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull FrameLayout divider1,
      @NonNull CustomTextView editedBy, @NonNull AppCompatImageView moreMenuBtn,
      @NonNull FrameLayout noteLayoutContainer, @NonNull CustomTextView title,
      @NonNull ProgressBar versionsProgressView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.divider1 = divider1;
    this.editedBy = editedBy;
    this.moreMenuBtn = moreMenuBtn;
    this.noteLayoutContainer = noteLayoutContainer;
    this.title = title;
    this.versionsProgressView = versionsProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionContentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is left detached from any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand afterwards, so bind always gets
    // the layout root rather than the parent that an attaching inflate would return. With
    // attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.version_content_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionContentContainerBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one, so if both backBtn
      // and divider1 are absent, only backBtn is named.
      id = R.id.backBtn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.divider1;
      FrameLayout divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.editedBy;
      CustomTextView editedBy = ViewBindings.findChildViewById(rootView, id);
      if (editedBy == null) {
        break missingId;
      }

      id = R.id.moreMenuBtn;
      AppCompatImageView moreMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuBtn == null) {
        break missingId;
      }

      id = R.id.note_layout_container;
      FrameLayout noteLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteLayoutContainer == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.versionsProgressView;
      ProgressBar versionsProgressView = ViewBindings.findChildViewById(rootView, id);
      if (versionsProgressView == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new VersionContentContainerBinding((ConstraintLayout) rootView, backBtn, divider1,
          editedBy, moreMenuBtn, noteLayoutContainer, title, versionsProgressView);
    }
    // id still holds the ID whose lookup returned null; getResourceName turns that integer into
    // its package:type/entry name, such as one ending in id/note_layout_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
