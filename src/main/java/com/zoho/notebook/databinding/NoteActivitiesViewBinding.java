/*
 * Binds the note_activities_view layout: a LinearLayout root holding a ComposeView and a toolbar.
 * bind finds the ComposeView by ID, then finds the toolbar's view and binds it separately through
 * ToolBarBinding, so the toolbar is resolved as part of this bind. The root also serves as
 * notesSettingsContainer. A missing activitiesComposeView or note_settings_toolbar ends the lookup
 * with a NullPointerException that names that ID.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class NoteActivitiesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView activitiesComposeView;

  /**
   * A nested binding rather than a view; the toolbar's children are reached through it.
   */
  @NonNull
  public final ToolBarBinding noteSettingsToolbar;

  /**
   * Same object as the root view.
   */
  @NonNull
  public final LinearLayout notesSettingsContainer;

  private NoteActivitiesViewBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView activitiesComposeView, @NonNull ToolBarBinding noteSettingsToolbar,
      @NonNull LinearLayout notesSettingsContainer) {
    this.rootView = rootView;
    this.activitiesComposeView = activitiesComposeView;
    this.noteSettingsToolbar = noteSettingsToolbar;
    this.notesSettingsContainer = notesSettingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteActivitiesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteActivitiesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.note_activities_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteActivitiesViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID ends the lookup
    // and is reported below.
    int id;
    missingId: {
      id = R.id.activitiesComposeView;
      ComposeView activitiesComposeView = ViewBindings.findChildViewById(rootView, id);
      if (activitiesComposeView == null) {
        break missingId;
      }

      id = R.id.note_settings_toolbar;
      // Looked up as a plain View; ToolBarBinding.bind then resolves it, and any exception thrown
      // by that call is not caught here, so it does not produce the message below.
      View noteSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (noteSettingsToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_noteSettingsToolbar = ToolBarBinding.bind(noteSettingsToolbar);

      // Cast only after both lookups succeed; a root of another type throws ClassCastException.
      LinearLayout notesSettingsContainer = (LinearLayout) rootView;

      return new NoteActivitiesViewBinding((LinearLayout) rootView, activitiesComposeView,
          binding_noteSettingsToolbar, notesSettingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
