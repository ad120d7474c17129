/*
 * Binds the color_picker_layout views to typed fields. Unlike the other children,
 * addNoteColorPickerContainer is not searched for: bind takes the root view itself, so that field
 * and rootView refer to the same LinearLayout. The other five views are looked up by id beneath
 * the root in a fixed order. The first one missing ends bind with a NullPointerException naming
 * its id. inflate builds the tree and then goes through bind, so both entry paths apply the same
 * checks.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.views.NoteColorView;

public final class ColorPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, reachable both here and through getRoot.
   */
  @NonNull
  public final LinearLayout addNoteColorPickerContainer;

  @NonNull
  public final CustomTextView addNoteColorPickerDoneBtn;

  @NonNull
  public final CustomTextView addNoteColorPickerTitle;

  @NonNull
  public final CustomTextView clearBtn;

  @NonNull
  public final ImageView colorPickerImage;

  @NonNull
  public final RelativeLayout colorPickerTitleBar;

  @NonNull
  public final NoteColorView noteColorView1;

  /**
   * Receives the root twice, as rootView and as addNoteColorPickerContainer; bind passes the same
   * reference for both.
   */
  private ColorPickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addNoteColorPickerContainer,
      @NonNull CustomTextView addNoteColorPickerDoneBtn,
      @NonNull CustomTextView addNoteColorPickerTitle, @NonNull CustomTextView clearBtn,
      @NonNull ImageView colorPickerImage, @NonNull RelativeLayout colorPickerTitleBar,
      @NonNull NoteColorView noteColorView1) {
    this.rootView = rootView;
    this.addNoteColorPickerContainer = addNoteColorPickerContainer;
    this.addNoteColorPickerDoneBtn = addNoteColorPickerDoneBtn;
    this.addNoteColorPickerTitle = addNoteColorPickerTitle;
    this.clearBtn = clearBtn;
    this.colorPickerImage = colorPickerImage;
    this.colorPickerTitleBar = colorPickerTitleBar;
    this.noteColorView1 = noteColorView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, which bind uses as the container;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.color_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root needs no lookup, so this is the one field with no null check; the cast throws
      // ClassCastException at once if the root is not a LinearLayout, before any child is
      // searched.
      LinearLayout addNoteColorPickerContainer = (LinearLayout) rootView;

      // These ids use underscore names such as add_note_color_picker_done_btn while the fields use
      // camel case; the exception message shows the underscore form returned by getResourceName.
      id = R.id.add_note_color_picker_done_btn;
      CustomTextView addNoteColorPickerDoneBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (addNoteColorPickerDoneBtn == null) {
        break missingId;
      }

      id = R.id.add_note_color_picker_title;
      CustomTextView addNoteColorPickerTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (addNoteColorPickerTitle == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      CustomTextView clearBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.color_picker_image;
      ImageView colorPickerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorPickerImage == null) {
        break missingId;
      }

      id = R.id.color_picker_title_bar;
      RelativeLayout colorPickerTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorPickerTitleBar == null) {
        break missingId;
      }

      // Checked last, so if this view and clearBtn were both missing, only clear_btn would be
      // reported.
      id = R.id.noteColorView1;
      NoteColorView noteColorView1 = (NoteColorView) ViewBindings.findChildViewById(rootView, id);
      if (noteColorView1 == null) {
        break missingId;
      }

      // This cast repeats the one done for the container and cannot fail once that one has passed.
      return new ColorPickerLayoutBinding((LinearLayout) rootView, addNoteColorPickerContainer,
          addNoteColorPickerDoneBtn, addNoteColorPickerTitle, clearBtn, colorPickerImage,
          colorPickerTitleBar, noteColorView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
