/*
 * Binds the profile-picture crop layout's close button, crop view and done button to typed fields
 * of a single object. inflate builds the view tree, and bind checks the three children in a fixed
 * order before calling the private constructor. A layout missing any of them fails with a
 * NullPointerException that names the missing ID, not with a half-filled binding.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.takusemba.cropme.CropLayout;
import com.zoho.notebook.R;

public final class ProfilePicCropLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeBtn;

  @NonNull
  public final CropLayout cropView;

  @NonNull
  public final AppCompatImageButton doneBtn;

  private ProfilePicCropLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeBtn, @NonNull CropLayout cropView,
      @NonNull AppCompatImageButton doneBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.cropView = cropView;
    this.doneBtn = doneBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePicCropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params come only from the layout itself and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePicCropLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned view equal to
    // the layout root that bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.profile_pic_crop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePicCropLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The resource is named crop_view while the field is cropView; when closeBtn exists but this
      // view is absent, the exception reports crop_view.
      id = R.id.crop_view;
      CropLayout cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      AppCompatImageButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout and throws ClassCastException if
      // it is not.
      return new ProfilePicCropLayoutBinding((ConstraintLayout) rootView, closeBtn, cropView,
          doneBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
