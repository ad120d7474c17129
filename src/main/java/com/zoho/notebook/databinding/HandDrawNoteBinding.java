/*
 * Holds typed references to the views of the hand-draw note layout, so callers reach them without
 * repeated id lookups. The inflate overloads build the view tree and hand its root to bind. bind
 * looks up each id under the root and wraps the included title bar in its own ToolBarBinding, then
 * passes everything to the private constructor. The root must be a RelativeLayout, because bind
 * casts it to one and also uses it as the container field. Every view except the page indicator
 * must be present, or bind throws and names the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.handdraw.PaintView;
import com.zoho.notebook.handdraw.SketchCustomLayout;
import com.zoho.notebook.handdraw.ZoomView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CirclePageIndicator;
import com.zoho.notebook.widgets.CustomViewPager;

/**
 * Immutable after construction: every field is final and is assigned once, in the private
 * constructor.
 */
public final class HandDrawNoteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public container field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addNoteSyncSnackbarContainer;

  /**
   * A nested binding rather than a view, so the title bar's own children are reached through
   * ToolBarBinding's fields.
   */
  @NonNull
  public final ToolBarBinding addNoteTitlebar;

  @NonNull
  public final FrameLayout addNoteVersionsContainer;

  @NonNull
  public final FrameLayout blackTransparentShadow;

  /**
   * Not looked up by id: bind passes the root itself here.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout fullscreenExit;

  @NonNull
  public final RelativeLayout handdrawParentLayout;

  @NonNull
  public final CustomTextView idTapToUnlockView;

  /**
   * The only field that bind may leave null, so callers must check it before use.
   */
  @Nullable
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final RelativeLayout lockedViewContainer;

  @NonNull
  public final FrameLayout noteRootContainer;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final SketchCustomLayout paintBgView;

  @NonNull
  public final PaintView paintView;

  @NonNull
  public final ImageView revertSketchImgview;

  @NonNull
  public final ImageView selectedBrush;

  @NonNull
  public final RelativeLayout snackHolder;

  @NonNull
  public final FrameLayout tempRevertSketch;

  @NonNull
  public final FrameLayout versionsContainerHolder;

  @NonNull
  public final ZoomView zoomView;

  /**
   * Private so that instances come only from bind, which has already checked that every required
   * view exists.
   */
  private HandDrawNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addNoteSyncSnackbarContainer, @NonNull ToolBarBinding addNoteTitlebar,
      @NonNull FrameLayout addNoteVersionsContainer, @NonNull FrameLayout blackTransparentShadow,
      @NonNull RelativeLayout container, @NonNull FrameLayout fullscreenExit,
      @NonNull RelativeLayout handdrawParentLayout, @NonNull CustomTextView idTapToUnlockView,
      @Nullable CirclePageIndicator indicator, @NonNull ImageView lockedView,
      @NonNull RelativeLayout lockedViewContainer, @NonNull FrameLayout noteRootContainer,
      @NonNull CustomViewPager pager, @NonNull SketchCustomLayout paintBgView,
      @NonNull PaintView paintView, @NonNull ImageView revertSketchImgview,
      @NonNull ImageView selectedBrush, @NonNull RelativeLayout snackHolder,
      @NonNull FrameLayout tempRevertSketch, @NonNull FrameLayout versionsContainerHolder,
      @NonNull ZoomView zoomView) {
    this.rootView = rootView;
    this.addNoteSyncSnackbarContainer = addNoteSyncSnackbarContainer;
    this.addNoteTitlebar = addNoteTitlebar;
    this.addNoteVersionsContainer = addNoteVersionsContainer;
    this.blackTransparentShadow = blackTransparentShadow;
    this.container = container;
    this.fullscreenExit = fullscreenExit;
    this.handdrawParentLayout = handdrawParentLayout;
    this.idTapToUnlockView = idTapToUnlockView;
    this.indicator = indicator;
    this.lockedView = lockedView;
    this.lockedViewContainer = lockedViewContainer;
    this.noteRootContainer = noteRootContainer;
    this.pager = pager;
    this.paintBgView = paintBgView;
    this.paintView = paintView;
    this.revertSketchImgview = revertSketchImgview;
    this.selectedBrush = selectedBrush;
    this.snackHolder = snackHolder;
    this.tempRevertSketch = tempRevertSketch;
    this.versionsContainerHolder = versionsContainerHolder;
    this.zoomView = zoomView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that container holds.
    return rootView;
  }

  @NonNull
  public static HandDrawNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to build layout params from, and
    // the view is not attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandDrawNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent. A non-null
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.hand_draw_note, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandDrawNoteBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it identifies the view that
    // was not found.
    int id;
    // Any required lookup that returns null breaks out of this block and skips the remaining
    // lookups; reaching the return means every required view was found.
    missingId: {
      id = R.id.add_note_sync_snackbar_container;
      FrameLayout addNoteSyncSnackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (addNoteSyncSnackbarContainer == null) {
        break missingId;
      }

      id = R.id.add_note_titlebar;
      View addNoteTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (addNoteTitlebar == null) {
        break missingId;
      }
      // Runs only after the included view is known to exist, so ToolBarBinding.bind is never
      // handed null.
      ToolBarBinding binding_addNoteTitlebar = ToolBarBinding.bind(addNoteTitlebar);

      id = R.id.add_note_versions_container;
      FrameLayout addNoteVersionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addNoteVersionsContainer == null) {
        break missingId;
      }

      id = R.id.black_transparent_shadow;
      FrameLayout blackTransparentShadow = ViewBindings.findChildViewById(rootView, id);
      if (blackTransparentShadow == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, before the later
      // views are checked.
      RelativeLayout container = (RelativeLayout) rootView;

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

      id = R.id.id_tap_to_unlock_view;
      CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (idTapToUnlockView == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.indicator;
      // No null check follows, so a missing indicator is stored as null and the binding is still
      // built.
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.locked_view;
      ImageView lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.locked_view_container;
      RelativeLayout lockedViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockedViewContainer == null) {
        break missingId;
      }

      id = R.id.note_root_container;
      FrameLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteRootContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.revert_sketch_imgview;
      ImageView revertSketchImgview = ViewBindings.findChildViewById(rootView, id);
      if (revertSketchImgview == null) {
        break missingId;
      }

      id = R.id.selected_brush;
      ImageView selectedBrush = ViewBindings.findChildViewById(rootView, id);
      if (selectedBrush == null) {
        break missingId;
      }

      id = R.id.snack_holder;
      RelativeLayout snackHolder = ViewBindings.findChildViewById(rootView, id);
      if (snackHolder == null) {
        break missingId;
      }

      id = R.id.temp_revert_sketch;
      FrameLayout tempRevertSketch = ViewBindings.findChildViewById(rootView, id);
      if (tempRevertSketch == null) {
        break missingId;
      }

      id = R.id.versions_container_holder;
      FrameLayout versionsContainerHolder = ViewBindings.findChildViewById(rootView, id);
      if (versionsContainerHolder == null) {
        break missingId;
      }

      id = R.id.zoom_view;
      ZoomView zoomView = ViewBindings.findChildViewById(rootView, id);
      if (zoomView == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and container end up as
      // the same object.
      return new HandDrawNoteBinding((RelativeLayout) rootView, addNoteSyncSnackbarContainer,
          binding_addNoteTitlebar, addNoteVersionsContainer, blackTransparentShadow, container,
          fullscreenExit, handdrawParentLayout, idTapToUnlockView, indicator, lockedView,
          lockedViewContainer, noteRootContainer, pager, paintBgView, paintView, revertSketchImgview,
          selectedBrush, snackHolder, tempRevertSketch, versionsContainerHolder, zoomView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, for example the paint_bg_view entry when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of both inflate overloads as well as bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
