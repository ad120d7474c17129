/*
 * Gives typed access to the nineteen child views of the fragment_six_digit_pin_new layout under
 * its ConstraintLayout root. These include six separate CustomEditText fields pin1 to pin6 and a
 * further CustomEditText, pinPwdEt. The rest are five CustomTextViews, four LinearLayout
 * containers, an ImageView, a RelativeLayout and a FloatingActionButton. The inflate overloads
 * build the tree and pass it to bind. bind resolves every child by ID and either returns a fully
 * populated binding or throws naming the first ID that was absent.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FragmentSixDigitPinNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final CustomTextView forgotPasscodeCaption;

  @NonNull
  public final LinearLayout forgotPasscodeContainer;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final CustomTextView hintTitle;

  @NonNull
  public final CustomTextView hintTxt;

  @NonNull
  public final FloatingActionButton nextFAB;

  /**
   * pin1 through pin6 are six distinct views, each with its own ID from pin_1 to pin_6. The
   * binding keeps them as separate fields, not an array, so code that walks them must name each
   * one.
   */
  @NonNull
  public final CustomEditText pin1;

  @NonNull
  public final CustomEditText pin2;

  @NonNull
  public final CustomEditText pin3;

  @NonNull
  public final CustomEditText pin4;

  @NonNull
  public final CustomEditText pin5;

  @NonNull
  public final CustomEditText pin6;

  @NonNull
  public final RelativeLayout pinPasscodeContainer;

  /**
   * A seventh CustomEditText, bound from pin_pwd_et and separate from the six pin fields.
   */
  @NonNull
  public final CustomEditText pinPwdEt;

  @NonNull
  public final CustomTextView resetBtn;

  @NonNull
  public final LinearLayout sixDigitPinLayout;

  @NonNull
  public final LinearLayout sixPinFrgRootContainer;

  @NonNull
  public final CustomTextView unlockTxt;

  /**
   * Private, so instances come only from bind and every field is non-null once a binding exists.
   */
  private FragmentSixDigitPinNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon, @NonNull CustomTextView forgotPasscodeCaption,
      @NonNull LinearLayout forgotPasscodeContainer, @NonNull LinearLayout hintContainer,
      @NonNull CustomTextView hintTitle, @NonNull CustomTextView hintTxt,
      @NonNull FloatingActionButton nextFAB, @NonNull CustomEditText pin1,
      @NonNull CustomEditText pin2, @NonNull CustomEditText pin3, @NonNull CustomEditText pin4,
      @NonNull CustomEditText pin5, @NonNull CustomEditText pin6,
      @NonNull RelativeLayout pinPasscodeContainer, @NonNull CustomEditText pinPwdEt,
      @NonNull CustomTextView resetBtn, @NonNull LinearLayout sixDigitPinLayout,
      @NonNull LinearLayout sixPinFrgRootContainer, @NonNull CustomTextView unlockTxt) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.forgotPasscodeCaption = forgotPasscodeCaption;
    this.forgotPasscodeContainer = forgotPasscodeContainer;
    this.hintContainer = hintContainer;
    this.hintTitle = hintTitle;
    this.hintTxt = hintTxt;
    this.nextFAB = nextFAB;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pin5 = pin5;
    this.pin6 = pin6;
    this.pinPasscodeContainer = pinPasscodeContainer;
    this.pinPwdEt = pinPwdEt;
    this.resetBtn = resetBtn;
    this.sixDigitPinLayout = sixDigitPinLayout;
    this.sixPinFrgRootContainer = sixPinFrgRootContainer;
    this.unlockTxt = unlockTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSixDigitPinNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSixDigitPinNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, its layout parameters are used while the root stays detached. The
    // addView call below attaches only when attachToParent is true, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_six_digit_pin_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSixDigitPinNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first and breaks on null, so together the lookups form an ordered
    // check. With app_icon and forgot_passcode_caption present but forgot_passcode_container
    // missing, id ends as forgot_passcode_container and the first two results are discarded.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.forgot_passcode_caption;
      CustomTextView forgotPasscodeCaption = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasscodeCaption == null) {
        break missingId;
      }

      id = R.id.forgot_passcode_container;
      LinearLayout forgotPasscodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasscodeContainer == null) {
        break missingId;
      }

      id = R.id.hint_container;
      LinearLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.hint_title;
      CustomTextView hintTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintTitle == null) {
        break missingId;
      }

      id = R.id.hint_txt;
      CustomTextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.nextFAB;
      FloatingActionButton nextFAB = ViewBindings.findChildViewById(rootView, id);
      if (nextFAB == null) {
        break missingId;
      }

      // The six pin lookups run in order from pin_1 to pin_6, so if pin_3 and pin_5 are both
      // absent only pin_3 is reported.
      id = R.id.pin_1;
      CustomEditText pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin_2;
      CustomEditText pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin_3;
      CustomEditText pin3 = ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin_4;
      CustomEditText pin4 = ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }

      id = R.id.pin_5;
      CustomEditText pin5 = ViewBindings.findChildViewById(rootView, id);
      if (pin5 == null) {
        break missingId;
      }

      id = R.id.pin_6;
      CustomEditText pin6 = ViewBindings.findChildViewById(rootView, id);
      if (pin6 == null) {
        break missingId;
      }

      // The lookups follow the order of the fields, so the reported ID is the earliest missing one
      // in that order, not every missing one.
      id = R.id.pin_passcode_container;
      RelativeLayout pinPasscodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinPasscodeContainer == null) {
        break missingId;
      }

      id = R.id.pin_pwd_et;
      CustomEditText pinPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pinPwdEt == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      CustomTextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.six_digit_pin_layout;
      LinearLayout sixDigitPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixDigitPinLayout == null) {
        break missingId;
      }

      id = R.id.six_pin_frg_root_container;
      LinearLayout sixPinFrgRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (sixPinFrgRootContainer == null) {
        break missingId;
      }

      id = R.id.unlock_txt;
      CustomTextView unlockTxt = ViewBindings.findChildViewById(rootView, id);
      if (unlockTxt == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentSixDigitPinNewBinding((ConstraintLayout) rootView, appIcon,
          forgotPasscodeCaption, forgotPasscodeContainer, hintContainer, hintTitle, hintTxt,
          nextFAB, pin1, pin2, pin3, pin4, pin5, pin6, pinPasscodeContainer, pinPwdEt, resetBtn,
          sixDigitPinLayout, sixPinFrgRootContainer, unlockTxt);
    }
    // Runs only after a break; getResourceName turns the stored numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
