/*
 * Binds strokewidth_layout, a RelativeLayout root with four children: an ImageView, a
 * LinearLayout, a SketchStrokeCircleView and a SeekBar. The root is published twice, as getRoot()
 * and as strokeWidthContainer. inflate builds the tree and passes it to bind, which checks the
 * four ids in a fixed order and throws with the resource name of the first one absent. Nothing is
 * read from or written to the views, so values such as the seek bar's progress stay as the layout
 * sets them.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.handdraw.SketchStrokeCircleView;

public final class StrokewidthLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView currentBrushView;

  @NonNull
  public final LinearLayout llCircleSeek;

  @NonNull
  public final SketchStrokeCircleView strokeCircleView;

  @NonNull
  public final SeekBar strokeSeekbar;

  /**
   * Same object as rootView; it is not a separate child container.
   */
  @NonNull
  public final RelativeLayout strokeWidthContainer;

  /**
   * Private, so every instance is built by bind after all four lookups have succeeded.
   */
  private StrokewidthLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView currentBrushView, @NonNull LinearLayout llCircleSeek,
      @NonNull SketchStrokeCircleView strokeCircleView, @NonNull SeekBar strokeSeekbar,
      @NonNull RelativeLayout strokeWidthContainer) {
    this.rootView = rootView;
    this.currentBrushView = currentBrushView;
    this.llCircleSeek = llCircleSeek;
    this.strokeCircleView = strokeCircleView;
    this.strokeSeekbar = strokeSeekbar;
    this.strokeWidthContainer = strokeWidthContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrokewidthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrokewidthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.strokewidth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrokewidthLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // Lookups run in the order current_brush_view, ll_circle_seek, stroke_circle_view,
    // stroke_seekbar; if both the brush view and the seek bar are absent, only current_brush_view
    // is reported.
    missingId: {
      id = R.id.current_brush_view;
      ImageView currentBrushView = ViewBindings.findChildViewById(rootView, id);
      if (currentBrushView == null) {
        break missingId;
      }

      id = R.id.ll_circle_seek;
      LinearLayout llCircleSeek = ViewBindings.findChildViewById(rootView, id);
      if (llCircleSeek == null) {
        break missingId;
      }

      id = R.id.stroke_circle_view;
      // findChildViewById is generic, so this assignment casts; a view of another class under
      // stroke_circle_view throws ClassCastException here rather than being reported as missing.
      SketchStrokeCircleView strokeCircleView = ViewBindings.findChildViewById(rootView, id);
      if (strokeCircleView == null) {
        break missingId;
      }

      id = R.id.stroke_seekbar;
      SeekBar strokeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (strokeSeekbar == null) {
        break missingId;
      }

      // No lookup is done because the container is the root itself, so id keeps the seek bar's
      // value and is never read again on this path.
      RelativeLayout strokeWidthContainer = (RelativeLayout) rootView;

      return new StrokewidthLayoutBinding((RelativeLayout) rootView, currentBrushView, llCircleSeek,
          strokeCircleView, strokeSeekbar, strokeWidthContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
