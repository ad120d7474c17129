/*
 * Binds the note_create_options layout to typed fields: a MaterialCardView root holding eleven
 * CustomTextView options. inflate produces the card and passes it to bind. bind resolves each
 * option by id in alphabetical field order and builds the holder only after all eleven are found.
 * A missing option aborts with a NullPointerException naming its id; otherwise getRoot returns the
 * card under which the options were found.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NoteCreateOptionsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CustomTextView audioNote;

  @NonNull
  public final CustomTextView checkNote;

  @NonNull
  public final CustomTextView createGroup;

  @NonNull
  public final CustomTextView createNoteboard;

  @NonNull
  public final CustomTextView createWhiteboard;

  @NonNull
  public final CustomTextView fileNote;

  @NonNull
  public final CustomTextView imageNote;

  @NonNull
  public final CustomTextView notebookAI;

  @NonNull
  public final CustomTextView sketchNote;

  @NonNull
  public final CustomTextView textNote;

  @NonNull
  public final CustomTextView videoNote;

  private NoteCreateOptionsBinding(@NonNull MaterialCardView rootView,
      @NonNull CustomTextView audioNote, @NonNull CustomTextView checkNote,
      @NonNull CustomTextView createGroup, @NonNull CustomTextView createNoteboard,
      @NonNull CustomTextView createWhiteboard, @NonNull CustomTextView fileNote,
      @NonNull CustomTextView imageNote, @NonNull CustomTextView notebookAI,
      @NonNull CustomTextView sketchNote, @NonNull CustomTextView textNote,
      @NonNull CustomTextView videoNote) {
    this.rootView = rootView;
    this.audioNote = audioNote;
    this.checkNote = checkNote;
    this.createGroup = createGroup;
    this.createNoteboard = createNoteboard;
    this.createWhiteboard = createWhiteboard;
    this.fileNote = fileNote;
    this.imageNote = imageNote;
    this.notebookAI = notebookAI;
    this.sketchNote = sketchNote;
    this.textNote = textNote;
    this.videoNote = videoNote;
  }

  @NonNull
  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCreateOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the card gets no parent layout params and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteCreateOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself, which bind needs as its root;
    // adding to parent is done separately only when attachToParent is true.
    View root = inflater.inflate(R.layout.note_create_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCreateOptionsBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    // Each step overwrites id before its lookup, so at any break id names exactly the view that
    // failed. Once an earlier option is missing, no later option is checked, so the message
    // reports only the first of several absent ids.
    missingId: {
      id = R.id.audioNote;
      // findChildViewById returns null rather than throwing when the id is absent, and each null
      // check below turns that into a break.
      CustomTextView audioNote = ViewBindings.findChildViewById(rootView, id);
      if (audioNote == null) {
        break missingId;
      }

      id = R.id.checkNote;
      CustomTextView checkNote = ViewBindings.findChildViewById(rootView, id);
      if (checkNote == null) {
        break missingId;
      }

      id = R.id.createGroup;
      CustomTextView createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      id = R.id.createNoteboard;
      CustomTextView createNoteboard = ViewBindings.findChildViewById(rootView, id);
      if (createNoteboard == null) {
        break missingId;
      }

      id = R.id.createWhiteboard;
      CustomTextView createWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (createWhiteboard == null) {
        break missingId;
      }

      id = R.id.fileNote;
      CustomTextView fileNote = ViewBindings.findChildViewById(rootView, id);
      if (fileNote == null) {
        break missingId;
      }

      id = R.id.imageNote;
      CustomTextView imageNote = ViewBindings.findChildViewById(rootView, id);
      if (imageNote == null) {
        break missingId;
      }

      id = R.id.notebookAI;
      CustomTextView notebookAI = ViewBindings.findChildViewById(rootView, id);
      if (notebookAI == null) {
        break missingId;
      }

      id = R.id.sketchNote;
      CustomTextView sketchNote = ViewBindings.findChildViewById(rootView, id);
      if (sketchNote == null) {
        break missingId;
      }

      id = R.id.textNote;
      CustomTextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.videoNote;
      CustomTextView videoNote = ViewBindings.findChildViewById(rootView, id);
      if (videoNote == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast requires the inflated
      // root to be a MaterialCardView, otherwise it throws ClassCastException.
      return new NoteCreateOptionsBinding((MaterialCardView) rootView, audioNote, checkNote,
          createGroup, createNoteboard, createWhiteboard, fileNote, imageNote, notebookAI,
          sketchNote, textNote, videoNote);
    }
    // getResourceName resolves the numeric id into its package:type/name string, so the error
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
