/*
 * View-binding holder for other_apps_activity. The LinearLayout root doubles as
 * notesSettingsContainer, and the layout also holds a ComposeView and an included toolbar wrapped
 * in its own ToolBarBinding. bind finds the ComposeView and the toolbar's root view by id, then
 * passes the toolbar view to ToolBarBinding.bind. If either id is missing at this level, bind
 * throws a NullPointerException naming it.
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

public final class OtherAppsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView activitiesComposeView;

  /**
   * Nested binding for the included toolbar, whose child views are reached through this object.
   */
  @NonNull
  public final ToolBarBinding noteSettingsToolbar;

  @NonNull
  public final LinearLayout notesSettingsContainer;

  private OtherAppsActivityBinding(@NonNull LinearLayout rootView,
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
  public static OtherAppsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherAppsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the new root is returned rather than parent.
    View root = inflater.inflate(R.layout.other_apps_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherAppsActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.activitiesComposeView;
      ComposeView activitiesComposeView = ViewBindings.findChildViewById(rootView, id);
      if (activitiesComposeView == null) {
        break missingId;
      }

      id = R.id.note_settings_toolbar;
      // Looked up as a plain View, because the toolbar's own view fields are resolved by
      // ToolBarBinding.
      View noteSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (noteSettingsToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolBarBinding.bind always receives the view that was
      // found.
      ToolBarBinding binding_noteSettingsToolbar = ToolBarBinding.bind(noteSettingsToolbar);

      // The container is the root itself, cast again, so both fields refer to one view.
      LinearLayout notesSettingsContainer = (LinearLayout) rootView;

      return new OtherAppsActivityBinding((LinearLayout) rootView, activitiesComposeView,
          binding_noteSettingsToolbar, notesSettingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
