/*
 * Binds the object-selection layout: a CoordinatorLayout root holding a FrameLayout fragment
 * container. inflate builds the tree and defers to bind. bind requires the container and fails
 * with a NullPointerException naming the missing ID.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ActivityObjectSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Not found by ID: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout snackbarPosition;

  private ActivityObjectSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObjectSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObjectSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only to shape layout params. Attaching happens next, and attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_object_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObjectSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so whenever control leaves this block, the reported id is
    // fragment_container.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView;

      return new ActivityObjectSelectionBinding((CoordinatorLayout) rootView, fragmentContainer,
          snackbarPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
