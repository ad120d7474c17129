/*
 * Binds the admin console layout, which hosts a ComposeView inside a ConstraintLayout root. bind
 * finds the ComposeView among the root's children and pairs it with the root, stored both as
 * rootView and as main. inflate creates the hierarchy and then calls bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ActivityAdminConsoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityAdminConsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind always receives the new layout's root. Attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_admin_console, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminConsoleBinding bind(@NonNull View rootView) {
    // Each required view's ID is recorded before its lookup so a missing one can be named.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // main is the root itself, so it is cast instead of searched for; main and getRoot return
      // the same object.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityAdminConsoleBinding((ConstraintLayout) rootView, composeView, main);
    }
    // id still holds the composeView ID here, since that is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
