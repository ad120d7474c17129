/*
 * Wraps the onboarding screen's inflated view tree and gives each child a typed field, so callers
 * reach views without repeated lookups. Every instance comes from bind. The inflate overloads load
 * the layout resource and hand its root to bind, while bind alone accepts a tree inflated
 * elsewhere. bind looks up each id once, builds the instance through the private constructor, and
 * fails fast with the resource name of the first required view it cannot find. Fields marked
 * @Nullable may be null depending on which layout variant was loaded, so callers must null-check
 * them; the @NonNull ones are present on every returned instance.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomMaterialButton;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

/**
 * Every field is final and set once in the constructor, so the references reflect the tree as it
 * stood when bind ran; views added or replaced in the tree afterwards are not picked up.
 */
public final class LayoutNewOnboardingBinding implements ViewBinding {
  /**
   * Same object as rootContainer, since bind passes the cast root for both; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ImageView appIcon;

  @Nullable
  public final Guideline captionEndGuideline;

  /**
   * The three column guideline pairs are optional one by one, so code placing views against them
   * must handle any single one being null, because bind checks none of them.
   */
  @Nullable
  public final Guideline column1GuidelineHorizontal;

  @Nullable
  public final Guideline column1GuidelineVertical;

  @Nullable
  public final Guideline column2GuidelineHorizontal;

  @Nullable
  public final Guideline column2GuidelineVertical;

  @Nullable
  public final Guideline column3GuidelineHorizontal;

  @Nullable
  public final Guideline column3GuidelineVertical;

  @Nullable
  public final ConstraintLayout container;

  @Nullable
  public final ImageView cover;

  @Nullable
  public final ImageView cover2;

  @Nullable
  public final ImageView cover3;

  @NonNull
  public final View divider;

  @Nullable
  public final Guideline endGuideLine;

  @NonNull
  public final CustomMaterialButton googleSignIn;

  @NonNull
  public final Guideline horizontalGuide;

  @NonNull
  public final RelativeLayout idOrContainer;

  @NonNull
  public final CustomTextView idOrText;

  /**
   * landscapeLayout, motionLayout, motionLayout1 and tabletLayout are all optional; which of them
   * is non-null depends on the variant inflated, and bind requires none of them.
   */
  @Nullable
  public final MotionLayout landscapeLayout;

  @Nullable
  public final MotionLayout motionLayout;

  @Nullable
  public final MotionLayout motionLayout1;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final CustomMaterialButton signUp;

  @Nullable
  public final Guideline startGuideLine;

  @NonNull
  public final CustomTextView syncCaption;

  @Nullable
  public final MotionLayout tabletLayout;

  @NonNull
  public final CustomTextView tryNotebook;

  @NonNull
  public final CustomMaterialButton weChatSignIn;

  @NonNull
  public final CustomTextView welcomeCaption;

  @NonNull
  public final CustomMaterialButton zohoSignIn;

  private LayoutNewOnboardingBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView appIcon, @Nullable Guideline captionEndGuideline,
      @Nullable Guideline column1GuidelineHorizontal,
      @Nullable Guideline column1GuidelineVertical,
      @Nullable Guideline column2GuidelineHorizontal,
      @Nullable Guideline column2GuidelineVertical,
      @Nullable Guideline column3GuidelineHorizontal,
      @Nullable Guideline column3GuidelineVertical, @Nullable ConstraintLayout container,
      @Nullable ImageView cover, @Nullable ImageView cover2, @Nullable ImageView cover3,
      @NonNull View divider, @Nullable Guideline endGuideLine,
      @NonNull CustomMaterialButton googleSignIn, @NonNull Guideline horizontalGuide,
      @NonNull RelativeLayout idOrContainer, @NonNull CustomTextView idOrText,
      @Nullable MotionLayout landscapeLayout, @Nullable MotionLayout motionLayout,
      @Nullable MotionLayout motionLayout1, @NonNull ConstraintLayout rootContainer,
      @NonNull CustomMaterialButton signUp, @Nullable Guideline startGuideLine,
      @NonNull CustomTextView syncCaption, @Nullable MotionLayout tabletLayout,
      @NonNull CustomTextView tryNotebook, @NonNull CustomMaterialButton weChatSignIn,
      @NonNull CustomTextView welcomeCaption, @NonNull CustomMaterialButton zohoSignIn) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.captionEndGuideline = captionEndGuideline;
    this.column1GuidelineHorizontal = column1GuidelineHorizontal;
    this.column1GuidelineVertical = column1GuidelineVertical;
    this.column2GuidelineHorizontal = column2GuidelineHorizontal;
    this.column2GuidelineVertical = column2GuidelineVertical;
    this.column3GuidelineHorizontal = column3GuidelineHorizontal;
    this.column3GuidelineVertical = column3GuidelineVertical;
    this.container = container;
    this.cover = cover;
    this.cover2 = cover2;
    this.cover3 = cover3;
    this.divider = divider;
    this.endGuideLine = endGuideLine;
    this.googleSignIn = googleSignIn;
    this.horizontalGuide = horizontalGuide;
    this.idOrContainer = idOrContainer;
    this.idOrText = idOrText;
    this.landscapeLayout = landscapeLayout;
    this.motionLayout = motionLayout;
    this.motionLayout1 = motionLayout1;
    this.rootContainer = rootContainer;
    this.signUp = signUp;
    this.startGuideLine = startGuideLine;
    this.syncCaption = syncCaption;
    this.tabletLayout = tabletLayout;
    this.tryNotebook = tryNotebook;
    this.weChatSignIn = weChatSignIn;
    this.welcomeCaption = welcomeCaption;
    this.zohoSignIn = zohoSignIn;
  }

  /**
   * Returns the ConstraintLayout passed to bind, so getRoot() == rootContainer holds for every
   * instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * nothing is attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutNewOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build LayoutParams for that parent type even though
   * attachToRoot is false; with attachToParent true and parent null, addView throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutNewOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_onboarding, parent, false);
    // Adding by hand instead of passing true to the inflater matters because
    // LayoutInflater.inflate with attachToRoot true returns the parent, not the inflated root that
    // bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewOnboardingBinding bind(@NonNull View rootView) {
    // Views marked @Nullable exist only in some layout variants and may be absent.
    int id;
    // Labeled block: each required lookup that comes back null breaks out with id still holding
    // the failing resource id, so the code after the block can name it; the block otherwise ends
    // in return.
    missingId: {
      // Optional lookups are kept without a null check and passed to the constructor as found.
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.captionEndGuideline;
      Guideline captionEndGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.column1GuidelineHorizontal;
      Guideline column1GuidelineHorizontal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.column1GuidelineVertical;
      Guideline column1GuidelineVertical = ViewBindings.findChildViewById(rootView, id);

      id = R.id.column2GuidelineHorizontal;
      Guideline column2GuidelineHorizontal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.column2GuidelineVertical;
      Guideline column2GuidelineVertical = ViewBindings.findChildViewById(rootView, id);

      id = R.id.column3GuidelineHorizontal;
      Guideline column3GuidelineHorizontal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.column3GuidelineVertical;
      Guideline column3GuidelineVertical = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cover2;
      ImageView cover2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cover3;
      ImageView cover3 = ViewBindings.findChildViewById(rootView, id);

      // First required view; lookups run in this order, so when several required views are missing
      // only the earliest one here is reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endGuideLine;
      Guideline endGuideLine = ViewBindings.findChildViewById(rootView, id);

      id = R.id.googleSignIn;
      CustomMaterialButton googleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignIn == null) {
        break missingId;
      }

      id = R.id.horizontalGuide;
      Guideline horizontalGuide = ViewBindings.findChildViewById(rootView, id);
      // Example: if divider is found but horizontalGuide is not, id is R.id.horizontalGuide at the
      // break and the message reads "Missing required view with ID: <package>:id/horizontalGuide".
      if (horizontalGuide == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel-cased; an error message shows
      // the resource name id_or_container, not the field name.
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

      id = R.id.landscapeLayout;
      MotionLayout landscapeLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.motionLayout1;
      MotionLayout motionLayout1 = ViewBindings.findChildViewById(rootView, id);

      // The root itself, not a child: ViewBindings.findChildViewById searches only below rootView,
      // so the root is taken by cast, which throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.signUp;
      CustomMaterialButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.startGuideLine;
      Guideline startGuideLine = ViewBindings.findChildViewById(rootView, id);

      id = R.id.syncCaption;
      CustomTextView syncCaption = ViewBindings.findChildViewById(rootView, id);
      if (syncCaption == null) {
        break missingId;
      }

      id = R.id.tabletLayout;
      MotionLayout tabletLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tryNotebook;
      CustomTextView tryNotebook = ViewBindings.findChildViewById(rootView, id);
      if (tryNotebook == null) {
        break missingId;
      }

      id = R.id.weChatSignIn;
      CustomMaterialButton weChatSignIn = ViewBindings.findChildViewById(rootView, id);
      if (weChatSignIn == null) {
        break missingId;
      }

      id = R.id.welcomeCaption;
      CustomTextView welcomeCaption = ViewBindings.findChildViewById(rootView, id);
      if (welcomeCaption == null) {
        break missingId;
      }

      id = R.id.zohoSignIn;
      CustomMaterialButton zohoSignIn = ViewBindings.findChildViewById(rootView, id);
      if (zohoSignIn == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast repeats the one used for
      // rootContainer, so both fields refer to the same object.
      return new LayoutNewOnboardingBinding((ConstraintLayout) rootView, appIcon,
          captionEndGuideline, column1GuidelineHorizontal, column1GuidelineVertical,
          column2GuidelineHorizontal, column2GuidelineVertical, column3GuidelineHorizontal,
          column3GuidelineVertical, container, cover, cover2, cover3, divider, endGuideLine,
          googleSignIn, horizontalGuide, idOrContainer, idOrText, landscapeLayout, motionLayout,
          motionLayout1, rootContainer, signUp, startGuideLine, syncCaption, tabletLayout,
          tryNotebook, weChatSignIn, welcomeCaption, zohoSignIn);
    }
    // getResourceName yields the full package:type/entry form; an id unknown to these resources
    // would throw Resources.NotFoundException here instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
