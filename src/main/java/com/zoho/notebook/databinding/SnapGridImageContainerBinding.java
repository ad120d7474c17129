/*
 * Binds snap_grid_image_container, a RelativeLayout root holding one ImageView, gridImage; inflate
 * creates the tree and passes its root to bind, which returns the binding or throws
 * NullPointerException naming the missing id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class SnapGridImageContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gridImage;

  private SnapGridImageContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gridImage) {
    this.rootView = rootView;
    this.gridImage = gridImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapGridImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapGridImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the layout root is returned so bind can
    // search under it.
    View root = inflater.inflate(R.layout.snap_grid_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapGridImageContainerBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block; a null result ends the method with the id's resource
    // name in the message.
    ImageView gridImage = ViewBindings.findChildViewById(rootView, R.id.gridImage);
    if (gridImage == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.gridImage)));
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new SnapGridImageContainerBinding((RelativeLayout) rootView, gridImage);
  }
}
