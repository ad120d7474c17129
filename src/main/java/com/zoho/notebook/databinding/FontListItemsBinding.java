/*
 * Binds the font_list_items row layout, whose root LinearLayout is followed by three children
 * looked up by id. bind stops at the first absent child and throws a NullPointerException naming
 * it. The root is stored in two fields, rootView_ and rootView, which reference the same object.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FontListItemsBinding implements ViewBinding {
  /**
   * Returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView fontItemTick;

  @NonNull
  public final CustomTextView fontName;

  @NonNull
  public final ImageView fontPremiumBadge;

  /**
   * Public alias for the same root that rootView_ holds, set in bind from the root cast rather
   * than from a lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  private FontListItemsBinding(@NonNull LinearLayout rootView_, @NonNull ImageView fontItemTick,
      @NonNull CustomTextView fontName, @NonNull ImageView fontPremiumBadge,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.fontItemTick = fontItemTick;
    this.fontName = fontName;
    this.fontPremiumBadge = fontPremiumBadge;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FontListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params, and addView runs by hand when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.font_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontListItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.font_item_tick;
      ImageView fontItemTick = ViewBindings.findChildViewById(rootView, id);
      if (fontItemTick == null) {
        break missingId;
      }

      id = R.id.font_name;
      CustomTextView fontName = ViewBindings.findChildViewById(rootView, id);
      if (fontName == null) {
        break missingId;
      }

      id = R.id.fontPremiumBadge;
      ImageView fontPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (fontPremiumBadge == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // Passes the root twice, as rootView_ and rootView.
      return new FontListItemsBinding((LinearLayout) rootView, fontItemTick, fontName,
          fontPremiumBadge, rootView1);
    }
    // Only a break from the block above reaches here, with id naming the lookup that failed,
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
