/*
 * Binds the font_options_bottomsheet layout, whose root ConstraintLayout holds a font list, a size
 * slider and a control container. inflate always funnels into bind, which resolves the three
 * children by id and throws a NullPointerException naming the first that is absent. The root
 * itself is exposed both by getRoot and as fontBottomSheet.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.zoho.notebook.R;

public final class FontOptionsBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout fontBottomSheet;

  @NonNull
  public final LinearLayout fontControl;

  @NonNull
  public final RecyclerView fontList;

  /**
   * A Material Slider, so the view under R.id.fontSizeSlider must be one or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Slider fontSizeSlider;

  private FontOptionsBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fontBottomSheet, @NonNull LinearLayout fontControl,
      @NonNull RecyclerView fontList, @NonNull Slider fontSizeSlider) {
    this.rootView = rootView;
    this.fontBottomSheet = fontBottomSheet;
    this.fontControl = fontControl;
    this.fontList = fontList;
    this.fontSizeSlider = fontSizeSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontOptionsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontOptionsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attachment happens by hand below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.font_options_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontOptionsBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This runs before any id is assigned, which is safe because a failed cast throws
      // ClassCastException instead of breaking to the code that reads id.
      ConstraintLayout fontBottomSheet = (ConstraintLayout) rootView;

      id = R.id.font_control;
      LinearLayout fontControl = ViewBindings.findChildViewById(rootView, id);
      if (fontControl == null) {
        break missingId;
      }

      id = R.id.fontList;
      RecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
      if (fontList == null) {
        break missingId;
      }

      id = R.id.fontSizeSlider;
      Slider fontSizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSlider == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, with the root passed as both rootView and
      // fontBottomSheet.
      return new FontOptionsBottomsheetBinding((ConstraintLayout) rootView, fontBottomSheet,
          fontControl, fontList, fontSizeSlider);
    }
    // id holds whichever lookup failed, and getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
