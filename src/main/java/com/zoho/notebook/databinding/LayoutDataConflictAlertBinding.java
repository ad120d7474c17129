package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class LayoutDataConflictAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView alertTitle;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final CustomTextView conflictDescription;

  @NonNull
  public final ImageView conflictIcon;

  @NonNull
  public final MaterialCardView viewVersions;

  /**
   * Private so that bind is the only source of instances; every argument has already been checked
   * for null before this runs.
   */
  private LayoutDataConflictAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView alertTitle, @NonNull ImageView closeBtn,
      @NonNull CustomTextView conflictDescription, @NonNull ImageView conflictIcon,
      @NonNull MaterialCardView viewVersions) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.closeBtn = closeBtn;
    this.conflictDescription = conflictDescription;
    this.conflictIcon = conflictIcon;
    this.viewVersions = viewVersions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataConflictAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataConflictAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater, so parent is used only for layout params
    // and the explicit addView performs the attach; a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.layout_data_conflict_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataConflictAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    // The lookup order alertTitle, closeBtn, conflictDescription, conflictIcon, viewVersions
    // decides which id is reported. If closeBtn and conflictIcon are both absent, only closeBtn
    // appears in the exception.
    missingId: {
      id = R.id.alertTitle;
      CustomTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.conflictDescription;
      CustomTextView conflictDescription = ViewBindings.findChildViewById(rootView, id);
      if (conflictDescription == null) {
        break missingId;
      }

      id = R.id.conflictIcon;
      ImageView conflictIcon = ViewBindings.findChildViewById(rootView, id);
      if (conflictIcon == null) {
        break missingId;
      }

      id = R.id.viewVersions;
      // The generic result is cast to MaterialCardView on assignment, so a view of another class
      // carrying this id throws ClassCastException rather than counting as missing.
      MaterialCardView viewVersions = ViewBindings.findChildViewById(rootView, id);
      if (viewVersions == null) {
        break missingId;
      }

      // No child here is bound to the root's own id, so the root is cast only here. A root that is
      // not a ConstraintLayout throws ClassCastException only after all five lookups have passed.
      return new LayoutDataConflictAlertBinding((ConstraintLayout) rootView, alertTitle, closeBtn,
          conflictDescription, conflictIcon, viewVersions);
    }
    // Resolves the failed id to its package-qualified resource name, for example
    // package:id/viewVersions, so the message identifies the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
