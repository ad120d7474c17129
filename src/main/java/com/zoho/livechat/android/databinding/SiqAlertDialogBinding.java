/*
 * Gives typed access to the five child views of the siq_alert_dialog layout: a ConstraintLayout
 * root holding a placeholder, title and subtitle texts, and two button texts. Callers can inflate
 * through either overload or bind an existing tree. bind checks each ID in turn and throws a
 * NullPointerException naming the first one not found; otherwise it builds the object through the
 * private constructor.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Placeholder siqAlertDialogContentPlaceholder;

  @NonNull
  public final MobilistenTextView siqNegativeButton;

  @NonNull
  public final MobilistenTextView siqPositiveButton;

  @NonNull
  public final MobilistenTextView siqSubTitleTextView;

  @NonNull
  public final MobilistenTextView siqTitleTextView;

  /**
   * Called only from bind once all five lookups are non-null, so every field is set and none is
   * reassigned.
   */
  private SiqAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Placeholder siqAlertDialogContentPlaceholder,
      @NonNull MobilistenTextView siqNegativeButton,
      @NonNull MobilistenTextView siqPositiveButton,
      @NonNull MobilistenTextView siqSubTitleTextView,
      @NonNull MobilistenTextView siqTitleTextView) {
    this.rootView = rootView;
    this.siqAlertDialogContentPlaceholder = siqAlertDialogContentPlaceholder;
    this.siqNegativeButton = siqNegativeButton;
    this.siqPositiveButton = siqPositiveButton;
    this.siqSubTitleTextView = siqSubTitleTextView;
    this.siqTitleTextView = siqTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false and calling addView separately means the returned
    // view is always the layout's own root. bind needs that view to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.siq_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the throw, with id still set to that lookup's ID.
    // The lookup order decides which ID is reported when several are missing: without both
    // buttons, the error names siq_negative_button because it is checked first.
    missingId: {
      id = R.id.siq_alert_dialog_content_placeholder;
      Placeholder siqAlertDialogContentPlaceholder = (Placeholder) ViewBindings.findChildViewById(rootView, id);
      if (siqAlertDialogContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.siq_negative_button;
      MobilistenTextView siqNegativeButton = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (siqNegativeButton == null) {
        break missingId;
      }

      id = R.id.siq_positive_button;
      MobilistenTextView siqPositiveButton = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (siqPositiveButton == null) {
        break missingId;
      }

      id = R.id.siq_sub_title_text_view;
      MobilistenTextView siqSubTitleTextView = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (siqSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.siq_title_text_view;
      MobilistenTextView siqTitleTextView = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (siqTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new SiqAlertDialogBinding((ConstraintLayout) rootView,
          siqAlertDialogContentPlaceholder, siqNegativeButton, siqPositiveButton,
          siqSubTitleTextView, siqTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
