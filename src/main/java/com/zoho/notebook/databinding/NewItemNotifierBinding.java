/*
 * Binds R.layout.new_item_notifier, whose FrameLayout root is also exposed as the field notifier,
 * together with a text view and an ImageView found by id. Either inflate overload ends in bind,
 * which returns the binding or throws NullPointerException naming the first missing id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NewItemNotifierBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout notifier;

  @NonNull
  public final CustomTextView notifierTxt;

  @NonNull
  public final ImageView upArrow;

  /**
   * rootView and notifier receive the same FrameLayout, so getRoot() and the notifier field return
   * one object.
   */
  private NewItemNotifierBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout notifier,
      @NonNull CustomTextView notifierTxt, @NonNull ImageView upArrow) {
    this.rootView = rootView;
    this.notifier = notifier;
    this.notifierTxt = notifierTxt;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemNotifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemNotifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the notifier frame itself while still taking
    // layout params from the parent.
    View root = inflater.inflate(R.layout.new_item_notifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemNotifierBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as the notifier, so there is no lookup by id for it; a root that is
      // not a FrameLayout throws ClassCastException here, before either child is searched.
      FrameLayout notifier = (FrameLayout) rootView;

      id = R.id.notifier_txt;
      CustomTextView notifierTxt = ViewBindings.findChildViewById(rootView, id);
      if (notifierTxt == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      // Reached only when notifier_txt and up_arrow were both found.
      return new NewItemNotifierBinding((FrameLayout) rootView, notifier, notifierTxt, upArrow);
    }
    // For example, a missing up_arrow leaves id at R.id.up_arrow, giving a message ending in a
    // name of the form package:id/up_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
