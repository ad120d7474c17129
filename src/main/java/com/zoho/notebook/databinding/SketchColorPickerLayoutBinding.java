/*
 * Holds typed references to the views of the sketch color picker layout so callers skip repeated
 * id lookups. inflate builds R.layout.sketch_color_picker_layout and hands its root to bind. bind
 * finds each required child by id and fails with a NullPointerException naming the first one that
 * is absent. If all are found, it passes them to the private constructor, so every field is set
 * once and never changes. The root must be a LinearLayout, because bind casts it and also exposes
 * it a second time as sketchNoteColorPickerContainer.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.handdraw.PreviewPaintView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.views.NoteColorView;

public final class SketchColorPickerLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. The same object is also held in
   * sketchNoteColorPickerContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View colorPickerDragHandle;

  @NonNull
  public final AppCompatImageView colorPickerPanelClose;

  @NonNull
  public final RelativeLayout colorPickerPanelHeader;

  @NonNull
  public final RelativeLayout colorPickerTitleBar;

  @NonNull
  public final PreviewPaintView dummyCanvas;

  @NonNull
  public final LinearLayout dummyPaintviewMainlayout;

  @NonNull
  public final CustomTextView eraserAll;

  @NonNull
  public final NoteColorView noteColorView1;

  @NonNull
  public final LinearLayout sketchColorLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout sketchNoteColorPickerContainer;

  @NonNull
  public final CustomTextView sketchNoteColorPickerDoneBtn;

  @NonNull
  public final CustomTextView sketchNoteColorPickerReset;

  @NonNull
  public final FrameLayout slideAnimLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores them.
   */
  private SketchColorPickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View colorPickerDragHandle, @NonNull AppCompatImageView colorPickerPanelClose,
      @NonNull RelativeLayout colorPickerPanelHeader, @NonNull RelativeLayout colorPickerTitleBar,
      @NonNull PreviewPaintView dummyCanvas, @NonNull LinearLayout dummyPaintviewMainlayout,
      @NonNull CustomTextView eraserAll, @NonNull NoteColorView noteColorView1,
      @NonNull LinearLayout sketchColorLayout,
      @NonNull LinearLayout sketchNoteColorPickerContainer,
      @NonNull CustomTextView sketchNoteColorPickerDoneBtn,
      @NonNull CustomTextView sketchNoteColorPickerReset, @NonNull FrameLayout slideAnimLayout) {
    this.rootView = rootView;
    this.colorPickerDragHandle = colorPickerDragHandle;
    this.colorPickerPanelClose = colorPickerPanelClose;
    this.colorPickerPanelHeader = colorPickerPanelHeader;
    this.colorPickerTitleBar = colorPickerTitleBar;
    this.dummyCanvas = dummyCanvas;
    this.dummyPaintviewMainlayout = dummyPaintviewMainlayout;
    this.eraserAll = eraserAll;
    this.noteColorView1 = noteColorView1;
    this.sketchColorLayout = sketchColorLayout;
    this.sketchNoteColorPickerContainer = sketchNoteColorPickerContainer;
    this.sketchNoteColorPickerDoneBtn = sketchNoteColorPickerDoneBtn;
    this.sketchNoteColorPickerReset = sketchNoteColorPickerReset;
    this.slideAnimLayout = slideAnimLayout;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root are not turned into layout params, and the
   * root is not attached anywhere.
   */
  @NonNull
  public static SketchColorPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SketchColorPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params that
    // fit it. The attach is then done by hand below, so the returned root stays the inflated view
    // rather than the parent.
    View root = inflater.inflate(R.layout.sketch_color_picker_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already inflated root, such as one from inflate, and searches beneath it for each
   * required id in a fixed order.
   */
  @NonNull
  public static SketchColorPickerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a break out of this labeled block leaves id
    // naming the view that was missing. For example, if the close icon is absent, id holds
    // R.id.color_picker_panel_close when control reaches the throw, and later ids are never
    // searched.
    missingId: {
      id = R.id.color_picker_drag_handle;
      View colorPickerDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerDragHandle == null) {
        break missingId;
      }

      id = R.id.color_picker_panel_close;
      AppCompatImageView colorPickerPanelClose = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerPanelClose == null) {
        break missingId;
      }

      id = R.id.color_picker_panel_header;
      RelativeLayout colorPickerPanelHeader = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerPanelHeader == null) {
        break missingId;
      }

      id = R.id.color_picker_title_bar;
      RelativeLayout colorPickerTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerTitleBar == null) {
        break missingId;
      }

      id = R.id.dummyCanvas;
      PreviewPaintView dummyCanvas = ViewBindings.findChildViewById(rootView, id);
      if (dummyCanvas == null) {
        break missingId;
      }

      id = R.id.dummy_paintview_mainlayout;
      LinearLayout dummyPaintviewMainlayout = ViewBindings.findChildViewById(rootView, id);
      if (dummyPaintviewMainlayout == null) {
        break missingId;
      }

      id = R.id.eraser_all;
      CustomTextView eraserAll = ViewBindings.findChildViewById(rootView, id);
      if (eraserAll == null) {
        break missingId;
      }

      id = R.id.noteColorView1;
      NoteColorView noteColorView1 = ViewBindings.findChildViewById(rootView, id);
      if (noteColorView1 == null) {
        break missingId;
      }

      id = R.id.sketchColorLayout;
      LinearLayout sketchColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sketchColorLayout == null) {
        break missingId;
      }

      // The container is the root itself, so there is no search and no null check. A root that is
      // not a LinearLayout fails here with a ClassCastException.
      LinearLayout sketchNoteColorPickerContainer = (LinearLayout) rootView;

      id = R.id.sketch_note_color_picker_done_btn;
      CustomTextView sketchNoteColorPickerDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (sketchNoteColorPickerDoneBtn == null) {
        break missingId;
      }

      id = R.id.sketch_note_color_picker_reset;
      CustomTextView sketchNoteColorPickerReset = ViewBindings.findChildViewById(rootView, id);
      if (sketchNoteColorPickerReset == null) {
        break missingId;
      }

      id = R.id.slide_anim_layout;
      FrameLayout slideAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideAnimLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast again to fill the rootView
      // field.
      return new SketchColorPickerLayoutBinding((LinearLayout) rootView, colorPickerDragHandle,
          colorPickerPanelClose, colorPickerPanelHeader, colorPickerTitleBar, dummyCanvas,
          dummyPaintviewMainlayout, eraserAll, noteColorView1, sketchColorLayout,
          sketchNoteColorPickerContainer, sketchNoteColorPickerDoneBtn, sketchNoteColorPickerReset,
          slideAnimLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
