/*
 * Holds typed references to every view of the doc_scanner_crop_activity layout, whose root is a
 * RelativeLayout. inflate creates the tree and passes it to bind, which looks up twenty-three
 * children by ID one after another and builds the holder only if all were found. The first absent
 * view ends the lookup and is reported in a NullPointerException. Most fields come in groups of
 * image, progress bar and text that share a prefix, beside crop, rotate, reset and filter controls
 * and the title and bottom bars.
 */
package com.zoho.notebook.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.scanner.R;

public final class DocScannerCropActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * blackWhite, grayscale/greyScale, magicColor and textEnhancer each have an image, a ProgressBar
   * and a text view. The grey scale image field is spelled grayscaleImage while its bar and text
   * use greyScale.
   */
  @NonNull
  public final ImageView blackWhiteImage;

  @NonNull
  public final ProgressBar blackWhiteProgress;

  @NonNull
  public final CustomTextView blackWhiteText;

  @NonNull
  public final RelativeLayout cropBottombar;

  @NonNull
  public final FrameLayout cropLayout;

  /**
   * Typed only as View, so reaching its contents needs a cast or a further lookup.
   */
  @NonNull
  public final View cropTitlebar;

  @NonNull
  public final HorizontalScrollView filtersContainer;

  @NonNull
  public final ImageView grayscaleImage;

  @NonNull
  public final ProgressBar greyScaleProgress;

  @NonNull
  public final CustomTextView greyScaleText;

  @NonNull
  public final ImageView magicColorImage;

  @NonNull
  public final ProgressBar magicColorProgress;

  @NonNull
  public final CustomTextView magicColorText;

  @NonNull
  public final LinearLayout optionContainer;

  /**
   * The original group has an image and text but no progress bar of its own.
   */
  @NonNull
  public final ImageView originalImage;

  @NonNull
  public final CustomTextView originalText;

  /**
   * Unlike the other bars, it belongs to no image-and-text group.
   */
  @NonNull
  public final ProgressBar photoProgress;

  /**
   * Refers to the same object as rootView; bind assigns it from the root instead of looking it up,
   * so it can never be reported as missing.
   */
  @NonNull
  public final RelativeLayout rlParentLayout;

  @NonNull
  public final ImageView scannerCropPhotoFilter;

  @NonNull
  public final CustomTextView scannerCropReset;

  @NonNull
  public final ImageView scannerCropRotate;

  @NonNull
  public final ImageView textEnhancerImage;

  @NonNull
  public final ProgressBar textEnhancerProgress;

  @NonNull
  public final CustomTextView textEnhancerText;

  /**
   * All twenty-five views arrive already checked as non-null by bind, which is the only caller
   * since the constructor is private.
   */
  private DocScannerCropActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView blackWhiteImage, @NonNull ProgressBar blackWhiteProgress,
      @NonNull CustomTextView blackWhiteText, @NonNull RelativeLayout cropBottombar,
      @NonNull FrameLayout cropLayout, @NonNull View cropTitlebar,
      @NonNull HorizontalScrollView filtersContainer, @NonNull ImageView grayscaleImage,
      @NonNull ProgressBar greyScaleProgress, @NonNull CustomTextView greyScaleText,
      @NonNull ImageView magicColorImage, @NonNull ProgressBar magicColorProgress,
      @NonNull CustomTextView magicColorText, @NonNull LinearLayout optionContainer,
      @NonNull ImageView originalImage, @NonNull CustomTextView originalText,
      @NonNull ProgressBar photoProgress, @NonNull RelativeLayout rlParentLayout,
      @NonNull ImageView scannerCropPhotoFilter, @NonNull CustomTextView scannerCropReset,
      @NonNull ImageView scannerCropRotate, @NonNull ImageView textEnhancerImage,
      @NonNull ProgressBar textEnhancerProgress, @NonNull CustomTextView textEnhancerText) {
    this.rootView = rootView;
    this.blackWhiteImage = blackWhiteImage;
    this.blackWhiteProgress = blackWhiteProgress;
    this.blackWhiteText = blackWhiteText;
    this.cropBottombar = cropBottombar;
    this.cropLayout = cropLayout;
    this.cropTitlebar = cropTitlebar;
    this.filtersContainer = filtersContainer;
    this.grayscaleImage = grayscaleImage;
    this.greyScaleProgress = greyScaleProgress;
    this.greyScaleText = greyScaleText;
    this.magicColorImage = magicColorImage;
    this.magicColorProgress = magicColorProgress;
    this.magicColorText = magicColorText;
    this.optionContainer = optionContainer;
    this.originalImage = originalImage;
    this.originalText = originalText;
    this.photoProgress = photoProgress;
    this.rlParentLayout = rlParentLayout;
    this.scannerCropPhotoFilter = scannerCropPhotoFilter;
    this.scannerCropReset = scannerCropReset;
    this.scannerCropRotate = scannerCropRotate;
    this.textEnhancerImage = textEnhancerImage;
    this.textEnhancerProgress = textEnhancerProgress;
    this.textEnhancerText = textEnhancerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocScannerCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocScannerCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets layout params be generated for the root, while attach false makes the call
    // return the root itself for bind. Attaching, if wanted, is then done by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.doc_scanner_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocScannerCropActivityBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    missingId: {
      // Each step first stores the ID in id, then looks it up; a null result breaks out with id
      // naming the absent view.
      id = R.id.black_white_image;
      // findChildViewById is generic, so if the view found has another class, the assignment
      // throws ClassCastException rather than yielding null.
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

      id = R.id.cropLayout;
      FrameLayout cropLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropLayout == null) {
        break missingId;
      }

      id = R.id.crop_titlebar;
      View cropTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (cropTitlebar == null) {
        break missingId;
      }

      id = R.id.filters_container;
      HorizontalScrollView filtersContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.magic_color_image;
      ImageView magicColorImage = ViewBindings.findChildViewById(rootView, id);
      if (magicColorImage == null) {
        break missingId;
      }

      id = R.id.magic_color_progress;
      ProgressBar magicColorProgress = ViewBindings.findChildViewById(rootView, id);
      if (magicColorProgress == null) {
        break missingId;
      }

      id = R.id.magic_color_text;
      CustomTextView magicColorText = ViewBindings.findChildViewById(rootView, id);
      if (magicColorText == null) {
        break missingId;
      }

      id = R.id.optionContainer;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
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

      id = R.id.photo_progress;
      ProgressBar photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      // The root doubles as rlParentLayout. This cast runs before the remaining lookups, so a root
      // that is not a RelativeLayout fails with ClassCastException here even if later views are
      // absent. id is left at photo_progress, but every later break is preceded by a reassignment.
      RelativeLayout rlParentLayout = (RelativeLayout) rootView;

      id = R.id.scanner_crop_photo_filter;
      ImageView scannerCropPhotoFilter = ViewBindings.findChildViewById(rootView, id);
      if (scannerCropPhotoFilter == null) {
        break missingId;
      }

      id = R.id.scanner_crop_reset;
      CustomTextView scannerCropReset = ViewBindings.findChildViewById(rootView, id);
      if (scannerCropReset == null) {
        break missingId;
      }

      id = R.id.scanner_crop_rotate;
      ImageView scannerCropRotate = ViewBindings.findChildViewById(rootView, id);
      if (scannerCropRotate == null) {
        break missingId;
      }

      id = R.id.text_enhancer_image;
      ImageView textEnhancerImage = ViewBindings.findChildViewById(rootView, id);
      if (textEnhancerImage == null) {
        break missingId;
      }

      id = R.id.text_enhancer_progress;
      ProgressBar textEnhancerProgress = ViewBindings.findChildViewById(rootView, id);
      if (textEnhancerProgress == null) {
        break missingId;
      }

      id = R.id.text_enhancer_text;
      CustomTextView textEnhancerText = ViewBindings.findChildViewById(rootView, id);
      if (textEnhancerText == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. Argument order must match the
      // constructor's parameter list exactly, since several neighbours share a type and a swap
      // would still compile.
      return new DocScannerCropActivityBinding((RelativeLayout) rootView, blackWhiteImage,
          blackWhiteProgress, blackWhiteText, cropBottombar, cropLayout, cropTitlebar,
          filtersContainer, grayscaleImage, greyScaleProgress, greyScaleText, magicColorImage,
          magicColorProgress, magicColorText, optionContainer, originalImage, originalText,
          photoProgress, rlParentLayout, scannerCropPhotoFilter, scannerCropReset,
          scannerCropRotate, textEnhancerImage, textEnhancerProgress, textEnhancerText);
    }
    // Only reached through a break. For instance, if crop_bottombar is absent but the three
    // black_white views exist, id holds crop_bottombar's ID, the message names it, and none of the
    // later views are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
