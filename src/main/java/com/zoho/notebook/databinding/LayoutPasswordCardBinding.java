/*
 * Binds the password card layout. bind finds four child views under the root by id, requires each
 * of them, and builds an instance holding them together with the ConstraintLayout root. The
 * inflate overloads load the layout and go through bind, so every instance, however it was
 * created, has passed the same checks.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.CircleImageView;

public final class LayoutPasswordCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final Guideline guideLineForImage;

  /**
   * A child found by id, so it is a different view from rootView even though both are
   * ConstraintLayouts; findChildViewById never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout noteRootContainer;

  @NonNull
  public final CircleImageView profileImage;

  private LayoutPasswordCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailsContainer, @NonNull Guideline guideLineForImage,
      @NonNull ConstraintLayout noteRootContainer, @NonNull CircleImageView profileImage) {
    this.rootView = rootView;
    this.detailsContainer = detailsContainer;
    this.guideLineForImage = guideLineForImage;
    this.noteRootContainer = noteRootContainer;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasswordCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static LayoutPasswordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_password_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasswordCardBinding bind(@NonNull View rootView) {
    // Each check breaks with id set to the view just searched, so the first missing view in the
    // order detailsContainer, guideLineForImage, note_root_container, profileImage is the one
    // reported.
    int id;
    missingId: {
      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.guideLineForImage;
      Guideline guideLineForImage = ViewBindings.findChildViewById(rootView, id);
      if (guideLineForImage == null) {
        break missingId;
      }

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

      // The cast assumes the layout's top element is a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new LayoutPasswordCardBinding((ConstraintLayout) rootView, detailsContainer,
          guideLineForImage, noteRootContainer, profileImage);
    }
    // Example: if only profileImage is missing, id equals R.id.profileImage and the message ends
    // with ":id/profileImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
