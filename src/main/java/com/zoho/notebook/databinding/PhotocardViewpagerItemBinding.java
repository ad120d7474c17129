/*
 * Exposes the views of one photo page item, a FrameLayout root holding a PhotoView. bind casts the
 * root and looks up the PhotoView by id, throwing with its resource name when absent; inflate
 * builds the layout and delegates to bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

import uk.co.senab.photoview.PhotoView;

public final class PhotocardViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMainLayout;

  @NonNull
  public final PhotoView photoView;

  private PhotocardViewpagerItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMainLayout, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.flMainLayout = flMainLayout;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotocardViewpagerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // flMainLayout is the root itself, cast rather than looked up, so it and getRoot return the
      // same FrameLayout; a root of another type throws ClassCastException here.
      FrameLayout flMainLayout = (FrameLayout) rootView;
      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new PhotocardViewpagerItemBinding((FrameLayout) rootView, flMainLayout, photoView);
    }
    // Only the photo_view lookup can break out, so when this runs the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotocardViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotocardViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.photocard_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
