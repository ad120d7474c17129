/*
 * Wraps the activity_watch_settings layout, whose RelativeLayout root holds a container, three
 * CustomTextView options, a NoteBookListView and an included toolbar. bind resolves each child in
 * order, and the toolbar view goes to ToolBarBinding.bind, so the toolbar's own children are
 * reached through a nested binding rather than as direct fields. inflate builds the tree, attaches
 * it only on request and then calls bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.views.NoteBookListView;

public final class ActivityWatchSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The watchAllNotes, watchFavourites and watchSelectNotebook views are CustomTextView instances
   * from nb_core, so the casts in bind require the layout to declare that class for these ids.
   */
  @NonNull
  public final CustomTextView watchAllNotes;

  @NonNull
  public final CustomTextView watchFavourites;

  @NonNull
  public final NoteBookListView watchNotebookListView;

  @NonNull
  public final CustomTextView watchSelectNotebook;

  /**
   * Holds a nested ToolBarBinding instead of a raw view, so callers reach the toolbar's parts
   * through this object.
   */
  @NonNull
  public final ToolBarBinding widgetToolbar;

  private ActivityWatchSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CustomTextView watchAllNotes,
      @NonNull CustomTextView watchFavourites, @NonNull NoteBookListView watchNotebookListView,
      @NonNull CustomTextView watchSelectNotebook, @NonNull ToolBarBinding widgetToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.watchAllNotes = watchAllNotes;
    this.watchFavourites = watchFavourites;
    this.watchNotebookListView = watchNotebookListView;
    this.watchSelectNotebook = watchSelectNotebook;
    this.widgetToolbar = widgetToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_watch_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchSettingsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The container is checked first, so if it is missing the error names container even when
      // later views are missing too.
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.watchAllNotes;
      CustomTextView watchAllNotes = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (watchAllNotes == null) {
        break missingId;
      }

      id = R.id.watchFavourites;
      CustomTextView watchFavourites =
          (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (watchFavourites == null) {
        break missingId;
      }

      id = R.id.watchNotebookListView;
      // A view with this id that is not a NoteBookListView makes this cast throw
      // ClassCastException.
      NoteBookListView watchNotebookListView =
          (NoteBookListView) ViewBindings.findChildViewById(rootView, id);
      if (watchNotebookListView == null) {
        break missingId;
      }

      id = R.id.watchSelectNotebook;
      CustomTextView watchSelectNotebook =
          (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (watchSelectNotebook == null) {
        break missingId;
      }

      id = R.id.widgetToolbar;
      // The toolbar is found as a plain View with no cast, because its type is handled by
      // ToolBarBinding.bind below.
      View widgetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (widgetToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolBarBinding.bind always receives a found view. Any
      // failure inside it comes from that call, not from this method's missing-id message.
      ToolBarBinding binding_widgetToolbar = ToolBarBinding.bind(widgetToolbar);

      return new ActivityWatchSettingsBinding((RelativeLayout) rootView, container, watchAllNotes,
          watchFavourites, watchNotebookListView, watchSelectNotebook, binding_widgetToolbar);
    }
    // Only ids tried in this method reach this line, so a missing view inside the toolbar is never
    // reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
