/*
 * Binds the text note screen layout: a ConstraintLayout root containing a frame for an audio
 * player, the note editor view and a title text. inflate inflates the layout, adds it to the
 * parent only when asked, and passes the root to bind, which resolves the three views in order and
 * returns a binding only if every one exists. The binding holds view references only and sets up
 * neither the editor nor the player.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class TextNoteLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout audioPlayerContainer;

  /**
   * The assignment in bind casts the found view to WebNoteEditor, so a view of another type at
   * note_editor throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final WebNoteEditor noteEditor;

  @NonNull
  public final CustomTextView noteTitle;

  private TextNoteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout audioPlayerContainer, @NonNull WebNoteEditor noteEditor,
      @NonNull CustomTextView noteTitle) {
    this.rootView = rootView;
    this.audioPlayerContainer = audioPlayerContainer;
    this.noteEditor = noteEditor;
    this.noteTitle = noteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; with attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.text_note_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextNoteLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run audio container, editor, title; when several are missing, the first in this
      // order is the one reported.
      id = R.id.audio_player_container;
      FrameLayout audioPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerContainer == null) {
        break missingId;
      }

      id = R.id.note_editor;
      WebNoteEditor noteEditor = ViewBindings.findChildViewById(rootView, id);
      if (noteEditor == null) {
        break missingId;
      }

      id = R.id.note_title;
      CustomTextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new TextNoteLayoutBinding((ConstraintLayout) rootView, audioPlayerContainer, noteEditor,
          noteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
