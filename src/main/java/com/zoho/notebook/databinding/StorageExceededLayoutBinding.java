/*
 * Binds the storage_exceeded_layout layout and gives typed access only to its ConstraintLayout
 * root. No children are exposed, so callers who need inner views must search getRoot() themselves.
 * inflate creates the tree, and bind checks it for null and casts it.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.notebook.R;

public final class StorageExceededLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private StorageExceededLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageExceededLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageExceededLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if any, only supplies layout params until the addView
    // below.
    View root = inflater.inflate(R.layout.storage_exceeded_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageExceededLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new StorageExceededLayoutBinding((ConstraintLayout) rootView);
  }
}
