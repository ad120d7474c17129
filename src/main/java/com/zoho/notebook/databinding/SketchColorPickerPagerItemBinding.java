/*
 * Binds the views of one sketch color picker pager page, built from
 * R.layout.sketch_color_picker_pager_item, to typed fields. inflate creates the view tree and
 * passes its root to bind. bind looks up seven child views by id in a fixed order and stops with a
 * NullPointerException naming the first one not found. Only when all seven are present does bind
 * call the private constructor, so every field other than the root refers to a found descendant.
 * The root itself is cast to LinearLayout without a lookup.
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

public final class SketchColorPickerPagerItemBinding implements ViewBinding {
  /**
   * Top of the inflated tree. Unlike the other fields, it is not found by id; it is the view bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout colorGridLayout;

  @NonNull
  public final GridView colorGridView;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final FrameLayout colorPickerLayout;

  @NonNull
  public final LinearLayout colorPickerLinearLayout;

  @NonNull
  public final CircularView defaultNoteColorPreview;

  @NonNull
  public final ImageView tickImage;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private SketchColorPickerPagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout colorGridLayout, @NonNull GridView colorGridView,
      @NonNull ColorPicker colorPicker, @NonNull FrameLayout colorPickerLayout,
      @NonNull LinearLayout colorPickerLinearLayout,
      @NonNull CircularView defaultNoteColorPreview, @NonNull ImageView tickImage) {
    this.rootView = rootView;
    this.colorGridLayout = colorGridLayout;
    this.colorGridView = colorGridView;
    this.colorPicker = colorPicker;
    this.colorPickerLayout = colorPickerLayout;
    this.colorPickerLinearLayout = colorPickerLinearLayout;
    this.defaultNoteColorPreview = defaultNoteColorPreview;
    this.tickImage = tickImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SketchColorPickerPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SketchColorPickerPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent shape the root's layout
    // params, and the manual addView keeps the return value the page root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sketch_color_picker_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SketchColorPickerPagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out to the throw below with id still holding the id just tried. For
    // example, it holds R.id.tick_image when only the tick image is missing.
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

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SketchColorPickerPagerItemBinding((LinearLayout) rootView, colorGridLayout,
          colorGridView, colorPicker, colorPickerLayout, colorPickerLinearLayout,
          defaultNoteColorPreview, tickImage);
    }
    // Only reached through a break, so id always names a required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
