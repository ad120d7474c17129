/*
 * Binds quick_notes_layout to typed fields: a RelativeLayout root with six ImageView entries and
 * two LinearLayout containers, with the root exposed a second time as bottomBarView. inflate
 * builds the view tree and hands it to bind; bind finds each id in a fixed order and constructs
 * the holder only when all ids are present. Otherwise it throws and names the first id that is
 * absent.
 */
package com.zoho.notebook.nb_reminder.databinding;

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

import com.zoho.notebook.nb_reminder.R;

/**
 * Immutable holder: every field is final, is set once by the private constructor and is non-null
 * after a successful bind.
 */
public final class QuickNotesLayoutBinding implements ViewBinding {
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
   * Not found by id; bind stores the root view itself here, so this field and getRoot refer to one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bottomBarView;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * Reached only from bind after every lookup has returned a view, so none of the arguments is
   * null.
   */
  private QuickNotesLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addAudioNoteBb, @NonNull ImageView addCheckNoteBb,
      @NonNull LinearLayout addCompntsContainer, @NonNull ImageView addFileNoteBb,
      @NonNull ImageView addImageNoteBb, @NonNull ImageView addSketchNoteBb,
      @NonNull ImageView addTextNoteBb, @NonNull RelativeLayout bottomBarView,
      @NonNull LinearLayout headerContainer) {
    this.rootView = rootView;
    this.addAudioNoteBb = addAudioNoteBb;
    this.addCheckNoteBb = addCheckNoteBb;
    this.addCompntsContainer = addCompntsContainer;
    this.addFileNoteBb = addFileNoteBb;
    this.addImageNoteBb = addImageNoteBb;
    this.addSketchNoteBb = addSketchNoteBb;
    this.addTextNoteBb = addTextNoteBb;
    this.bottomBarView = bottomBarView;
    this.headerContainer = headerContainer;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickNotesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickNotesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets parent supply only layout params; attachment happens by hand below, and
    // then only if parent is non-null.
    View root = inflater.inflate(R.layout.quick_notes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickNotesLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the id of the first missing one is reported below.
    int id;
    // Each break leaves id set to the lookup that failed; the code after the block reads that
    // value to build the message.
    missingId: {
      // Order follows the field names: add_compnts_container is checked after add_check_note_bb
      // and before add_file_note_bb, so if the container and the file entry were both absent, the
      // container would be reported.
      id = R.id.add_audio_note_bb;
      ImageView addAudioNoteBb = ViewBindings.findChildViewById(rootView, id);
      if (addAudioNoteBb == null) {
        break missingId;
      }

      id = R.id.add_check_note_bb;
      ImageView addCheckNoteBb = ViewBindings.findChildViewById(rootView, id);
      if (addCheckNoteBb == null) {
        break missingId;
      }

      id = R.id.add_compnts_container;
      LinearLayout addCompntsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCompntsContainer == null) {
        break missingId;
      }

      id = R.id.add_file_note_bb;
      ImageView addFileNoteBb = ViewBindings.findChildViewById(rootView, id);
      if (addFileNoteBb == null) {
        break missingId;
      }

      id = R.id.add_image_note_bb;
      ImageView addImageNoteBb = ViewBindings.findChildViewById(rootView, id);
      if (addImageNoteBb == null) {
        break missingId;
      }

      id = R.id.add_sketch_note_bb;
      ImageView addSketchNoteBb = ViewBindings.findChildViewById(rootView, id);
      if (addSketchNoteBb == null) {
        break missingId;
      }

      id = R.id.add_text_note_bb;
      ImageView addTextNoteBb = ViewBindings.findChildViewById(rootView, id);
      if (addTextNoteBb == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout bottomBarView = (RelativeLayout) rootView;

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bottomBarView.
      return new QuickNotesLayoutBinding((RelativeLayout) rootView, addAudioNoteBb, addCheckNoteBb,
          addCompntsContainer, addFileNoteBb, addImageNoteBb, addSketchNoteBb, addTextNoteBb,
          bottomBarView, headerContainer);
    }
    // Converts the failed numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
