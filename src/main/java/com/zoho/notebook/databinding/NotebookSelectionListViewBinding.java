/*
 * Holds typed references to the views of a notebook selection layout: a move/copy Button, an
 * empty-result caption, a loading ProgressBar, a ListView and a ComposeView. The inflate overloads
 * build R.layout.notebook_selection_list_view and pass its root to bind. bind resolves each child
 * and fails fast with the resource name of the first missing view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NotebookSelectionListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionMoveCopy;

  /**
   * Not found by id: bind fills it with the root itself, so it and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout idRootView;

  @NonNull
  public final CustomTextView noResultFoundCaption;

  @NonNull
  public final ProgressBar notebookLoadingProgress;

  @NonNull
  public final ListView notebookSelectionListView;

  @NonNull
  public final ComposeView notegroupListToMoveCopy;

  /**
   * Reached only from bind, after all five id lookups succeed.
   */
  private NotebookSelectionListViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionMoveCopy, @NonNull LinearLayout idRootView,
      @NonNull CustomTextView noResultFoundCaption, @NonNull ProgressBar notebookLoadingProgress,
      @NonNull ListView notebookSelectionListView, @NonNull ComposeView notegroupListToMoveCopy) {
    this.rootView = rootView;
    this.actionMoveCopy = actionMoveCopy;
    this.idRootView = idRootView;
    this.noResultFoundCaption = noResultFoundCaption;
    this.notebookLoadingProgress = notebookLoadingProgress;
    this.notebookSelectionListView = notebookSelectionListView;
    this.notegroupListToMoveCopy = notegroupListToMoveCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach.
   */
  @NonNull
  public static NotebookSelectionListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so the addView call below is the only attach; attachToParent
   * true therefore requires a non-null parent.
   */
  @NonNull
  public static NotebookSelectionListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notebook_selection_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order matters only for the message: when several views are absent, the first one in
   * this order is the one reported.
   */
  @NonNull
  public static NotebookSelectionListViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.actionMoveCopy;
      Button actionMoveCopy = ViewBindings.findChildViewById(rootView, id);
      if (actionMoveCopy == null) {
        break missingId;
      }

      // The cast comes right after actionMoveCopy is found, so a root that is not a LinearLayout
      // throws ClassCastException before the later lookups run.
      LinearLayout idRootView = (LinearLayout) rootView;

      id = R.id.no_result_found_caption;
      CustomTextView noResultFoundCaption = ViewBindings.findChildViewById(rootView, id);
      if (noResultFoundCaption == null) {
        break missingId;
      }

      id = R.id.notebook_loading_progress;
      ProgressBar notebookLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (notebookLoadingProgress == null) {
        break missingId;
      }

      id = R.id.notebook_selection_list_view;
      ListView notebookSelectionListView = ViewBindings.findChildViewById(rootView, id);
      if (notebookSelectionListView == null) {
        break missingId;
      }

      id = R.id.notegroup_list_to_move_copy;
      ComposeView notegroupListToMoveCopy = ViewBindings.findChildViewById(rootView, id);
      if (notegroupListToMoveCopy == null) {
        break missingId;
      }

      return new NotebookSelectionListViewBinding((LinearLayout) rootView, actionMoveCopy,
          idRootView, noResultFoundCaption, notebookLoadingProgress, notebookSelectionListView,
          notegroupListToMoveCopy);
    }
    // getResourceName turns the int id into a readable entry name. For example, a missing
    // ComposeView is reported as notegroup_list_to_move_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
