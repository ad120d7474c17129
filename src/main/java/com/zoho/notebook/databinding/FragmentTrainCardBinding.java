/*
 * Binds the train card layout, which combines a ComposeView, a CoordinatorLayout and an included
 * locked view exposed as a LockedViewLayoutBinding. Inflating always goes through bind. bind
 * checks three ids in order, wraps the locked view in its own binding, and reuses the root for the
 * container field. Any missing id ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class FragmentTrainCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LockedViewLayoutBinding lockedView;

  @NonNull
  public final CoordinatorLayout noteRootContainer;

  @NonNull
  public final ComposeView trainCardComposeView;

  /**
   * Refers to the same object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout trainCardContainer;

  private FragmentTrainCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockedViewLayoutBinding lockedView,
      @NonNull CoordinatorLayout noteRootContainer, @NonNull ComposeView trainCardComposeView,
      @NonNull ConstraintLayout trainCardContainer) {
    this.rootView = rootView;
    this.lockedView = lockedView;
    this.noteRootContainer = noteRootContainer;
    this.trainCardComposeView = trainCardComposeView;
    this.trainCardContainer = trainCardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and the parent is null, the call fails at addView, so a parent
    // must be passed in that case.
    View root = inflater.inflate(R.layout.fragment_train_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lockedView;
      // Found as a plain View and then handed to LockedViewLayoutBinding.bind. If that call
      // throws, binding stops before note_root_container is checked.
      View lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }
      LockedViewLayoutBinding binding_lockedView = LockedViewLayoutBinding.bind(lockedView);

      id = R.id.note_root_container;
      CoordinatorLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteRootContainer == null) {
        break missingId;
      }

      id = R.id.trainCardComposeView;
      ComposeView trainCardComposeView = ViewBindings.findChildViewById(rootView, id);
      if (trainCardComposeView == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it has no id check and can never be
      // the id named in the exception. The cast throws ClassCastException if the root is some
      // other type.
      ConstraintLayout trainCardContainer = (ConstraintLayout) rootView;

      return new FragmentTrainCardBinding((ConstraintLayout) rootView, binding_lockedView,
          noteRootContainer, trainCardComposeView, trainCardContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
