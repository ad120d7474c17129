/*
 * Maps the views of the sketch fragment layout to typed fields, including a nested toolbar binding
 * for an included layout. inflate builds R.layout.sketch_fragment and passes the root to bind,
 * which searches for each id in a fixed order. Most lookups are required, and a missing one ends
 * the search with a NullPointerException naming that id. Seven lookups are optional and leave
 * their fields null when the layout lacks them. The root must be a RelativeLayout, and it fills
 * both the private rootView and the public container field.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.handdraw.PaintView;
import com.zoho.notebook.handdraw.SketchCustomLayout;
import com.zoho.notebook.handdraw.SketchCustomViewPager;
import com.zoho.notebook.handdraw.ZoomView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SketchFragmentBinding implements ViewBinding {
  /**
   * Same object as container; returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addNoteSyncSnackbarContainer;

  /**
   * Holds a SketchToolbarBinding built from the view found with R.id.add_note_titlebar, rather
   * than that view itself.
   */
  @NonNull
  public final SketchToolbarBinding addNoteTitlebar;

  @NonNull
  public final FrameLayout blackTransparentShadow;

  @Nullable
  public final AppCompatImageView brushPanelClose;

  @Nullable
  public final View brushPanelDragHandle;

  @Nullable
  public final RelativeLayout brushPanelHeader;

  /**
   * The fragment root itself, assigned by cast in bind, so it is always the object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CardView cvBrushLayout;

  @NonNull
  public final FrameLayout fullscreenExit;

  @NonNull
  public final RelativeLayout handdrawParentLayout;

  @Nullable
  public final CustomTextView idTapToUnlockView;

  @Nullable
  public final ImageView lockedView;

  @Nullable
  public final RelativeLayout lockedViewContainer;

  @NonNull
  public final FrameLayout manualShapeLayout;

  @NonNull
  public final FrameLayout noteRootContainer;

  @NonNull
  public final SketchCustomViewPager pager;

  @NonNull
  public final SketchCustomLayout paintBgView;

  @NonNull
  public final PaintView paintView;

  @Nullable
  public final AppCompatImageView paintViewBgImage;

  @NonNull
  public final AppCompatImageView revertSketchImgview;

  @NonNull
  public final AppCompatImageView selectedBrush;

  @NonNull
  public final FrameLayout tempRevertSketch;

  @NonNull
  public final ZoomView zoomView;

  private SketchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addNoteSyncSnackbarContainer,
      @NonNull SketchToolbarBinding addNoteTitlebar, @NonNull FrameLayout blackTransparentShadow,
      @Nullable AppCompatImageView brushPanelClose, @Nullable View brushPanelDragHandle,
      @Nullable RelativeLayout brushPanelHeader, @NonNull RelativeLayout container,
      @NonNull CardView cvBrushLayout, @NonNull FrameLayout fullscreenExit,
      @NonNull RelativeLayout handdrawParentLayout, @Nullable CustomTextView idTapToUnlockView,
      @Nullable ImageView lockedView, @Nullable RelativeLayout lockedViewContainer,
      @NonNull FrameLayout manualShapeLayout, @NonNull FrameLayout noteRootContainer,
      @NonNull SketchCustomViewPager pager, @NonNull SketchCustomLayout paintBgView,
      @NonNull PaintView paintView, @Nullable AppCompatImageView paintViewBgImage,
      @NonNull AppCompatImageView revertSketchImgview, @NonNull AppCompatImageView selectedBrush,
      @NonNull FrameLayout tempRevertSketch, @NonNull ZoomView zoomView) {
    this.rootView = rootView;
    this.addNoteSyncSnackbarContainer = addNoteSyncSnackbarContainer;
    this.addNoteTitlebar = addNoteTitlebar;
    this.blackTransparentShadow = blackTransparentShadow;
    this.brushPanelClose = brushPanelClose;
    this.brushPanelDragHandle = brushPanelDragHandle;
    this.brushPanelHeader = brushPanelHeader;
    this.container = container;
    this.cvBrushLayout = cvBrushLayout;
    this.fullscreenExit = fullscreenExit;
    this.handdrawParentLayout = handdrawParentLayout;
    this.idTapToUnlockView = idTapToUnlockView;
    this.lockedView = lockedView;
    this.lockedViewContainer = lockedViewContainer;
    this.manualShapeLayout = manualShapeLayout;
    this.noteRootContainer = noteRootContainer;
    this.pager = pager;
    this.paintBgView = paintBgView;
    this.paintView = paintView;
    this.paintViewBgImage = paintViewBgImage;
    this.revertSketchImgview = revertSketchImgview;
    this.selectedBrush = selectedBrush;
    this.tempRevertSketch = tempRevertSketch;
    this.zoomView = zoomView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToParent false, so the root is neither given parent-based
   * layout params nor added anywhere.
   */
  @NonNull
  public static SketchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SketchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params while
    // the returned root stays the inflated view. A true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.sketch_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SketchFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each required search so the throw below can name the missing view. For
    // example, with no R.id.pager the message names pager, and nothing after pager is searched.
    missingId: {
      id = R.id.add_note_sync_snackbar_container;
      FrameLayout addNoteSyncSnackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (addNoteSyncSnackbarContainer == null) {
        break missingId;
      }

      id = R.id.add_note_titlebar;
      // The include is found as a plain View and then wrapped; a missing include breaks out like
      // any other required view.
      View addNoteTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (addNoteTitlebar == null) {
        break missingId;
      }
      // The view is wrapped at once, so the field receives the nested binding rather than the raw
      // view.
      SketchToolbarBinding binding_addNoteTitlebar = SketchToolbarBinding.bind(addNoteTitlebar);

      id = R.id.black_transparent_shadow;
      FrameLayout blackTransparentShadow = ViewBindings.findChildViewById(rootView, id);
      if (blackTransparentShadow == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants
      AppCompatImageView brushPanelClose = ViewBindings.findChildViewById(rootView, R.id.brush_panel_close);

      // Like the lookup above, these skip both the id update and the null check, so a missing view
      // never stops bind, and id still holds R.id.black_transparent_shadow.
      View brushPanelDragHandle = ViewBindings.findChildViewById(rootView, R.id.brush_panel_drag_handle);

      RelativeLayout brushPanelHeader = ViewBindings.findChildViewById(rootView, R.id.brush_panel_header);

      // The root is the container. Casting it here throws ClassCastException if the layout root is
      // not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.cv_brush_layout;
      CardView cvBrushLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvBrushLayout == null) {
        break missingId;
      }

      id = R.id.fullscreen_exit;
      FrameLayout fullscreenExit = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenExit == null) {
        break missingId;
      }

      id = R.id.handdraw_parent_layout;
      RelativeLayout handdrawParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (handdrawParentLayout == null) {
        break missingId;
      }

      // idTapToUnlockView, lockedView and lockedViewContainer are each optional, and any of them
      // may be null independently of the others.
      CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, R.id.id_tap_to_unlock_view);

      ImageView lockedView = ViewBindings.findChildViewById(rootView, R.id.locked_view);

      RelativeLayout lockedViewContainer = ViewBindings.findChildViewById(rootView, R.id.locked_view_container);

      id = R.id.manual_shape_layout;
      FrameLayout manualShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualShapeLayout == null) {
        break missingId;
      }

      id = R.id.note_root_container;
      FrameLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteRootContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      SketchCustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.paint_bg_view;
      SketchCustomLayout paintBgView = ViewBindings.findChildViewById(rootView, id);
      if (paintBgView == null) {
        break missingId;
      }

      id = R.id.paintView;
      PaintView paintView = ViewBindings.findChildViewById(rootView, id);
      if (paintView == null) {
        break missingId;
      }

      // Optional like the brush panel views; a null here does not affect paintView, which was
      // required just above.
      AppCompatImageView paintViewBgImage = ViewBindings.findChildViewById(rootView, R.id.paintView_bg_image);

      id = R.id.revert_sketch_imgview;
      AppCompatImageView revertSketchImgview = ViewBindings.findChildViewById(rootView, id);
      if (revertSketchImgview == null) {
        break missingId;
      }

      id = R.id.selected_brush;
      AppCompatImageView selectedBrush = ViewBindings.findChildViewById(rootView, id);
      if (selectedBrush == null) {
        break missingId;
      }

      id = R.id.temp_revert_sketch;
      FrameLayout tempRevertSketch = ViewBindings.findChildViewById(rootView, id);
      if (tempRevertSketch == null) {
        break missingId;
      }

      id = R.id.zoom_view;
      ZoomView zoomView = ViewBindings.findChildViewById(rootView, id);
      if (zoomView == null) {
        break missingId;
      }

      // Reached only after every required lookup succeeded; the optional arguments may still be
      // null.
      return new SketchFragmentBinding((RelativeLayout) rootView, addNoteSyncSnackbarContainer,
          binding_addNoteTitlebar, blackTransparentShadow, brushPanelClose, brushPanelDragHandle,
          brushPanelHeader, container, cvBrushLayout, fullscreenExit, handdrawParentLayout,
          idTapToUnlockView, lockedView, lockedViewContainer, manualShapeLayout,
          noteRootContainer, pager, paintBgView, paintView, paintViewBgImage, revertSketchImgview,
          selectedBrush, tempRevertSketch, zoomView);
    }
    // Only required ids can reach this point, since the optional lookups never break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
