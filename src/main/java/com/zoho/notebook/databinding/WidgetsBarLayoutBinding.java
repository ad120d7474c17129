/*
 * Binds widgets_bar_layout, a RelativeLayout root with six ImageView buttons, a components
 * container, a header border and a header container. The two inflate overloads share one path:
 * inflate the layout, optionally attach it, then bind. bind fetches each child by id in a fixed
 * order and either returns a binding with every field set or throws a NullPointerException naming
 * the first absent id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class WidgetsBarLayoutBinding implements ViewBinding {
  /**
   * The root is held privately and reached through getRoot, which returns it typed as
   * RelativeLayout rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addAudioNoteBb;

  @NonNull
  public final ImageView addCheckNoteBb;

  @NonNull
  public final LinearLayout addCompntsContainer;

  @NonNull
  public final ImageView addFileNoteBb;

  @NonNull
  public final ImageView addImageNoteBb;

  @NonNull
  public final ImageView addSketchNoteBb;

  @NonNull
  public final ImageView addTextNoteBb;

  /**
   * Points at the root RelativeLayout, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout bottomBarView;

  @NonNull
  public final FrameLayout headerBorder;

  @NonNull
  public final LinearLayout headerContainer;

  private WidgetsBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addAudioNoteBb, @NonNull ImageView addCheckNoteBb,
      @NonNull LinearLayout addCompntsContainer, @NonNull ImageView addFileNoteBb,
      @NonNull ImageView addImageNoteBb, @NonNull ImageView addSketchNoteBb,
      @NonNull ImageView addTextNoteBb, @NonNull RelativeLayout bottomBarView,
      @NonNull FrameLayout headerBorder, @NonNull LinearLayout headerContainer) {
    this.rootView = rootView;
    this.addAudioNoteBb = addAudioNoteBb;
    this.addCheckNoteBb = addCheckNoteBb;
    this.addCompntsContainer = addCompntsContainer;
    this.addFileNoteBb = addFileNoteBb;
    this.addImageNoteBb = addImageNoteBb;
    this.addSketchNoteBb = addSketchNoteBb;
    this.addTextNoteBb = addTextNoteBb;
    this.bottomBarView = bottomBarView;
    this.headerBorder = headerBorder;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. Attachment, if asked for, happens with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.widgets_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view but expects the root of widgets_bar_layout. A view of another type, or one
   * lacking any of the ids, ends in an exception rather than a partial binding.
   */
  @NonNull
  public static WidgetsBarLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.add_audio_note_bb;
      ImageView addAudioNoteBb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addAudioNoteBb == null) {
        break missingId;
      }

      id = R.id.add_check_note_bb;
      ImageView addCheckNoteBb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addCheckNoteBb == null) {
        break missingId;
      }

      // Each id is reassigned before its lookup, so a missing add_compnts_container is reported by
      // its own name even though the two ImageView lookups before it succeeded.
      id = R.id.add_compnts_container;
      LinearLayout addCompntsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addCompntsContainer == null) {
        break missingId;
      }

      id = R.id.add_file_note_bb;
      ImageView addFileNoteBb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addFileNoteBb == null) {
        break missingId;
      }

      id = R.id.add_image_note_bb;
      ImageView addImageNoteBb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImageNoteBb == null) {
        break missingId;
      }

      id = R.id.add_sketch_note_bb;
      ImageView addSketchNoteBb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addSketchNoteBb == null) {
        break missingId;
      }

      id = R.id.add_text_note_bb;
      ImageView addTextNoteBb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addTextNoteBb == null) {
        break missingId;
      }

      // There is no lookup and no null check here because the bottom bar is the root, cast to
      // RelativeLayout.
      RelativeLayout bottomBarView = (RelativeLayout) rootView;

      id = R.id.header_border;
      FrameLayout headerBorder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerBorder == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      return new WidgetsBarLayoutBinding((RelativeLayout) rootView, addAudioNoteBb, addCheckNoteBb,
          addCompntsContainer, addFileNoteBb, addImageNoteBb, addSketchNoteBb, addTextNoteBb,
          bottomBarView, headerBorder, headerContainer);
    }
    // Only a break leads here, and id then holds the failed lookup. If header_border is the first
    // absent view, the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
