/*
 * Binds the flex_layout_color_picker layout, a RelativeLayout root around a single FrameLayout
 * child. The inflate overloads create the view and call bind, which returns a binding only when
 * that child is found.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class FlexLayoutColorPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flexLayout;

  /**
   * Private; only bind builds instances, and only after the child lookup succeeded.
   */
  private FlexLayoutColorPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flexLayout) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexLayoutColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexLayoutColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flex_layout_color_picker, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexLayoutColorPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required view. If it is missing, the error names the flexLayout ID in
      // package:type/entry form.
      id = R.id.flexLayout;
      FrameLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      // Both casts must hold: a RelativeLayout root and a FrameLayout child. Otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new FlexLayoutColorPickerBinding((RelativeLayout) rootView, flexLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
