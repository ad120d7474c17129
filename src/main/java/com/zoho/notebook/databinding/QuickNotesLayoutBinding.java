/*
 * Holds typed references to the views of the quick_notes_layout resource. Callers get an instance
 * from inflate, which inflates the layout and then calls bind, or from bind on an existing root
 * view. bind finds each required child by ID and throws a NullPointerException naming the first
 * one it cannot find. The bottom bar reference is the root view itself.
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
   * Same object as the root view; bind takes it from the root rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout bottomBarView;

  @NonNull
  public final LinearLayout headerContainer;

  private QuickNotesLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addAudioNoteBb,
      @NonNull ImageView addCheckNoteBb, @NonNull LinearLayout addCompntsContainer,
      @NonNull ImageView addFileNoteBb, @NonNull ImageView addImageNoteBb,
      @NonNull ImageView addSketchNoteBb, @NonNull ImageView addTextNoteBb,
      @NonNull RelativeLayout bottomBarView, @NonNull LinearLayout headerContainer) {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickNotesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickNotesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so root stays the layout's own
    // view. parent must be non-null when attachToParent is true, or the addView call throws.
    View root = inflater.inflate(R.layout.quick_notes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickNotesLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this block on null, which skips the constructor and falls through
    // to the exception below.
    missingId: {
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

      // The root doubles as the bottom bar; the cast throws ClassCastException if the root is not
      // a RelativeLayout.
      RelativeLayout bottomBarView = (RelativeLayout) rootView;

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      return new QuickNotesLayoutBinding((RelativeLayout) rootView, addAudioNoteBb, addCheckNoteBb,
          addCompntsContainer, addFileNoteBb, addImageNoteBb, addSketchNoteBb, addTextNoteBb,
          bottomBarView, headerContainer);
    }
    // Turns the numeric ID into its full resource name for the error message. For example, if only
    // the header container is absent, the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
