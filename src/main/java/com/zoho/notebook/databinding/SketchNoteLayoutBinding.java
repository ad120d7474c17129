/*
 * Holds typed references to the views of the sketch_note_layout resource: a ConstraintLayout root,
 * a CustomTextView title and a PhotoView image. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up each child by id and either returns a binding whose fields are all non-null
 * or throws, so code holding a binding needs no null checks on its views.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

import uk.co.senab.photoview.PhotoView;

public final class SketchNoteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView noteTitle;

  @NonNull
  public final PhotoView sketchImageView;

  private SketchNoteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView noteTitle, @NonNull PhotoView sketchImageView) {
    this.rootView = rootView;
    this.noteTitle = noteTitle;
    this.sketchImageView = sketchImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SketchNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere;
    // the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SketchNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, so the returned view is
    // the layout root and not the parent; the parent is still used for layout params, and the add
    // happens separately below.
    View root = inflater.inflate(R.layout.sketch_note_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SketchNoteLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Every failed lookup jumps to the shared throw below with id still set to the id that failed;
    // for example, if note_title is found but sketchImageView is not, id is R.id.sketchImageView
    // when the block is left.
    missingId: {
      id = R.id.note_title;
      CustomTextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.sketchImageView;
      PhotoView sketchImageView = ViewBindings.findChildViewById(rootView, id);
      if (sketchImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; the root itself
      // is never looked up by id, only its children are.
      return new SketchNoteLayoutBinding((ConstraintLayout) rootView, noteTitle, sketchImageView);
    }
    // getResourceName turns the int id into its full resource name so the message says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
