/*
 * Binds the public-share bottom sheet layout, exposing its two RelativeLayout rows for changing
 * the date and deleting, beneath a LinearLayout root. inflate creates the view tree and bind
 * verifies both rows before building the object. Every binding therefore has both rows set.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class PublicShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout changeDateContainer;

  @NonNull
  public final RelativeLayout deleteContainer;

  private PublicShareBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout changeDateContainer, @NonNull RelativeLayout deleteContainer) {
    this.rootView = rootView;
    this.changeDateContainer = changeDateContainer;
    this.deleteContainer = deleteContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root keeps only its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_share_bottom_sheet, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicShareBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      // change_date_container is checked first; when both rows are missing, only this ID is
      // reported.
      id = R.id.change_date_container;
      RelativeLayout changeDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeDateContainer == null) {
        break missingId;
      }

      id = R.id.delete_container;
      RelativeLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new PublicShareBottomSheetBinding((LinearLayout) rootView, changeDateContainer,
          deleteContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree holding change_date_container but not delete_container stops with id equal
    // to R.id.delete_container, so the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
