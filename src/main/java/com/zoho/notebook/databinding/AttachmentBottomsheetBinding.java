/*
 * Binds the attachment_bottomsheet layout: a LinearLayout root with five text options for
 * attaching audio, files, photos, gallery photos and sketches, plus a badge container. bind
 * resolves the six children in a fixed order and returns a holder of all of them. The first lookup
 * that comes back null ends the search, and the method throws naming that id. inflate only creates
 * the tree and defers to bind, so both entry points share the same checks.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.notebook.R;

public final class AttachmentBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView attachAudio;

  @NonNull
  public final MaterialTextView attachFile;

  @NonNull
  public final MaterialTextView attachPhoto;

  @NonNull
  public final MaterialTextView attachPhotoFromGallery;

  @NonNull
  public final MaterialTextView attachSketch;

  /**
   * This field is bound from the snake_case id new_badge rather than a camelCase one, so renaming
   * that id in the layout changes the lookup used below.
   */
  @NonNull
  public final LinearLayout newBadge;

  private AttachmentBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView attachAudio, @NonNull MaterialTextView attachFile,
      @NonNull MaterialTextView attachPhoto, @NonNull MaterialTextView attachPhotoFromGallery,
      @NonNull MaterialTextView attachSketch, @NonNull LinearLayout newBadge) {
    this.rootView = rootView;
    this.attachAudio = attachAudio;
    this.attachFile = attachFile;
    this.attachPhoto = attachPhoto;
    this.attachPhotoFromGallery = attachPhotoFromGallery;
    this.attachSketch = attachSketch;
    this.newBadge = newBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root. With true the inflater would
    // return parent instead, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.attachment_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentBottomsheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order decides which id the error reports. If attachFile and attachSketch were both
    // absent, the message names attachFile, because it is checked first.
    missingId: {
      id = R.id.attachAudio;
      MaterialTextView attachAudio = ViewBindings.findChildViewById(rootView, id);
      if (attachAudio == null) {
        break missingId;
      }

      id = R.id.attachFile;
      MaterialTextView attachFile = ViewBindings.findChildViewById(rootView, id);
      if (attachFile == null) {
        break missingId;
      }

      id = R.id.attachPhoto;
      MaterialTextView attachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (attachPhoto == null) {
        break missingId;
      }

      id = R.id.attachPhotoFromGallery;
      MaterialTextView attachPhotoFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (attachPhotoFromGallery == null) {
        break missingId;
      }

      id = R.id.attachSketch;
      MaterialTextView attachSketch = ViewBindings.findChildViewById(rootView, id);
      if (attachSketch == null) {
        break missingId;
      }

      id = R.id.new_badge;
      LinearLayout newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new AttachmentBottomsheetBinding((LinearLayout) rootView, attachAudio, attachFile,
          attachPhoto, attachPhotoFromGallery, attachSketch, newBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
