/*
 * Binds the page_list_view layout: both inflate overloads inflate it and pass the root to bind.
 * bind looks up the children by id and wraps the toolbar's view in its own ToolBarBinding. The
 * root ConstraintLayout is exposed twice, as the private rootView returned by getRoot and as the
 * public notesSettingsContainer field, and both refer to the same object. A missing child makes
 * bind throw a NullPointerException naming its id, so a built instance has every field non-null.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.notebook.R;

public final class PageListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView activitiesComposeView;

  /**
   * A nested binding, not a view. The toolbar's own views are reached through it, and its root is
   * the view found under note_settings_toolbar.
   */
  @NonNull
  public final ToolBarBinding noteSettingsToolbar;

  @NonNull
  public final ConstraintLayout notesSettingsContainer;

  @NonNull
  public final MaterialButton pageButton;

  @NonNull
  public final FragmentContainerView pageFragment;

  private PageListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView activitiesComposeView,
      @NonNull ToolBarBinding noteSettingsToolbar,
      @NonNull ConstraintLayout notesSettingsContainer, @NonNull MaterialButton pageButton,
      @NonNull FragmentContainerView pageFragment) {
    this.rootView = rootView;
    this.activitiesComposeView = activitiesComposeView;
    this.noteSettingsToolbar = noteSettingsToolbar;
    this.notesSettingsContainer = notesSettingsContainer;
    this.pageButton = pageButton;
    this.pageFragment = pageFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-bind order as the other file's overload, and a parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activitiesComposeView;
      ComposeView activitiesComposeView = ViewBindings.findChildViewById(rootView, id);
      if (activitiesComposeView == null) {
        break missingId;
      }

      id = R.id.note_settings_toolbar;
      View noteSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (noteSettingsToolbar == null) {
        break missingId;
      }
      // The toolbar is bound only after its container view is found, so ToolBarBinding.bind never
      // receives null from here.
      ToolBarBinding binding_noteSettingsToolbar = ToolBarBinding.bind(noteSettingsToolbar);

      // No lookup is done for this field: it is the root view itself, cast the same way as the
      // first constructor argument.
      ConstraintLayout notesSettingsContainer = (ConstraintLayout) rootView;

      id = R.id.pageButton;
      MaterialButton pageButton = ViewBindings.findChildViewById(rootView, id);
      if (pageButton == null) {
        break missingId;
      }

      id = R.id.pageFragment;
      FragmentContainerView pageFragment = ViewBindings.findChildViewById(rootView, id);
      if (pageFragment == null) {
        break missingId;
      }

      return new PageListViewBinding((ConstraintLayout) rootView, activitiesComposeView,
          binding_noteSettingsToolbar, notesSettingsContainer, pageButton, pageFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
