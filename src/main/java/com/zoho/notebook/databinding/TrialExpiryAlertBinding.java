/*
 * Inflates the trial_expiry_alert layout, a CardView holding an icon, title, description, dismiss
 * text and upgrade button, and keeps typed references to them. inflate defers to bind, which finds
 * the five children by id in a fixed order and throws naming the first one missing. Callers
 * therefore get either a fully populated instance or an exception.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomMaterialButton;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class TrialExpiryAlertBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView alertDesc;

  @NonNull
  public final AppCompatImageView alertIcon;

  @NonNull
  public final CustomTextView alertTitle;

  @NonNull
  public final CustomTextView dismiss;

  @NonNull
  public final CustomMaterialButton upgradeBtn;

  private TrialExpiryAlertBinding(@NonNull CardView rootView, @NonNull CustomTextView alertDesc,
      @NonNull AppCompatImageView alertIcon, @NonNull CustomTextView alertTitle,
      @NonNull CustomTextView dismiss, @NonNull CustomMaterialButton upgradeBtn) {
    this.rootView = rootView;
    this.alertDesc = alertDesc;
    this.alertIcon = alertIcon;
    this.alertTitle = alertTitle;
    this.dismiss = dismiss;
    this.upgradeBtn = upgradeBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialExpiryAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialExpiryAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets LayoutInflater build the CardView's layout params
    // from it. Setting attachToParent true then adds the root by hand and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.trial_expiry_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialExpiryAlertBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alertDesc, alertIcon, alertTitle, dismiss, upgradeBtn, and a failure breaks out
    // with id still holding that view's id. If only dismiss and upgradeBtn are missing, the
    // message names dismiss.
    missingId: {
      id = R.id.alertDesc;
      CustomTextView alertDesc = ViewBindings.findChildViewById(rootView, id);
      if (alertDesc == null) {
        break missingId;
      }

      id = R.id.alertIcon;
      AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      CustomTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.dismiss;
      CustomTextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.upgradeBtn;
      CustomMaterialButton upgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBtn == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new TrialExpiryAlertBinding((CardView) rootView, alertDesc, alertIcon, alertTitle,
          dismiss, upgradeBtn);
    }
    // getResourceName turns the id into package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
