/*
 * Binds widget_preview_notes_list, a RelativeLayout whose children include six ImageView buttons,
 * a create options bar, a header container and border, and a title TextView. inflate builds the
 * view tree and hands it to bind, which resolves every child by id before constructing the
 * binding, so a returned binding never has a null field. A missing child ends binding with a
 * NullPointerException that names its id, and the root itself doubles as bottomBarView.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class WidgetPreviewNotesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addAudioNoteBb;

  @NonNull
  public final ImageView addCheckNoteBb;

  @NonNull
  public final ImageView addImageNoteBb;

  @NonNull
  public final ImageView addNotebookAiBb;

  @NonNull
  public final ImageView addSketchNoteBb;

  @NonNull
  public final ImageView addTextNoteBb;

  /**
   * Refers to the root RelativeLayout, not to a separate child found by id.
   */
  @NonNull
  public final RelativeLayout bottomBarView;

  @NonNull
  public final LinearLayout createOptionsBar;

  @NonNull
  public final FrameLayout headerBorder;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView widgetTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private WidgetPreviewNotesListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addAudioNoteBb, @NonNull ImageView addCheckNoteBb,
      @NonNull ImageView addImageNoteBb, @NonNull ImageView addNotebookAiBb,
      @NonNull ImageView addSketchNoteBb, @NonNull ImageView addTextNoteBb,
      @NonNull RelativeLayout bottomBarView, @NonNull LinearLayout createOptionsBar,
      @NonNull FrameLayout headerBorder, @NonNull LinearLayout headerContainer,
      @NonNull TextView widgetTitle) {
    this.rootView = rootView;
    this.addAudioNoteBb = addAudioNoteBb;
    this.addCheckNoteBb = addCheckNoteBb;
    this.addImageNoteBb = addImageNoteBb;
    this.addNotebookAiBb = addNotebookAiBb;
    this.addSketchNoteBb = addSketchNoteBb;
    this.addTextNoteBb = addTextNoteBb;
    this.bottomBarView = bottomBarView;
    this.createOptionsBar = createOptionsBar;
    this.headerBorder = headerBorder;
    this.headerContainer = headerContainer;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreviewNotesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPreviewNotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater turn the root's layout attributes into params for that
    // parent, while false defers attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.widget_preview_notes_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreviewNotesListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in the constructor's field order, so when several views are missing the error
      // names the first of them, add_audio_note_bb before add_check_note_bb and so on.
      id = R.id.add_audio_note_bb;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The cast throws ClassCastException if the view found is not an ImageView.
      ImageView addAudioNoteBb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addAudioNoteBb == null) {
        break missingId;
      }

      id = R.id.add_check_note_bb;
      ImageView addCheckNoteBb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addCheckNoteBb == null) {
        break missingId;
      }

      id = R.id.add_image_note_bb;
      ImageView addImageNoteBb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImageNoteBb == null) {
        break missingId;
      }

      id = R.id.add_notebook_ai_bb;
      ImageView addNotebookAiBb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addNotebookAiBb == null) {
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

      // Taken from rootView rather than found by id, so it can never trigger the missing-view
      // error.
      RelativeLayout bottomBarView = (RelativeLayout) rootView;

      id = R.id.create_options_bar;
      LinearLayout createOptionsBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (createOptionsBar == null) {
        break missingId;
      }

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

      // The title is looked up last. If only it is missing, the nine lookups before it succeed and
      // id still holds R.id.widget_title when the break happens.
      id = R.id.widget_title;
      TextView widgetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      return new WidgetPreviewNotesListBinding((RelativeLayout) rootView, addAudioNoteBb,
          addCheckNoteBb, addImageNoteBb, addNotebookAiBb, addSketchNoteBb, addTextNoteBb,
          bottomBarView, createOptionsBar, headerBorder, headerContainer, widgetTitle);
    }
    // Runs only after a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
