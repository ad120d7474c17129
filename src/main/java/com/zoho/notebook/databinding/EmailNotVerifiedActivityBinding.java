/*
 * Binds R.layout.email_not_verified_activity, whose CoordinatorLayout root also serves as
 * snackbarPosition and holds the FrameLayout with id id_fragment_container. bind does one child
 * lookup and throws with that id's resource name if it is missing. The inflate methods build the
 * tree and pass its root to bind.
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

public final class EmailNotVerifiedActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout idFragmentContainer;

  @NonNull
  public final CoordinatorLayout snackbarPosition;

  private EmailNotVerifiedActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout idFragmentContainer, @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.idFragmentContainer = idFragmentContainer;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailNotVerifiedActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.id_fragment_container;
      FrameLayout idFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idFragmentContainer == null) {
        break missingId;
      }

      CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView;

      return new EmailNotVerifiedActivityBinding((CoordinatorLayout) rootView, idFragmentContainer,
          snackbarPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmailNotVerifiedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailNotVerifiedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the layout's own. The parent, if any,
    // only provides layout params.
    View root = inflater.inflate(R.layout.email_not_verified_activity, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
