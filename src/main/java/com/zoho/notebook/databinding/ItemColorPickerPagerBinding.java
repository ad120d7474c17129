/*
 * Binds the color picker pager page: a LinearLayout root containing a color grid, a recently used
 * grid, a ColorPicker with its enclosing layouts, a default color preview and a tick image.
 * inflate hands the inflated root to bind. bind requires every one of these eight views and throws
 * a NullPointerException naming the first absent id. All fields are final, so the binding does not
 * change once built.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.CircularView;
import com.zoho.notebook.widgets.ColorPicker;

public final class ItemColorPickerPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate child LinearLayout found by id, not the root itself, even though both have the same
   * type.
   */
  @NonNull
  public final LinearLayout colorGridLayout;

  /**
   * colorGridView and colorRecentlyUsedGrid are both GridViews; they come from different ids and
   * are not interchangeable.
   */
  @NonNull
  public final GridView colorGridView;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final FrameLayout colorPickerLayout;

  @NonNull
  public final LinearLayout colorPickerLinearLayout;

  @NonNull
  public final GridView colorRecentlyUsedGrid;

  /**
   * Typed as CircularView, so the layout must declare that class at this id, or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final CircularView defaultNoteColorPreview;

  @NonNull
  public final ImageView tickImage;

  private ItemColorPickerPagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout colorGridLayout, @NonNull GridView colorGridView,
      @NonNull ColorPicker colorPicker, @NonNull FrameLayout colorPickerLayout,
      @NonNull LinearLayout colorPickerLinearLayout, @NonNull GridView colorRecentlyUsedGrid,
      @NonNull CircularView defaultNoteColorPreview, @NonNull ImageView tickImage) {
    this.rootView = rootView;
    this.colorGridLayout = colorGridLayout;
    this.colorGridView = colorGridView;
    this.colorPicker = colorPicker;
    this.colorPickerLayout = colorPickerLayout;
    this.colorPickerLinearLayout = colorPickerLinearLayout;
    this.colorRecentlyUsedGrid = colorRecentlyUsedGrid;
    this.defaultNoteColorPreview = defaultNoteColorPreview;
    this.tickImage = tickImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorPickerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorPickerPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the page is added to parent below, so
    // parent must then not be null.
    View root = inflater.inflate(R.layout.item_color_picker_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorPickerPagerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first null. For example, if only color_picker and
    // tick_image were absent, the exception names color_picker.
    missingId: {
      id = R.id.color_grid_layout;
      LinearLayout colorGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorGridLayout == null) {
        break missingId;
      }

      id = R.id.color_grid_view;
      GridView colorGridView = ViewBindings.findChildViewById(rootView, id);
      if (colorGridView == null) {
        break missingId;
      }

      id = R.id.color_picker;
      ColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.color_picker_layout;
      FrameLayout colorPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerLayout == null) {
        break missingId;
      }

      id = R.id.color_picker_linear_layout;
      LinearLayout colorPickerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerLinearLayout == null) {
        break missingId;
      }

      id = R.id.color_recently_used_grid;
      GridView colorRecentlyUsedGrid = ViewBindings.findChildViewById(rootView, id);
      if (colorRecentlyUsedGrid == null) {
        break missingId;
      }

      id = R.id.default_note_color_preview;
      CircularView defaultNoteColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (defaultNoteColorPreview == null) {
        break missingId;
      }

      id = R.id.tick_image;
      ImageView tickImage = ViewBindings.findChildViewById(rootView, id);
      if (tickImage == null) {
        break missingId;
      }

      // Every field is required, so reaching here means none is null; the cast requires a
      // LinearLayout root.
      return new ItemColorPickerPagerBinding((LinearLayout) rootView, colorGridLayout, colorGridView,
          colorPicker, colorPickerLayout, colorPickerLinearLayout, colorRecentlyUsedGrid,
          defaultNoteColorPreview, tickImage);
    }
    // id holds the failed lookup because each check breaks right after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
