/*
 * Inflates or wraps the camera_overlay tree and holds its RelativeLayout root and nine view
 * fields, one of which, controls, is the root itself. The other eight are each looked up and
 * null-checked in bind. Either inflate overload passes its result to bind, the sole caller of the
 * private constructor, so every field of a built binding is non-null.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class CameraOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView autoCapture;

  @NonNull
  public final RelativeLayout controls;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final ImageView galleryBtn;

  @NonNull
  public final FrameLayout imageBtnContainer;

  @NonNull
  public final ProgressBar photoProgress;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ImageView swapCam;

  @NonNull
  public final CustomTextView textReorder;

  /**
   * bind passes the same object as rootView and controls, so both fields refer to one view.
   */
  private CameraOverlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView autoCapture,
      @NonNull RelativeLayout controls, @NonNull ImageView flash, @NonNull ImageView galleryBtn,
      @NonNull FrameLayout imageBtnContainer, @NonNull ProgressBar photoProgress,
      @NonNull ImageView picture, @NonNull ImageView swapCam, @NonNull CustomTextView textReorder) {
    this.rootView = rootView;
    this.autoCapture = autoCapture;
    this.controls = controls;
    this.flash = flash;
    this.galleryBtn = galleryBtn;
    this.imageBtnContainer = imageBtnContainer;
    this.photoProgress = photoProgress;
    this.picture = picture;
    this.swapCam = swapCam;
    this.textReorder = textReorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the branch below does, so a true attachToParent needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.camera_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.autoCapture;
      ImageView autoCapture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (autoCapture == null) {
        break missingId;
      }

      // The root fills this role itself, so it is taken by cast with no lookup or missing-id
      // check. A root that is not a RelativeLayout throws ClassCastException here, before any of
      // the remaining lookups run.
      RelativeLayout controls = (RelativeLayout) rootView;

      id = R.id.flash;
      ImageView flash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.galleryBtn;
      ImageView galleryBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.image_btn_container;
      FrameLayout imageBtnContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageBtnContainer == null) {
        break missingId;
      }

      id = R.id.photo_progress;
      // Lookups run in declaration order, so if both photo_progress and picture are absent, the
      // error names photo_progress.
      ProgressBar photoProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.swap_cam;
      ImageView swapCam = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (swapCam == null) {
        break missingId;
      }

      id = R.id.text_reorder;
      CustomTextView textReorder = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textReorder == null) {
        break missingId;
      }

      return new CameraOverlayBinding((RelativeLayout) rootView, autoCapture, controls, flash,
          galleryBtn, imageBtnContainer, photoProgress, picture, swapCam, textReorder);
    }
    // Reached only through a break, with id naming the child whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
