/*
 * Binds the activity_file_card layout to typed references, with a CoordinatorLayout root that also
 * serves as snackbarPosition. inflate builds the tree and hands it to bind, which needs only one
 * lookup, for the file fragment container. When that container is absent, bind throws a
 * NullPointerException naming its resource.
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

public final class ActivityFileCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under the resource ID file_fragment_container, whose name differs in form from this
   * field's.
   */
  @NonNull
  public final FrameLayout fileFragmentContainer;

  @NonNull
  public final CoordinatorLayout snackbarPosition;

  private ActivityFileCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fileFragmentContainer, @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.fileFragmentContainer = fileFragmentContainer;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.file_fragment_container;
      FrameLayout fileFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileFragmentContainer == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, so only one view can make binding fail by
      // absence; a root of another type fails on this cast with ClassCastException.
      CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView;

      return new ActivityFileCardBinding((CoordinatorLayout) rootView, fileFragmentContainer,
          snackbarPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
