/*
 * Binds the camera fragment layout, whose RelativeLayout root also serves as the camera parent
 * layout and holds an ImageView and a container RelativeLayout. inflate builds the tree and calls
 * bind. bind looks up the two children by ID and throws with the missing ID's name if either is
 * absent.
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

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alphaView;

  @NonNull
  public final RelativeLayout cameraParentLayout;

  @NonNull
  public final RelativeLayout cameraViewContainer;

  private FragmentCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alphaView,
      @NonNull RelativeLayout cameraParentLayout, @NonNull RelativeLayout cameraViewContainer) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.cameraParentLayout = cameraParentLayout;
    this.cameraViewContainer = cameraViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and is done by addView below, so the returned root is always the
    // inflated view. A null parent with attachToParent set to true throws.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alpha_view;
      ImageView alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      // The camera parent layout is the root view itself, taken by cast between the two lookups.
      // As a result, cameraParentLayout and getRoot return the same object.
      RelativeLayout cameraParentLayout = (RelativeLayout) rootView;

      id = R.id.camera_view_container;
      RelativeLayout cameraViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewContainer == null) {
        break missingId;
      }

      // The cast above has already checked the root type, so this second cast cannot fail.
      return new FragmentCameraBinding((RelativeLayout) rootView, alphaView, cameraParentLayout,
          cameraViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
