/*
 * Binds the app lock options layout: a ScrollView root with one LinearLayout and six
 * RelativeLayout rows, held as public final fields. The inflate overloads create the tree and hand
 * it to bind, which resolves each child by ID in a fixed order. Only when every child is found
 * does bind call the private constructor. The first child not found stops the lookups and produces
 * an exception naming that ID.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class FragAppLockOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout apLockOptionLayout;

  @NonNull
  public final RelativeLayout appLockOptCustomNumeric;

  @NonNull
  public final RelativeLayout appLockOptNone;

  @NonNull
  public final RelativeLayout appLockOptPassword;

  @NonNull
  public final RelativeLayout appLockOptPattern;

  @NonNull
  public final RelativeLayout appLockOptPin;

  @NonNull
  public final RelativeLayout appLockOptSixDigit;

  private FragAppLockOptionsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout apLockOptionLayout,
      @NonNull RelativeLayout appLockOptCustomNumeric, @NonNull RelativeLayout appLockOptNone,
      @NonNull RelativeLayout appLockOptPassword, @NonNull RelativeLayout appLockOptPattern,
      @NonNull RelativeLayout appLockOptPin, @NonNull RelativeLayout appLockOptSixDigit) {
    this.rootView = rootView;
    this.apLockOptionLayout = apLockOptionLayout;
    this.appLockOptCustomNumeric = appLockOptCustomNumeric;
    this.appLockOptNone = appLockOptNone;
    this.appLockOptPassword = appLockOptPassword;
    this.appLockOptPattern = appLockOptPattern;
    this.appLockOptPin = appLockOptPin;
    this.appLockOptSixDigit = appLockOptSixDigit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAppLockOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller gets a detached root and must place it in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAppLockOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_app_lock_options, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAppLockOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup. A break out of this block therefore leaves
    // id naming the view that was not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.ap_lock_option_layout;
      // The declared type of the variable sets the cast that findChildViewById makes. A view with
      // this ID but another class throws ClassCastException instead of taking the break.
      LinearLayout apLockOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (apLockOptionLayout == null) {
        break missingId;
      }

      id = R.id.app_lock_opt_custom_numeric;
      RelativeLayout appLockOptCustomNumeric = ViewBindings.findChildViewById(rootView, id);
      if (appLockOptCustomNumeric == null) {
        break missingId;
      }

      id = R.id.app_lock_opt_none;
      RelativeLayout appLockOptNone = ViewBindings.findChildViewById(rootView, id);
      if (appLockOptNone == null) {
        break missingId;
      }

      id = R.id.app_lock_opt_password;
      RelativeLayout appLockOptPassword = ViewBindings.findChildViewById(rootView, id);
      if (appLockOptPassword == null) {
        break missingId;
      }

      id = R.id.app_lock_opt_pattern;
      RelativeLayout appLockOptPattern = ViewBindings.findChildViewById(rootView, id);
      if (appLockOptPattern == null) {
        break missingId;
      }

      id = R.id.app_lock_opt_pin;
      RelativeLayout appLockOptPin = ViewBindings.findChildViewById(rootView, id);
      if (appLockOptPin == null) {
        break missingId;
      }

      id = R.id.app_lock_opt_six_digit;
      RelativeLayout appLockOptSixDigit = ViewBindings.findChildViewById(rootView, id);
      if (appLockOptSixDigit == null) {
        break missingId;
      }

      // The root is cast to ScrollView without a check, so a layout with a different root class
      // fails here, after every lookup has passed.
      return new FragAppLockOptionsBinding((ScrollView) rootView, apLockOptionLayout,
          appLockOptCustomNumeric, appLockOptNone, appLockOptPassword, appLockOptPattern,
          appLockOptPin, appLockOptSixDigit);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
