/*
 * Binds the unknown-item list layout, which has a LinearLayout root and three required children: a
 * RelativeLayout container, an error caption text view and an icon. inflate loads
 * R.layout.widget_list_unknown_item and delegates to bind, which verifies each child before
 * building the holder.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class WidgetListUnknownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView errorCaption;

  @NonNull
  public final ImageView icon;

  private WidgetListUnknownItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView errorCaption, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.container = container;
    this.errorCaption = errorCaption;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListUnknownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListUnknownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this layout's root; addView
    // below attaches it when requested.
    View root = inflater.inflate(R.layout.widget_list_unknown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks container, errorCaption and icon in that order. The first one not found ends the search
   * with its id kept.
   */
  @NonNull
  public static WidgetListUnknownItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.errorCaption;
      TextView errorCaption = ViewBindings.findChildViewById(rootView, id);
      if (errorCaption == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws if the root is not a
      // LinearLayout.
      return new WidgetListUnknownItemBinding((LinearLayout) rootView, container, errorCaption,
          icon);
    }
    // Turns the kept id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
