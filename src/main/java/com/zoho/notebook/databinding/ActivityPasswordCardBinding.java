/*
 * Binds the password-card layout, whose CoordinatorLayout root contains a FrameLayout for
 * fragments. Both inflate overloads end in bind, which checks that the container exists and then
 * wraps it with the root. An absent container raises a NullPointerException that carries its
 * resource name.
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

public final class ActivityPasswordCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerView;

  /**
   * Holds the root view rather than a child, because bind assigns it from the cast root; getRoot
   * returns the same instance.
   */
  @NonNull
  public final CoordinatorLayout snackbarPosition;

  private ActivityPasswordCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainerView, @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view suitable layout params; adding to
    // parent is a separate step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordCardBinding bind(@NonNull View rootView) {
    int id;
    // The label lets the failed lookup jump straight to the error path with id still set to
    // fragment_container_view.
    missingId: {
      id = R.id.fragment_container_view;
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a CoordinatorLayout; otherwise
      // ClassCastException is thrown before any holder is built.
      CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView;

      return new ActivityPasswordCardBinding((CoordinatorLayout) rootView, fragmentContainerView,
          snackbarPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
