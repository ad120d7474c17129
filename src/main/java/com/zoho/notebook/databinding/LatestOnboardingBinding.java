/*
 * Holds typed references to the fifteen views that the onboarding screen uses, inside a
 * RelativeLayout root from the latest_onboarding layout. The views include an image and its
 * container, Google and WeChat sign-in buttons with their FrameLayout containers, sign-in, sign-up
 * and start-taking-notes controls, an "or" divider, and welcome and mandatory-login texts. Both
 * inflate overloads inflate without attaching, optionally add the view to the parent, then call
 * bind. bind finds each view by id in constructor-argument order and throws on the first id that
 * is absent. The private constructor runs only after all fifteen are found, so every public field
 * is non-null.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CustomButton;

public final class LatestOnboardingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a RelativeLayout instead of a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idBoardingIv;

  @NonNull
  public final LinearLayout idBoardingIvContainer;

  @NonNull
  public final CustomButton idGoogleSignInBtn;

  @NonNull
  public final FrameLayout idGoogleSignInContainer;

  @NonNull
  public final CustomTextView idMandatoryLoginDescTv;

  /**
   * This ScrollView is found among the root's descendants, so it is not the root itself; bind
   * casts rootView to RelativeLayout separately.
   */
  @NonNull
  public final ScrollView idOnBoardingBaseContainer;

  @NonNull
  public final RelativeLayout idOrContainer;

  @NonNull
  public final CustomTextView idOrText;

  /**
   * Each field keeps the widget class that the layout gives that id. idSignInBtn is a FrameLayout
   * and idSignUpBtn a CustomTextView, so code using them gets FrameLayout and CustomTextView
   * methods, not CustomButton's.
   */
  @NonNull
  public final FrameLayout idSignInBtn;

  @NonNull
  public final CustomTextView idSignUpBtn;

  @NonNull
  public final CustomTextView idStartTakingNotesBtn;

  @NonNull
  public final CustomButton idWechatSignInBtn;

  @NonNull
  public final FrameLayout idWechatSignInContainer;

  @NonNull
  public final CustomTextView idWelcomeTv;

  @NonNull
  public final CustomTextView mandLoginHeaderTxt;

  private LatestOnboardingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idBoardingIv,
      @NonNull LinearLayout idBoardingIvContainer, @NonNull CustomButton idGoogleSignInBtn,
      @NonNull FrameLayout idGoogleSignInContainer, @NonNull CustomTextView idMandatoryLoginDescTv,
      @NonNull ScrollView idOnBoardingBaseContainer, @NonNull RelativeLayout idOrContainer,
      @NonNull CustomTextView idOrText, @NonNull FrameLayout idSignInBtn,
      @NonNull CustomTextView idSignUpBtn, @NonNull CustomTextView idStartTakingNotesBtn,
      @NonNull CustomButton idWechatSignInBtn, @NonNull FrameLayout idWechatSignInContainer,
      @NonNull CustomTextView idWelcomeTv, @NonNull CustomTextView mandLoginHeaderTxt) {
    this.rootView = rootView;
    this.idBoardingIv = idBoardingIv;
    this.idBoardingIvContainer = idBoardingIvContainer;
    this.idGoogleSignInBtn = idGoogleSignInBtn;
    this.idGoogleSignInContainer = idGoogleSignInContainer;
    this.idMandatoryLoginDescTv = idMandatoryLoginDescTv;
    this.idOnBoardingBaseContainer = idOnBoardingBaseContainer;
    this.idOrContainer = idOrContainer;
    this.idOrText = idOrText;
    this.idSignInBtn = idSignInBtn;
    this.idSignUpBtn = idSignUpBtn;
    this.idStartTakingNotesBtn = idStartTakingNotesBtn;
    this.idWechatSignInBtn = idWechatSignInBtn;
    this.idWechatSignInContainer = idWechatSignInContainer;
    this.idWelcomeTv = idWelcomeTv;
    this.mandLoginHeaderTxt = mandLoginHeaderTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload returns a detached tree; no parent is involved, so no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.latest_onboarding, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestOnboardingBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. If both id_boarding_iv and
      // id_welcome_tv are absent, the message names id_boarding_iv.
      id = R.id.id_boarding_iv;
      // findChildViewById searches the root's children and their descendants. Its generic result
      // is cast to the local's type, so a view of another class with this id throws a
      // ClassCastException, not the missing-view error.
      ImageView idBoardingIv = ViewBindings.findChildViewById(rootView, id);
      if (idBoardingIv == null) {
        break missingId;
      }

      id = R.id.id_boarding_iv_container;
      LinearLayout idBoardingIvContainer = ViewBindings.findChildViewById(rootView, id);
      if (idBoardingIvContainer == null) {
        break missingId;
      }

      id = R.id.id_google_sign_in_btn;
      CustomButton idGoogleSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (idGoogleSignInBtn == null) {
        break missingId;
      }

      id = R.id.id_google_sign_in_container;
      FrameLayout idGoogleSignInContainer = ViewBindings.findChildViewById(rootView, id);
      if (idGoogleSignInContainer == null) {
        break missingId;
      }

      id = R.id.id_mandatory_login_desc_tv;
      CustomTextView idMandatoryLoginDescTv = ViewBindings.findChildViewById(rootView, id);
      if (idMandatoryLoginDescTv == null) {
        break missingId;
      }

      id = R.id.id_on_boarding_base_container;
      ScrollView idOnBoardingBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (idOnBoardingBaseContainer == null) {
        break missingId;
      }

      id = R.id.id_or_container;
      RelativeLayout idOrContainer = ViewBindings.findChildViewById(rootView, id);
      if (idOrContainer == null) {
        break missingId;
      }

      id = R.id.id_or_text;
      CustomTextView idOrText = ViewBindings.findChildViewById(rootView, id);
      if (idOrText == null) {
        break missingId;
      }

      id = R.id.id_sign_in_btn;
      FrameLayout idSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (idSignInBtn == null) {
        break missingId;
      }

      id = R.id.id_sign_up_btn;
      CustomTextView idSignUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (idSignUpBtn == null) {
        break missingId;
      }

      id = R.id.id_start_taking_notes_btn;
      CustomTextView idStartTakingNotesBtn = ViewBindings.findChildViewById(rootView, id);
      if (idStartTakingNotesBtn == null) {
        break missingId;
      }

      id = R.id.id_wechat_sign_in_btn;
      CustomButton idWechatSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (idWechatSignInBtn == null) {
        break missingId;
      }

      id = R.id.id_wechat_sign_in_container;
      FrameLayout idWechatSignInContainer = ViewBindings.findChildViewById(rootView, id);
      if (idWechatSignInContainer == null) {
        break missingId;
      }

      id = R.id.id_welcome_tv;
      CustomTextView idWelcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (idWelcomeTv == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, all fifteen views have been found.
      id = R.id.mand_login_header_txt;
      CustomTextView mandLoginHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (mandLoginHeaderTxt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; if not, a ClassCastException is thrown here after all
      // the lookups succeed.
      return new LatestOnboardingBinding((RelativeLayout) rootView, idBoardingIv, idBoardingIvContainer, idGoogleSignInBtn, idGoogleSignInContainer, idMandatoryLoginDescTv, idOnBoardingBaseContainer, idOrContainer, idOrText, idSignInBtn, idSignUpBtn, idStartTakingNotesBtn, idWechatSignInBtn, idWechatSignInContainer, idWelcomeTv, mandLoginHeaderTxt);
    }
    // Reached only through a break, so id is the first missing lookup; for example, if id_or_text
    // is absent, its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
