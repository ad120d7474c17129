/*
 * Binds the gallery action bar layout to typed fields: inflate builds the view hierarchy, then
 * bind finds the spinner and the save-images text view inside it. bind packs both views with the
 * root into an immutable holder. Callers read the public fields or getRoot after either factory
 * returns. The constructor is private, so every instance has passed the lookup checks in bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ActionbarCustomGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatSpinner spinnerDropdown;

  @NonNull
  public final CustomTextView tvSaveImages;

  private ActionbarCustomGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSpinner spinnerDropdown, @NonNull CustomTextView tvSaveImages) {
    this.rootView = rootView;
    this.spinnerDropdown = spinnerDropdown;
    this.tvSaveImages = tvSaveImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params, and attach is always
    // false here. Attaching is done just below, so parent must be non-null whenever attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.actionbar_custom_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomGalleryBinding bind(@NonNull View rootView) {
    // Each required view's ID is recorded before its lookup so a missing one can be named.
    int id;
    missingId: {
      id = R.id.spinner_dropdown;
      AppCompatSpinner spinnerDropdown = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropdown == null) {
        break missingId;
      }

      id = R.id.tv_save_images;
      CustomTextView tvSaveImages = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImages == null) {
        break missingId;
      }

      return new ActionbarCustomGalleryBinding((RelativeLayout) rootView, spinnerDropdown,
          tvSaveImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
