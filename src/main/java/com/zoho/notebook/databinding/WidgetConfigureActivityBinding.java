/*
 * Inflates the widget_configure_activity layout and resolves six required children into typed
 * final fields, so callers keep direct references instead of repeating lookups. Control runs from
 * either inflate overload into bind, which checks every child and only then calls the private
 * constructor. bind therefore either returns a fully populated object or throws. The toolbar child
 * is not stored as a plain view but wrapped in its own ToolBarBinding, so its inner views are
 * reached through that nested object.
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

public final class WidgetConfigureActivityBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field; its RelativeLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView widgetAllNotes;

  @NonNull
  public final CustomTextView widgetFavourites;

  @NonNull
  public final NoteBookListView widgetNotebookListView;

  @NonNull
  public final CustomTextView widgetSelectNotebook;

  /**
   * Nested binding for the toolbar; its root is whatever view bind found under R.id.widgetToolbar.
   */
  @NonNull
  public final ToolBarBinding widgetToolbar;

  private WidgetConfigureActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CustomTextView widgetAllNotes,
      @NonNull CustomTextView widgetFavourites, @NonNull NoteBookListView widgetNotebookListView,
      @NonNull CustomTextView widgetSelectNotebook, @NonNull ToolBarBinding widgetToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.widgetAllNotes = widgetAllNotes;
    this.widgetFavourites = widgetFavourites;
    this.widgetNotebookListView = widgetNotebookListView;
    this.widgetSelectNotebook = widgetSelectNotebook;
    this.widgetToolbar = widgetToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static WidgetConfigureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than the
   * parent, which is what bind needs. A non-null parent still lets it build matching layout
   * parameters, and attaching is done by hand afterwards.
   */
  @NonNull
  public static WidgetConfigureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_configure_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigureActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so on break it still names the view that failed; e.g. with
    // container found but widgetAllNotes absent, id equals R.id.widgetAllNotes and the message
    // reports that name.
    missingId: {
      id = R.id.container;
      // Assigning to the typed local casts the result, so a view with this ID but of another class
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.widgetAllNotes;
      CustomTextView widgetAllNotes = ViewBindings.findChildViewById(rootView, id);
      if (widgetAllNotes == null) {
        break missingId;
      }

      id = R.id.widgetFavourites;
      CustomTextView widgetFavourites = ViewBindings.findChildViewById(rootView, id);
      if (widgetFavourites == null) {
        break missingId;
      }

      id = R.id.widgetNotebookListView;
      NoteBookListView widgetNotebookListView = ViewBindings.findChildViewById(rootView, id);
      if (widgetNotebookListView == null) {
        break missingId;
      }

      id = R.id.widgetSelectNotebook;
      CustomTextView widgetSelectNotebook = ViewBindings.findChildViewById(rootView, id);
      if (widgetSelectNotebook == null) {
        break missingId;
      }

      id = R.id.widgetToolbar;
      View widgetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (widgetToolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates as is and bypasses the missingId path.
      ToolBarBinding binding_widgetToolbar = ToolBarBinding.bind(widgetToolbar);

      // Throws ClassCastException if the layout's root is not a RelativeLayout, even after every
      // child was found.
      return new WidgetConfigureActivityBinding((RelativeLayout) rootView, container,
          widgetAllNotes, widgetFavourites, widgetNotebookListView, widgetSelectNotebook,
          binding_widgetToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
