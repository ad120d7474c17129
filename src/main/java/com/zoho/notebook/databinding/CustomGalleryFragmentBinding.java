/*
 * Inflates or wraps the custom_gallery_fragment layout and exposes its single required child, a
 * CustomRecyclerView, next to the RelativeLayout root. Both inflate overloads end in bind, which
 * fails if that child is absent.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.imagecard.CustomRecyclerView;

public final class CustomGalleryFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomRecyclerView rcGallery;

  private CustomGalleryFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRecyclerView rcGallery) {
    this.rootView = rootView;
    this.rcGallery = rcGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so the returned root reaches bind
    // rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_gallery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGalleryFragmentBinding bind(@NonNull View rootView) {
    // Any missing required view jumps out of the block to the error below.
    int id;
    missingId: {
      id = R.id.rc_gallery;
      CustomRecyclerView rcGallery = ViewBindings.findChildViewById(rootView, id);
      if (rcGallery == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A different root type throws ClassCastException
      // instead of the missing-view error.
      return new CustomGalleryFragmentBinding((RelativeLayout) rootView, rcGallery);
    }
    // Reached only when rc_gallery was not found. The id is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
