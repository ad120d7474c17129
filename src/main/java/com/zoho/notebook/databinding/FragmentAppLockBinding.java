/*
 * Binds the app lock settings layout: a ScrollView root with 22 required child views. These are
 * three switches, nine RelativeLayout rows, three text views, one LinearLayout and six tick
 * images. Callers either use an inflate overload or pass an existing root to bind. Either way,
 * bind resolves every child by ID and stops at the first one that is absent, throwing with that
 * ID's resource name. Only when all 22 are found does it call the private constructor.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FragmentAppLockBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout appLockEnableOrDisableLayout;

  @NonNull
  public final SwitchCompat appLockEnableOrDisableToggleBtn;

  @NonNull
  public final CustomTextView appLockOptChangePwd;

  @NonNull
  public final RelativeLayout appOpenContainer;

  @NonNull
  public final CustomTextView detailsTxt;

  @NonNull
  public final RelativeLayout enableOrDisableLockModeLayout;

  @NonNull
  public final SwitchCompat enableOrDisableLockModeToggleBtn;

  @NonNull
  public final RelativeLayout everyTimeContainer;

  @NonNull
  public final SwitchCompat fingerPrintSwitch;

  @NonNull
  public final RelativeLayout fingerPrintSwitchContainer;

  @NonNull
  public final RelativeLayout fiveMinuteContainer;

  @NonNull
  public final LinearLayout layoutOptionView;

  @NonNull
  public final RelativeLayout oneMinuteContainer;

  @NonNull
  public final RelativeLayout tenMinuteContainer;

  @NonNull
  public final RelativeLayout threeMinuteContainer;

  @NonNull
  public final ImageView tickAppOpenMinute;

  @NonNull
  public final ImageView tickEveryTime;

  @NonNull
  public final ImageView tickFiveMinute;

  @NonNull
  public final ImageView tickOneMinute;

  @NonNull
  public final ImageView tickTenMinute;

  @NonNull
  public final ImageView tickThreeMinute;

  @NonNull
  public final CustomTextView updateSecurityQuestions;

  private FragmentAppLockBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout appLockEnableOrDisableLayout,
      @NonNull SwitchCompat appLockEnableOrDisableToggleBtn,
      @NonNull CustomTextView appLockOptChangePwd, @NonNull RelativeLayout appOpenContainer,
      @NonNull CustomTextView detailsTxt, @NonNull RelativeLayout enableOrDisableLockModeLayout,
      @NonNull SwitchCompat enableOrDisableLockModeToggleBtn,
      @NonNull RelativeLayout everyTimeContainer, @NonNull SwitchCompat fingerPrintSwitch,
      @NonNull RelativeLayout fingerPrintSwitchContainer,
      @NonNull RelativeLayout fiveMinuteContainer, @NonNull LinearLayout layoutOptionView,
      @NonNull RelativeLayout oneMinuteContainer, @NonNull RelativeLayout tenMinuteContainer,
      @NonNull RelativeLayout threeMinuteContainer, @NonNull ImageView tickAppOpenMinute,
      @NonNull ImageView tickEveryTime, @NonNull ImageView tickFiveMinute,
      @NonNull ImageView tickOneMinute, @NonNull ImageView tickTenMinute,
      @NonNull ImageView tickThreeMinute, @NonNull CustomTextView updateSecurityQuestions) {
    // Assigns references only. The constructor is private and reached only through bind after
    // every lookup has succeeded, so none of these fields is ever null.
    this.rootView = rootView;
    this.appLockEnableOrDisableLayout = appLockEnableOrDisableLayout;
    this.appLockEnableOrDisableToggleBtn = appLockEnableOrDisableToggleBtn;
    this.appLockOptChangePwd = appLockOptChangePwd;
    this.appOpenContainer = appOpenContainer;
    this.detailsTxt = detailsTxt;
    this.enableOrDisableLockModeLayout = enableOrDisableLockModeLayout;
    this.enableOrDisableLockModeToggleBtn = enableOrDisableLockModeToggleBtn;
    this.everyTimeContainer = everyTimeContainer;
    this.fingerPrintSwitch = fingerPrintSwitch;
    this.fingerPrintSwitchContainer = fingerPrintSwitchContainer;
    this.fiveMinuteContainer = fiveMinuteContainer;
    this.layoutOptionView = layoutOptionView;
    this.oneMinuteContainer = oneMinuteContainer;
    this.tenMinuteContainer = tenMinuteContainer;
    this.threeMinuteContainer = threeMinuteContainer;
    this.tickAppOpenMinute = tickAppOpenMinute;
    this.tickEveryTime = tickEveryTime;
    this.tickFiveMinute = tickFiveMinute;
    this.tickOneMinute = tickOneMinute;
    this.tickTenMinute = tickTenMinute;
    this.tickThreeMinute = tickThreeMinute;
    this.updateSecurityQuestions = updateSecurityQuestions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView instance that was passed to the constructor, on every call.
    return rootView;
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true. inflate then returns the new
    // root instead of the parent, and the parent supplies layout params only.
    View root = inflater.inflate(R.layout.fragment_app_lock, parent, false);
    // Adding the view by hand keeps the binding rooted at the inflated view. parent must be
    // non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockBinding bind(@NonNull View rootView) {
    // id carries the ID looked up most recently. When a lookup returns null and breaks out of the
    // labeled block, the code after the block knows which view was missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names. Since the first null ends the block,
      // this order decides which view is reported when several are absent. This resource name
      // contains a double underscore, and it appears that way in the error message.
      id = R.id.app_lock_enable_or_disable__layout;
      // findChildViewById returns a generically typed result, so the variable's declared type acts
      // as the cast. A view with this ID but of another class throws ClassCastException instead of
      // taking the break.
      RelativeLayout appLockEnableOrDisableLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLockEnableOrDisableLayout == null) {
        break missingId;
      }

      id = R.id.app_lock_enable_or_disable_toggle_btn;
      SwitchCompat appLockEnableOrDisableToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (appLockEnableOrDisableToggleBtn == null) {
        break missingId;
      }

      id = R.id.app_lock_opt_change_pwd;
      CustomTextView appLockOptChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (appLockOptChangePwd == null) {
        break missingId;
      }

      id = R.id.app_open_container;
      RelativeLayout appOpenContainer = ViewBindings.findChildViewById(rootView, id);
      if (appOpenContainer == null) {
        break missingId;
      }

      id = R.id.details_txt;
      CustomTextView detailsTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailsTxt == null) {
        break missingId;
      }

      id = R.id.enable_or_disable_lock_mode_layout;
      RelativeLayout enableOrDisableLockModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableOrDisableLockModeLayout == null) {
        break missingId;
      }

      id = R.id.enable_or_disable_lock_mode_toggle_btn;
      SwitchCompat enableOrDisableLockModeToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableOrDisableLockModeToggleBtn == null) {
        break missingId;
      }

      id = R.id.every_time_container;
      RelativeLayout everyTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (everyTimeContainer == null) {
        break missingId;
      }

      id = R.id.finger_print_switch;
      SwitchCompat fingerPrintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintSwitch == null) {
        break missingId;
      }

      id = R.id.finger_print_switch_container;
      RelativeLayout fingerPrintSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintSwitchContainer == null) {
        break missingId;
      }

      id = R.id.five_minute_container;
      RelativeLayout fiveMinuteContainer = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinuteContainer == null) {
        break missingId;
      }

      // layoutOptionView is the only LinearLayout in this binding. If the view with this ID is of
      // another class, the cast throws here.
      id = R.id.layout_option_view;
      LinearLayout layoutOptionView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionView == null) {
        break missingId;
      }

      id = R.id.one_minute_container;
      RelativeLayout oneMinuteContainer = ViewBindings.findChildViewById(rootView, id);
      if (oneMinuteContainer == null) {
        break missingId;
      }

      id = R.id.ten_minute_container;
      RelativeLayout tenMinuteContainer = ViewBindings.findChildViewById(rootView, id);
      if (tenMinuteContainer == null) {
        break missingId;
      }

      id = R.id.three_minute_container;
      RelativeLayout threeMinuteContainer = ViewBindings.findChildViewById(rootView, id);
      if (threeMinuteContainer == null) {
        break missingId;
      }

      id = R.id.tick_app_open_minute;
      ImageView tickAppOpenMinute = ViewBindings.findChildViewById(rootView, id);
      if (tickAppOpenMinute == null) {
        break missingId;
      }

      id = R.id.tick_every_time;
      ImageView tickEveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tickEveryTime == null) {
        break missingId;
      }

      // Example: if a layout lacks tick_five_minute, the lookups through tickEveryTime succeed and
      // id then holds tick_five_minute. The null result breaks out, and the message ends with a
      // name of the form package:id/tick_five_minute.
      id = R.id.tick_five_minute;
      ImageView tickFiveMinute = ViewBindings.findChildViewById(rootView, id);
      if (tickFiveMinute == null) {
        break missingId;
      }

      id = R.id.tick_one_minute;
      ImageView tickOneMinute = ViewBindings.findChildViewById(rootView, id);
      if (tickOneMinute == null) {
        break missingId;
      }

      id = R.id.tick_ten_minute;
      ImageView tickTenMinute = ViewBindings.findChildViewById(rootView, id);
      if (tickTenMinute == null) {
        break missingId;
      }

      id = R.id.tick_three_minute;
      ImageView tickThreeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tickThreeMinute == null) {
        break missingId;
      }

      // This is the last lookup, so the constructor is reached only after it succeeds. Unlike the
      // other IDs, this one is camelCase, and it shows as updateSecurityQuestions in the
      // missing-view message.
      id = R.id.updateSecurityQuestions;
      CustomTextView updateSecurityQuestions = ViewBindings.findChildViewById(rootView, id);
      if (updateSecurityQuestions == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many of them share a type (nine
      // RelativeLayouts, six ImageViews), so a swap would still compile but bind the wrong views.
      // The unchecked ScrollView cast throws only after all 22 lookups have passed.
      return new FragmentAppLockBinding((ScrollView) rootView, appLockEnableOrDisableLayout,
          appLockEnableOrDisableToggleBtn, appLockOptChangePwd, appOpenContainer, detailsTxt,
          enableOrDisableLockModeLayout, enableOrDisableLockModeToggleBtn, everyTimeContainer,
          fingerPrintSwitch, fingerPrintSwitchContainer, fiveMinuteContainer, layoutOptionView,
          oneMinuteContainer, tenMinuteContainer, threeMinuteContainer, tickAppOpenMinute,
          tickEveryTime, tickFiveMinute, tickOneMinute, tickTenMinute, tickThreeMinute,
          updateSecurityQuestions);
    }
    // The exception is a NullPointerException created to carry the readable name, not the result
    // of dereferencing null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
