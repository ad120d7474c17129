/*
 * Holds typed references to the views of the flex-mode color picker layout, so callers reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and end in bind. bind
 * resolves ten child views by id in a fixed order and passes them, with the ConstraintLayout root,
 * to the private constructor. A binding therefore exists only when every listed view was found,
 * and the final fields never change after construction.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.ColorPicker;

public final class FlexModeColorPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView clearHighlightBtn;

  @NonNull
  public final GridView colorGrid;

  @NonNull
  public final ColorPicker colorWheel;

  @NonNull
  public final CustomTextView doneBtn;

  @NonNull
  public final LinearLayout flexModeColorPickerContainer;

  @NonNull
  public final ImageView pickerImage;

  @NonNull
  public final CustomTextView pickerTitle;

  @NonNull
  public final GridView recentGrid;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; the arguments are
   * stored as given.
   */
  private FlexModeColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView clearHighlightBtn, @NonNull GridView colorGrid,
      @NonNull ColorPicker colorWheel, @NonNull CustomTextView doneBtn,
      @NonNull LinearLayout flexModeColorPickerContainer, @NonNull ImageView pickerImage,
      @NonNull CustomTextView pickerTitle, @NonNull GridView recentGrid,
      @NonNull FrameLayout separator, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.clearHighlightBtn = clearHighlightBtn;
    this.colorGrid = colorGrid;
    this.colorWheel = colorWheel;
    this.doneBtn = doneBtn;
    this.flexModeColorPickerContainer = flexModeColorPickerContainer;
    this.pickerImage = pickerImage;
    this.pickerTitle = pickerTitle;
    this.recentGrid = recentGrid;
    this.separator = separator;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and the caller places getRoot() where
   * it is needed.
   */
  @NonNull
  public static FlexModeColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexModeColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater build layout params from
    // the parent without adding the view yet.
    View root = inflater.inflate(R.layout.flex_mode_color_picker, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexModeColorPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first null, so when several views are absent only the earliest in this
    // order, starting with clearHighlightBtn, is named in the error.
    missingId: {
      id = R.id.clearHighlightBtn;
      CustomTextView clearHighlightBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearHighlightBtn == null) {
        break missingId;
      }

      id = R.id.colorGrid;
      GridView colorGrid = ViewBindings.findChildViewById(rootView, id);
      if (colorGrid == null) {
        break missingId;
      }

      id = R.id.colorWheel;
      ColorPicker colorWheel = ViewBindings.findChildViewById(rootView, id);
      if (colorWheel == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      CustomTextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.flex_mode_color_picker_container;
      LinearLayout flexModeColorPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexModeColorPickerContainer == null) {
        break missingId;
      }

      id = R.id.pickerImage;
      ImageView pickerImage = ViewBindings.findChildViewById(rootView, id);
      if (pickerImage == null) {
        break missingId;
      }

      id = R.id.pickerTitle;
      CustomTextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.recentGrid;
      GridView recentGrid = ViewBindings.findChildViewById(rootView, id);
      if (recentGrid == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root is cast here rather than
      // searched for.
      return new FlexModeColorPickerBinding((ConstraintLayout) rootView, clearHighlightBtn,
          colorGrid, colorWheel, doneBtn, flexModeColorPickerContainer, pickerImage, pickerTitle,
          recentGrid, separator, titleBar);
    }
    // getResourceName turns the integer id into package:type/name form, e.g.
    // com.zoho.notebook:id/colorGrid when colorGrid is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
