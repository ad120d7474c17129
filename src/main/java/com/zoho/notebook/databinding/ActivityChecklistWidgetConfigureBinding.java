/*
 * Binds the checklist widget configuration layout: an included toolbar, a text view, and a grid
 * view under a RelativeLayout root. inflate creates the view tree and passes it to bind. bind
 * looks up the three children in order, wraps the toolbar view in its own ToolBarBinding, and
 * builds the instance once all are found. The first absent child stops the lookup and raises a
 * NullPointerException naming that child's resource.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.gridview.ZNGridView;

public final class ActivityChecklistWidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included toolbar, so its inner views are reached through this object
   * rather than by id.
   */
  @NonNull
  public final ToolBarBinding checklistWidgetToolbar;

  @NonNull
  public final CustomTextView noNotesFound;

  @NonNull
  public final ZNGridView noteGridView;

  /**
   * Private, with every argument already checked non-null by bind.
   */
  private ActivityChecklistWidgetConfigureBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolBarBinding checklistWidgetToolbar, @NonNull CustomTextView noNotesFound,
      @NonNull ZNGridView noteGridView) {
    this.rootView = rootView;
    this.checklistWidgetToolbar = checklistWidgetToolbar;
    this.noNotesFound = noNotesFound;
    this.noteGridView = noteGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChecklistWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChecklistWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_checklist_widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChecklistWidgetConfigureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookup order is toolbar, then noNotesFound, then noteGridView, so if both the toolbar and
    // the grid are absent only the toolbar is named.
    missingId: {
      id = R.id.checklistWidgetToolbar;
      View checklistWidgetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (checklistWidgetToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the toolbar binding is built even when a later child
      // turns out to be missing and bind still throws.
      ToolBarBinding binding_checklistWidgetToolbar = ToolBarBinding.bind(checklistWidgetToolbar);

      id = R.id.noNotesFound;
      CustomTextView noNotesFound = ViewBindings.findChildViewById(rootView, id);
      if (noNotesFound == null) {
        break missingId;
      }

      id = R.id.noteGridView;
      ZNGridView noteGridView = ViewBindings.findChildViewById(rootView, id);
      if (noteGridView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a RelativeLayout fails
      // with ClassCastException here.
      return new ActivityChecklistWidgetConfigureBinding((RelativeLayout) rootView,
          binding_checklistWidgetToolbar, noNotesFound, noteGridView);
    }
    // id still holds the value set just before the failed lookup, which is how the message names
    // the right child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
