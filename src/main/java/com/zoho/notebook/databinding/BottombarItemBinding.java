/*
 * Binds the views of the bottombar_item layout: a ConstraintLayout root holding a CustomTextView,
 * an ImageView and a FrameLayout. inflate creates the tree and hands it to bind. bind requires all
 * three children, checking card_name, then item_icon, then new_badge, and throws a
 * NullPointerException naming the first one missing.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class BottombarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView cardName;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final FrameLayout newBadge;

  private BottombarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView cardName, @NonNull ImageView itemIcon,
      @NonNull FrameLayout newBadge) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.itemIcon = itemIcon;
    this.newBadge = newBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottombarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottombarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching yields layout params for that parent type. The root is
    // added below only for attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottombar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottombarItemBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id for the error path. If item_icon and new_badge are both
    // absent, the break happens at item_icon and the message names it.
    int id;
    // Breaks out with the id of the first missing required view.
    missingId: {
      id = R.id.card_name;
      CustomTextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.new_badge;
      FrameLayout newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so a wrong root type throws
      // ClassCastException here rather than a missing-view error.
      return new BottombarItemBinding((ConstraintLayout) rootView, cardName, itemIcon, newBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
