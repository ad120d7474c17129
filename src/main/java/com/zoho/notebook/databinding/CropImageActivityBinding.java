/*
 * Binds the crop_image_activity layout, including a CropImageView, three filter previews, each
 * with an image, a progress bar and a label, a rotate control, a reset button and an embedded
 * toolbar. inflate creates the tree, and bind resolves sixteen required ids in a fixed order.
 * Fifteen of them become plain view fields; crop_titlebar is wrapped in its own ToolBarBinding.
 * bind either returns a binding with every field non-null or throws, naming the first absent id.
 * The root must be a RelativeLayout.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.cropping.CropImageView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class CropImageActivityBinding implements ViewBinding {
  /**
   * Root of the activity layout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blackWhiteImage;

  @NonNull
  public final ProgressBar blackWhiteProgress;

  @NonNull
  public final CustomTextView blackWhiteText;

  @NonNull
  public final RelativeLayout cropBottombar;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * Holds a nested binding, not a view: ToolBarBinding.bind builds it from the view found under
   * crop_titlebar, and the toolbar's own views are reached through its fields.
   */
  @NonNull
  public final ToolBarBinding cropTitlebar;

  @NonNull
  public final LinearLayout filtersContainer;

  @NonNull
  public final ImageView grayscaleImage;

  @NonNull
  public final ProgressBar greyScaleProgress;

  @NonNull
  public final CustomTextView greyScaleText;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView originalImage;

  @NonNull
  public final CustomTextView originalText;

  @NonNull
  public final ImageView photoFilter;

  @NonNull
  public final ProgressBar photoProgress;

  @NonNull
  public final CustomTextView resetBtn;

  /**
   * Private, so bind is the only path to an instance and has null-checked every view first.
   */
  private CropImageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView blackWhiteImage, @NonNull ProgressBar blackWhiteProgress,
      @NonNull CustomTextView blackWhiteText, @NonNull RelativeLayout cropBottombar,
      @NonNull CropImageView cropImageView, @NonNull ToolBarBinding cropTitlebar,
      @NonNull LinearLayout filtersContainer, @NonNull ImageView grayscaleImage,
      @NonNull ProgressBar greyScaleProgress, @NonNull CustomTextView greyScaleText,
      @NonNull ImageView ivRotate, @NonNull ImageView originalImage,
      @NonNull CustomTextView originalText, @NonNull ImageView photoFilter,
      @NonNull ProgressBar photoProgress, @NonNull CustomTextView resetBtn) {
    this.rootView = rootView;
    this.blackWhiteImage = blackWhiteImage;
    this.blackWhiteProgress = blackWhiteProgress;
    this.blackWhiteText = blackWhiteText;
    this.cropBottombar = cropBottombar;
    this.cropImageView = cropImageView;
    this.cropTitlebar = cropTitlebar;
    this.filtersContainer = filtersContainer;
    this.grayscaleImage = grayscaleImage;
    this.greyScaleProgress = greyScaleProgress;
    this.greyScaleText = greyScaleText;
    this.ivRotate = ivRotate;
    this.originalImage = originalImage;
    this.originalText = originalText;
    this.photoFilter = photoFilter;
    this.photoProgress = photoProgress;
    this.resetBtn = resetBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root's layout_ attributes are not turned into layout params during
   * inflation.
   */
  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the return value is the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Before every lookup, id is set to the view about to be searched, so after a break it names
    // the absent view; if everything up to photo_filter resolves but photo_progress does not, id
    // ends as R.id.photo_progress.
    missingId: {
      id = R.id.black_white_image;
      ImageView blackWhiteImage = ViewBindings.findChildViewById(rootView, id);
      if (blackWhiteImage == null) {
        break missingId;
      }

      id = R.id.black_white_progress;
      ProgressBar blackWhiteProgress = ViewBindings.findChildViewById(rootView, id);
      if (blackWhiteProgress == null) {
        break missingId;
      }

      id = R.id.black_white_text;
      CustomTextView blackWhiteText = ViewBindings.findChildViewById(rootView, id);
      if (blackWhiteText == null) {
        break missingId;
      }

      id = R.id.crop_bottombar;
      RelativeLayout cropBottombar = ViewBindings.findChildViewById(rootView, id);
      if (cropBottombar == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.crop_titlebar;
      // Typed as a plain View because it is not stored directly but handed to ToolBarBinding.bind.
      View cropTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (cropTitlebar == null) {
        break missingId;
      }
      // Runs right after the null check and before filters_container and the later ids are looked
      // up, so the nested bind happens even if a view further down is missing.
      ToolBarBinding binding_cropTitlebar = ToolBarBinding.bind(cropTitlebar);

      id = R.id.filters_container;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.grayscale_image;
      ImageView grayscaleImage = ViewBindings.findChildViewById(rootView, id);
      if (grayscaleImage == null) {
        break missingId;
      }

      id = R.id.grey_scale_progress;
      ProgressBar greyScaleProgress = ViewBindings.findChildViewById(rootView, id);
      if (greyScaleProgress == null) {
        break missingId;
      }

      id = R.id.grey_scale_text;
      CustomTextView greyScaleText = ViewBindings.findChildViewById(rootView, id);
      if (greyScaleText == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.original_image;
      ImageView originalImage = ViewBindings.findChildViewById(rootView, id);
      if (originalImage == null) {
        break missingId;
      }

      id = R.id.original_text;
      CustomTextView originalText = ViewBindings.findChildViewById(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.photo_filter;
      ImageView photoFilter = ViewBindings.findChildViewById(rootView, id);
      if (photoFilter == null) {
        break missingId;
      }

      id = R.id.photo_progress;
      ProgressBar photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      CustomTextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout. The argument
      // order must match the constructor exactly: the three ImageView, ProgressBar and
      // CustomTextView groups share types, so swapping two previews would compile but wire the
      // wrong views.
      return new CropImageActivityBinding((RelativeLayout) rootView, blackWhiteImage,
          blackWhiteProgress, blackWhiteText, cropBottombar, cropImageView, binding_cropTitlebar,
          filtersContainer, grayscaleImage, greyScaleProgress, greyScaleText, ivRotate,
          originalImage, originalText, photoFilter, photoProgress, resetBtn);
    }
    // Reached only through a break from the block above; the message carries the resource name of
    // the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
