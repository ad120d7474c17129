/*
 * Wraps the activity_white_board layout, whose LinearLayout root holds a board
 * FragmentContainerView and an included toolbar. bind finds the fragment container, wraps the
 * toolbar view with ToolBarBinding.bind, and exposes the root a second time as
 * notesSettingsContainer. inflate builds the tree, optionally attaches it and then calls bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ActivityWhiteBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView boardFragment;

  /**
   * A nested ToolBarBinding, so the toolbar's parts are reached through this object and not as
   * direct fields.
   */
  @NonNull
  public final ToolBarBinding noteSettingsToolbar;

  /**
   * This is the root LinearLayout itself, the same object that getRoot returns, not a separate
   * child.
   */
  @NonNull
  public final LinearLayout notesSettingsContainer;

  private ActivityWhiteBoardBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView boardFragment, @NonNull ToolBarBinding noteSettingsToolbar,
      @NonNull LinearLayout notesSettingsContainer) {
    this.rootView = rootView;
    this.boardFragment = boardFragment;
    this.noteSettingsToolbar = noteSettingsToolbar;
    this.notesSettingsContainer = notesSettingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_white_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhiteBoardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The snake_case ids board_fragment and note_settings_toolbar map to the camelCase field
      // names.
      id = R.id.board_fragment;
      FragmentContainerView boardFragment =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (boardFragment == null) {
        break missingId;
      }

      id = R.id.note_settings_toolbar;
      // Looked up as a plain View, because typing is handled by ToolBarBinding.bind.
      View noteSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (noteSettingsToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_noteSettingsToolbar = ToolBarBinding.bind(noteSettingsToolbar);

      // No lookup is needed, because this field reuses the root, so a wrong root type throws
      // ClassCastException here.
      LinearLayout notesSettingsContainer = (LinearLayout) rootView;

      return new ActivityWhiteBoardBinding((LinearLayout) rootView, boardFragment,
          binding_noteSettingsToolbar, notesSettingsContainer);
    }
    // Only board_fragment or note_settings_toolbar can be named here, since they are the only ids
    // this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
