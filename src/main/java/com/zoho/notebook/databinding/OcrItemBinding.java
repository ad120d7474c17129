/*
 * View-binding holder for the ocr_item layout, whose root is a ConstraintLayout. inflate builds
 * the view tree without attaching it, adds it to the parent itself when asked, and passes the
 * result to bind. bind looks up thirteen required children by id and builds the holder from them.
 * If any child is absent, bind throws a NullPointerException naming the first missing id resource.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class OcrItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final CustomTextView errorView;

  @NonNull
  public final CardView ocrCard;

  @NonNull
  public final AppCompatImageView ocrImage;

  @NonNull
  public final CustomTextView ocrText;

  @NonNull
  public final CustomTextView ocrTextDesc;

  @NonNull
  public final CustomTextView ocrTextLabel;

  @NonNull
  public final LinearLayout premiumBtnBg;

  @NonNull
  public final ConstraintLayout premiumBtnContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Guideline vGuide;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private OcrItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull CustomTextView errorView, @NonNull CardView ocrCard,
      @NonNull AppCompatImageView ocrImage, @NonNull CustomTextView ocrText,
      @NonNull CustomTextView ocrTextDesc, @NonNull CustomTextView ocrTextLabel,
      @NonNull LinearLayout premiumBtnBg, @NonNull ConstraintLayout premiumBtnContainer,
      @NonNull ProgressBar progress, @NonNull NestedScrollView scrollView,
      @NonNull Guideline vGuide) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.errorView = errorView;
    this.ocrCard = ocrCard;
    this.ocrImage = ocrImage;
    this.ocrText = ocrText;
    this.ocrTextDesc = ocrTextDesc;
    this.ocrTextLabel = ocrTextLabel;
    this.premiumBtnBg = premiumBtnBg;
    this.premiumBtnContainer = premiumBtnContainer;
    this.progress = progress;
    this.scrollView = scrollView;
    this.vGuide = vGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than the parent, while
    // the parent can still supply layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.ocr_item, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id,
    // which skips the return.
    missingId: {
      id = R.id.bg1;
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.errorView;
      CustomTextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ocrCard;
      CardView ocrCard = ViewBindings.findChildViewById(rootView, id);
      if (ocrCard == null) {
        break missingId;
      }

      id = R.id.ocrImage;
      AppCompatImageView ocrImage = ViewBindings.findChildViewById(rootView, id);
      if (ocrImage == null) {
        break missingId;
      }

      // This view's id resource is ocr_text, unlike the camel-case field name, so renaming it in
      // the layout means changing this line.
      id = R.id.ocr_text;
      CustomTextView ocrText = ViewBindings.findChildViewById(rootView, id);
      if (ocrText == null) {
        break missingId;
      }

      id = R.id.ocrTextDesc;
      CustomTextView ocrTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (ocrTextDesc == null) {
        break missingId;
      }

      id = R.id.ocrTextLabel;
      CustomTextView ocrTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (ocrTextLabel == null) {
        break missingId;
      }

      id = R.id.premiumBtnBg;
      LinearLayout premiumBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtnBg == null) {
        break missingId;
      }

      id = R.id.premiumBtnContainer;
      ConstraintLayout premiumBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtnContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.vGuide;
      Guideline vGuide = ViewBindings.findChildViewById(rootView, id);
      if (vGuide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new OcrItemBinding((ConstraintLayout) rootView, bg1, bg2, errorView, ocrCard,
          ocrImage, ocrText, ocrTextDesc, ocrTextLabel, premiumBtnBg, premiumBtnContainer,
          progress, scrollView, vGuide);
    }
    // getResourceName gives the id's full package:type/entry name, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
