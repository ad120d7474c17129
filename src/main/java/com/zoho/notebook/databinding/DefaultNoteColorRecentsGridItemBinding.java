/*
 * Inflates or wraps the default_note_color_recents_grid_item layout, giving typed access to its
 * CircularView and ImageView under a RelativeLayout root. Both inflate overloads end in bind,
 * which finds the two children by id, color_view first, and throws naming the first one missing.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.CircularView;

public final class DefaultNoteColorRecentsGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularView colorView;

  @NonNull
  public final ImageView itemTick;

  /**
   * Private. Instances come only from bind, with both children non-null.
   */
  private DefaultNoteColorRecentsGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularView colorView, @NonNull ImageView itemTick) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.itemTick = itemTick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultNoteColorRecentsGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultNoteColorRecentsGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind gets the inflated root rather than the parent. It
    // is added afterwards only if asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.default_note_color_recents_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultNoteColorRecentsGridItemBinding bind(@NonNull View rootView) {
    // Any missing required view jumps out of the block to the error below.
    int id;
    missingId: {
      id = R.id.color_view;
      CircularView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.item_tick;
      ImageView itemTick = ViewBindings.findChildViewById(rootView, id);
      if (itemTick == null) {
        break missingId;
      }

      // The root cast means any root type other than RelativeLayout throws ClassCastException
      // here, after both lookups have passed.
      return new DefaultNoteColorRecentsGridItemBinding((RelativeLayout) rootView, colorView,
          itemTick);
    }
    // If both children are missing, color_view is the one reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
