/*
 * Binds R.layout.email_not_verified_layout, which mixes required views with optional ones that the
 * inflated layout may not contain. bind looks up each child in field order. A missing required
 * view breaks out to a NullPointerException naming its id. The optional ones (the caption
 * ScrollView, the steps FrameLayout and the three Guidelines) are stored even when null. Callers
 * must null-check those optional fields, while the required ones are present whenever bind
 * returns.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CustomButton;

public final class EmailNotVerifiedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView contactSupport;

  @NonNull
  public final ImageView emailBanner;

  @NonNull
  public final CustomTextView emailVerifyCaption;

  @Nullable
  public final ScrollView emailVerifyCaptionContainer;

  @Nullable
  public final Guideline horizontalGuide;

  @NonNull
  public final CustomTextView stepsCaption;

  @Nullable
  public final FrameLayout stepsContainer;

  @NonNull
  public final RecyclerView stepsList;

  @NonNull
  public final CustomButton takeToNotebook;

  @NonNull
  public final CustomTextView verifiedCaption;

  @NonNull
  public final LinearLayout verifyBtnContainer;

  @NonNull
  public final ProgressBar verifyProgress;

  @Nullable
  public final Guideline verticalEndGuide;

  @Nullable
  public final Guideline verticalStartGuide;

  private EmailNotVerifiedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView contactSupport, @NonNull ImageView emailBanner,
      @NonNull CustomTextView emailVerifyCaption,
      @Nullable ScrollView emailVerifyCaptionContainer, @Nullable Guideline horizontalGuide,
      @NonNull CustomTextView stepsCaption, @Nullable FrameLayout stepsContainer,
      @NonNull RecyclerView stepsList, @NonNull CustomButton takeToNotebook,
      @NonNull CustomTextView verifiedCaption, @NonNull LinearLayout verifyBtnContainer,
      @NonNull ProgressBar verifyProgress, @Nullable Guideline verticalEndGuide,
      @Nullable Guideline verticalStartGuide) {
    this.rootView = rootView;
    this.contactSupport = contactSupport;
    this.emailBanner = emailBanner;
    this.emailVerifyCaption = emailVerifyCaption;
    this.emailVerifyCaptionContainer = emailVerifyCaptionContainer;
    this.horizontalGuide = horizontalGuide;
    this.stepsCaption = stepsCaption;
    this.stepsContainer = stepsContainer;
    this.stepsList = stepsList;
    this.takeToNotebook = takeToNotebook;
    this.verifiedCaption = verifiedCaption;
    this.verifyBtnContainer = verifyBtnContainer;
    this.verifyProgress = verifyProgress;
    this.verticalEndGuide = verticalEndGuide;
    this.verticalStartGuide = verticalStartGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailNotVerifiedLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below;
    // optional views may be null.
    int id;
    missingId: {
      id = R.id.contactSupport;
      CustomTextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.emailBanner;
      ImageView emailBanner = ViewBindings.findChildViewById(rootView, id);
      if (emailBanner == null) {
        break missingId;
      }

      id = R.id.emailVerifyCaption;
      CustomTextView emailVerifyCaption = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyCaption == null) {
        break missingId;
      }

      id = R.id.emailVerifyCaptionContainer;
      // No null check: a missing caption container is stored as null and bind continues.
      ScrollView emailVerifyCaptionContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.horizontalGuide;
      Guideline horizontalGuide = ViewBindings.findChildViewById(rootView, id);

      id = R.id.stepsCaption;
      CustomTextView stepsCaption = ViewBindings.findChildViewById(rootView, id);
      if (stepsCaption == null) {
        break missingId;
      }

      id = R.id.stepsContainer;
      // Optional like the container above, while stepsList below is still required.
      FrameLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.stepsList;
      RecyclerView stepsList = ViewBindings.findChildViewById(rootView, id);
      if (stepsList == null) {
        break missingId;
      }

      id = R.id.takeToNotebook;
      CustomButton takeToNotebook = ViewBindings.findChildViewById(rootView, id);
      if (takeToNotebook == null) {
        break missingId;
      }

      id = R.id.verifiedCaption;
      CustomTextView verifiedCaption = ViewBindings.findChildViewById(rootView, id);
      if (verifiedCaption == null) {
        break missingId;
      }

      id = R.id.verifyBtnContainer;
      LinearLayout verifyBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtnContainer == null) {
        break missingId;
      }

      id = R.id.verifyProgress;
      ProgressBar verifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (verifyProgress == null) {
        break missingId;
      }

      id = R.id.verticalEndGuide;
      // Both vertical guides are optional, so the last two lookups can never make bind fail.
      Guideline verticalEndGuide = ViewBindings.findChildViewById(rootView, id);

      id = R.id.verticalStartGuide;
      Guideline verticalStartGuide = ViewBindings.findChildViewById(rootView, id);

      return new EmailNotVerifiedLayoutBinding((ConstraintLayout) rootView, contactSupport,
          emailBanner, emailVerifyCaption, emailVerifyCaptionContainer, horizontalGuide,
          stepsCaption, stepsContainer, stepsList, takeToNotebook, verifiedCaption,
          verifyBtnContainer, verifyProgress, verticalEndGuide, verticalStartGuide);
    }
    // Reached only from a required view's break, so id always names a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmailNotVerifiedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailNotVerifiedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. With attachToParent true the root is added by hand, so bind sees
    // the layout root, and parent must be non-null.
    View root = inflater.inflate(R.layout.email_not_verified_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
