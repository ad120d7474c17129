/*
 * Binds snap_grid_group_default, a ConstraintLayout root with one ImageView, groupView; inflate
 * builds the tree and passes its root to bind, which either wraps it or throws naming the missing
 * id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class SnapGridGroupDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView groupView;

  private SnapGridGroupDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView groupView) {
    this.rootView = rootView;
    this.groupView = groupView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapGridGroupDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapGridGroupDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.snap_grid_group_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapGridGroupDefaultBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block: the result is checked directly and
    // the same id constant is reused in the message.
    ImageView groupView = ViewBindings.findChildViewById(rootView, R.id.groupView);
    if (groupView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.groupView)));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new SnapGridGroupDefaultBinding((ConstraintLayout) rootView, groupView);
  }
}
