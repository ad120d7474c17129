/*
 * Binds the bookmark card screen layout, whose root is a LinearLayout wrapping one frame
 * container. bind uses the root itself as bookmarkActivityRoot and finds the container by id. If
 * the container is absent, bind throws a NullPointerException naming its resource.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ActivityBookmarkCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookmarkActivityRoot;

  @NonNull
  public final FrameLayout bookmarkFragmentContainer;

  private ActivityBookmarkCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookmarkActivityRoot,
      @NonNull FrameLayout bookmarkFragmentContainer) {
    this.rootView = rootView;
    this.bookmarkActivityRoot = bookmarkActivityRoot;
    this.bookmarkFragmentContainer = bookmarkFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookmarkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookmarkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bookmark_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookmarkCardBinding bind(@NonNull View rootView) {
    // The root view doubles as bookmarkActivityRoot, so this field and getRoot return the same
    // object; the cast throws ClassCastException before any lookup if the root is not a
    // LinearLayout.
    LinearLayout bookmarkActivityRoot = (LinearLayout) rootView;

    // Only one child is looked up, so the failure is raised in place instead of through a labeled
    // break.
    int id = R.id.bookmark_fragment_container;
    FrameLayout bookmarkFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (bookmarkFragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Passes the same root view twice: once as the private root and once as the public field.
    return new ActivityBookmarkCardBinding((LinearLayout) rootView, bookmarkActivityRoot,
        bookmarkFragmentContainer);
  }
}
