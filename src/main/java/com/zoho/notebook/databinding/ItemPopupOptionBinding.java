/*
 * Holds typed references to the views of the item_popup_option layout: a ConstraintLayout root, a
 * CustomTextView for the option name and an ImageView badge. Both inflate overloads end in bind,
 * and callers that already have an inflated root can call bind directly. bind finds each child by
 * id and throws a NullPointerException naming the first id it cannot find, so an instance exists
 * only when both views are present.
 */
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

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ItemPopupOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView optionName;

  @NonNull
  public final ImageView premiumBadge;

  private ItemPopupOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView optionName, @NonNull ImageView premiumBadge) {
    this.rootView = rootView;
    this.optionName = optionName;
    this.premiumBadge = premiumBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params, and the addView below does
    // any attaching; with attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_popup_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupOptionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.optionName;
      CustomTextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, otherwise it throws a
      // ClassCastException.
      return new ItemPopupOptionBinding((ConstraintLayout) rootView, optionName, premiumBadge);
    }
    // This line is reached only through a break, so id holds the lookup that failed; for example,
    // if optionName is found but premiumBadge is not, the message names R.id.premiumBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
