/*
 * Gives typed access to the views of note_card_layout without data binding. inflate creates the
 * layout, and bind resolves the grid view and the snackbarPosition coordinator by id, throwing at
 * once if either is absent. The root RelativeLayout is exposed twice, through getRoot and as
 * activityRoot.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.gridview.ZNGridView;

public final class NoteCardLayoutBinding implements ViewBinding {
  /**
   * The same object as activityRoot; getRoot returns it to satisfy ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityRoot;

  @NonNull
  public final ZNGridView gridView;

  @NonNull
  public final CoordinatorLayout snackbarPosition;

  private NoteCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRoot, @NonNull ZNGridView gridView,
      @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.gridView = gridView;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the parent can supply layout params, then
    // attaches separately. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.note_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCardLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The layout's root is itself activityRoot, so it is cast rather than looked up. A root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      id = R.id.grid_view;
      // A null result breaks out of the block to the error below, with id still naming this view.
      ZNGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      return new NoteCardLayoutBinding((RelativeLayout) rootView, activityRoot, gridView,
          snackbarPosition);
    }
    // Reached only through a break. id holds the first missing view, so with both views absent the
    // message names grid_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
