/*
 * Binds the contact card screen layout: a CoordinatorLayout root holding one FrameLayout
 * container. bind checks for the container first, then uses the root itself as snackbarPosition.
 * Both the private root and snackbarPosition refer to the same view.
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

public final class ActivityContactCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up by the snake-case id fragment_container, unlike the camel-case fragmentContainer id
   * used by other bindings.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CoordinatorLayout snackbarPosition;

  private ActivityContactCardBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityContactCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactCardBinding bind(@NonNull View rootView) {
    // A single lookup, so a missing container is reported directly instead of through a labeled
    // break.
    int id = R.id.fragment_container;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root doubles as snackbarPosition; the cast runs only after the container is found, so a
    // missing container is reported before a wrong root type.
    CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView;

    // Passes the root twice, so getRoot() and snackbarPosition are the same CoordinatorLayout.
    return new ActivityContactCardBinding((CoordinatorLayout) rootView, fragmentContainer,
        snackbarPosition);
  }
}
