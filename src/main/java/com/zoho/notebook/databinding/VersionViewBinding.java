/*
 * Holds typed references to the version_view layout: a ConstraintLayout root with a FrameLayout, a
 * CustomTextView, a RecyclerView and a ProgressBar. Both inflate overloads build the tree and pass
 * it to bind. bind checks the four children in a fixed order and either constructs the holder or
 * throws, naming the first missing ID. The private constructor is reached only from bind, so every
 * field of a returned holder is set.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class VersionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout divider1;

  @NonNull
  public final CustomTextView title;

  /**
   * Exposed exactly as found; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView versionRecycleList;

  @NonNull
  public final ProgressBar versionsProgressView;

  private VersionViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout divider1,
      @NonNull CustomTextView title, @NonNull RecyclerView versionRecycleList,
      @NonNull ProgressBar versionsProgressView) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.title = title;
    this.versionRecycleList = versionRecycleList;
    this.versionsProgressView = versionsProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root, then attaches with addView when
    // asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.version_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionViewBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // If divider1 is absent, the exception names it even when versionRecycleList is also absent,
      // because the block is left at the first null.
      id = R.id.divider1;
      FrameLayout divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.versionRecycleList;
      RecyclerView versionRecycleList = ViewBindings.findChildViewById(rootView, id);
      if (versionRecycleList == null) {
        break missingId;
      }

      id = R.id.versionsProgressView;
      ProgressBar versionsProgressView = ViewBindings.findChildViewById(rootView, id);
      if (versionsProgressView == null) {
        break missingId;
      }

      // The cast runs after the four lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new VersionViewBinding((ConstraintLayout) rootView, divider1, title,
          versionRecycleList, versionsProgressView);
    }
    // Converts the integer ID left in id into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
