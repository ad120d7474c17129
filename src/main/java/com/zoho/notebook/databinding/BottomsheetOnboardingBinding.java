/*
 * Wraps bottomsheet_onboarding, a ConstraintLayout sheet holding a close icon, a sync icon and
 * caption, several sign-in and sign-up buttons, an "or" container with its text, three guidelines
 * and a space. bind is the one path to an instance: inflate produces the root, and bind looks up
 * the thirteen child IDs one by one, then hands them with the root to the private constructor.
 * Because each lookup must succeed before the next runs, a returned binding has every field
 * non-null. A failure reports only the first missing ID in lookup order.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomMaterialButton;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class BottomsheetOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  /**
   * Guidelines are required lookups too, so bind fails if any of the three is absent from the
   * layout even though they only position other views.
   */
  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final CustomMaterialButton googleSignIn;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final RelativeLayout idOrContainer;

  @NonNull
  public final CustomTextView idOrText;

  /**
   * The same view as rootView, so changes made through this field and through getRoot() act on one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout onboardingContainer;

  @NonNull
  public final CustomMaterialButton signUp;

  @NonNull
  public final Space space;

  @NonNull
  public final Guideline startGuideLine;

  @NonNull
  public final CustomTextView syncCaption;

  @NonNull
  public final AppCompatImageView syncIcon;

  @NonNull
  public final CustomMaterialButton weChatSignIn;

  @NonNull
  public final CustomMaterialButton zohoSignIn;

  private BottomsheetOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull Guideline endGuideLine,
      @NonNull CustomMaterialButton googleSignIn, @NonNull Guideline horizontalGuideline,
      @NonNull RelativeLayout idOrContainer, @NonNull CustomTextView idOrText,
      @NonNull ConstraintLayout onboardingContainer, @NonNull CustomMaterialButton signUp,
      @NonNull Space space, @NonNull Guideline startGuideLine, @NonNull CustomTextView syncCaption,
      @NonNull AppCompatImageView syncIcon, @NonNull CustomMaterialButton weChatSignIn,
      @NonNull CustomMaterialButton zohoSignIn) {
    this.rootView = rootView;
    this.close = close;
    this.endGuideLine = endGuideLine;
    this.googleSignIn = googleSignIn;
    this.horizontalGuideline = horizontalGuideline;
    this.idOrContainer = idOrContainer;
    this.idOrText = idOrText;
    this.onboardingContainer = onboardingContainer;
    this.signUp = signUp;
    this.space = space;
    this.startGuideLine = startGuideLine;
    this.syncCaption = syncCaption;
    this.syncIcon = syncIcon;
    this.weChatSignIn = weChatSignIn;
    this.zohoSignIn = zohoSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over for layout params only; the layout's own root is returned because
    // attachment is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups run in the order below, each storing its ID in id first. For example, if
    // close through id_or_text resolve but signUp does not, id holds R.id.signUp, the label block
    // is left, and the exception names signUp; no later ID is searched.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.endGuideLine;
      Guideline endGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.googleSignIn;
      CustomMaterialButton googleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignIn == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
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

      // Taken from the root itself rather than looked up, because findChildViewById skips the view
      // it is given and searches only its descendants.
      ConstraintLayout onboardingContainer = (ConstraintLayout) rootView;

      id = R.id.signUp;
      CustomMaterialButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.startGuideLine;
      Guideline startGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (startGuideLine == null) {
        break missingId;
      }

      id = R.id.syncCaption;
      CustomTextView syncCaption = ViewBindings.findChildViewById(rootView, id);
      if (syncCaption == null) {
        break missingId;
      }

      id = R.id.syncIcon;
      AppCompatImageView syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      id = R.id.weChatSignIn;
      CustomMaterialButton weChatSignIn = ViewBindings.findChildViewById(rootView, id);
      if (weChatSignIn == null) {
        break missingId;
      }

      id = R.id.zohoSignIn;
      CustomMaterialButton zohoSignIn = ViewBindings.findChildViewById(rootView, id);
      if (zohoSignIn == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; several arguments share a
      // type, so swapping two guidelines or two buttons would compile but bind the wrong view.
      return new BottomsheetOnboardingBinding((ConstraintLayout) rootView, close, endGuideLine,
          googleSignIn, horizontalGuideline, idOrContainer, idOrText, onboardingContainer, signUp,
          space, startGuideLine, syncCaption, syncIcon, weChatSignIn, zohoSignIn);
    }
    // getResourceName turns the integer ID into its resource name so the message names the view;
    // this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
