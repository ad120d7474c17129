/*
 * Gives typed access to the views of the photo card settings layout. inflate builds the layout and
 * passes its root to bind, which looks up each required child by id, wraps the included toolbar in
 * its own ToolBarBinding, and throws naming the first id it cannot find.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class PhotocardSettingsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView imageGroupSettings;

  @NonNull
  public final ToolBarBinding photocardSettingsToolbar;

  @NonNull
  public final SwitchCompat saveToGalleryBtn;

  @NonNull
  public final CustomTextView saveToGalleryCaption;

  private PhotocardSettingsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView imageGroupSettings, @NonNull ToolBarBinding photocardSettingsToolbar,
      @NonNull SwitchCompat saveToGalleryBtn, @NonNull CustomTextView saveToGalleryCaption) {
    this.rootView = rootView;
    this.imageGroupSettings = imageGroupSettings;
    this.photocardSettingsToolbar = photocardSettingsToolbar;
    this.saveToGalleryBtn = saveToGalleryBtn;
    this.saveToGalleryCaption = saveToGalleryCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotocardSettingsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order, so if both the switch and the caption are absent the error
    // names save_to_gallery_btn, the first of the two checked.
    missingId: {
      id = R.id.image_group_settings;
      CustomTextView imageGroupSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageGroupSettings == null) {
        break missingId;
      }

      id = R.id.photocard_settings_toolbar;
      View photocardSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (photocardSettingsToolbar == null) {
        break missingId;
      }
      // The included toolbar does its own lookups here; a failure inside it throws before the
      // switch and caption are checked.
      ToolBarBinding binding_photocardSettingsToolbar = ToolBarBinding.bind(photocardSettingsToolbar);

      id = R.id.save_to_gallery_btn;
      SwitchCompat saveToGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveToGalleryBtn == null) {
        break missingId;
      }

      id = R.id.save_to_gallery_caption;
      CustomTextView saveToGalleryCaption = ViewBindings.findChildViewById(rootView, id);
      if (saveToGalleryCaption == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new PhotocardSettingsViewBinding((ConstraintLayout) rootView, imageGroupSettings,
          binding_photocardSettingsToolbar, saveToGalleryBtn, saveToGalleryCaption);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotocardSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotocardSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply LayoutParams; addView then
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.photocard_settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
