/*
 * Binds the views of the bottom_bar_tip layout, whose root is a FrameLayout, giving callers typed
 * access to the root and its tip_items child. Inflation goes through bind, which checks for
 * tip_items and throws a NullPointerException naming the id if it is absent.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class BottomBarTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottombarHintView;

  @NonNull
  public final LinearLayout tipItems;

  private BottomBarTipBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottombarHintView, @NonNull LinearLayout tipItems) {
    this.rootView = rootView;
    this.bottombarHintView = bottombarHintView;
    this.tipItems = tipItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it afterward only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_bar_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarTipBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type fails with ClassCastException
    // even when tip_items exists.
    FrameLayout _rootView = (FrameLayout) rootView;
    int id;
    // Breaks out with the id of the first missing required view.
    missingId: {
      id = R.id.tip_items;
      LinearLayout tipItems = ViewBindings.findChildViewById(rootView, id);
      if (tipItems == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot and bottombarHintView return the same FrameLayout.
      return new BottomBarTipBinding(_rootView, _rootView, tipItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
