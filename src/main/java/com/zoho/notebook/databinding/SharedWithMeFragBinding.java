/*
 * Binds the shared_with_me_frag layout, a FrameLayout holding a grid view, a no-results container
 * and an included footer used as a loading view. bind finds the grid, the footer's root and the
 * no-results container by id, and wraps the footer root in its own FooterViewBinding. It reuses
 * the root as snackbarPosition. The inflate overloads only create the tree and delegate to bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.ZCustomRelativeLayout;
import com.zoho.notebook.widgets.gridview.ZNGridView;

public final class SharedWithMeFragBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZNGridView gridView;

  /**
   * A nested binding rather than a View: its fields give access to the footer layout's own child
   * views.
   */
  @NonNull
  public final FooterViewBinding loadingView;

  @NonNull
  public final ZCustomRelativeLayout noResultsContainer;

  @NonNull
  public final FrameLayout snackbarPosition;

  private SharedWithMeFragBinding(@NonNull FrameLayout rootView, @NonNull ZNGridView gridView,
      @NonNull FooterViewBinding loadingView,
      @NonNull ZCustomRelativeLayout noResultsContainer, @NonNull FrameLayout snackbarPosition) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.loadingView = loadingView;
    this.noResultsContainer = noResultsContainer;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedWithMeFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedWithMeFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shared_with_me_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedWithMeFragBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gridView;
      ZNGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Fetched as a plain View because only its root is needed here; FooterViewBinding.bind is
      // applied to it below, and that binding, not the raw view, goes into loadingView.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      FooterViewBinding binding_loadingView = FooterViewBinding.bind(loadingView);

      id = R.id.noResultsContainer;
      ZCustomRelativeLayout noResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultsContainer == null) {
        break missingId;
      }

      // The root FrameLayout itself, so snackbarPosition, rootView and getRoot share one object.
      FrameLayout snackbarPosition = (FrameLayout) rootView;

      return new SharedWithMeFragBinding((FrameLayout) rootView, gridView, binding_loadingView,
          noResultsContainer, snackbarPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
