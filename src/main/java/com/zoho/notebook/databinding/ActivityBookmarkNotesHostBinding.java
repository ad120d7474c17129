/*
 * Binds a layout that consists of a single FrameLayout with no looked-up children. bind checks the
 * root for null, casts it, and stores it both as the private root and as bookmarkNotesHostRoot.
 * inflate builds the layout and hands the result to bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.notebook.R;

public final class ActivityBookmarkNotesHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bookmarkNotesHostRoot;

  private ActivityBookmarkNotesHostBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bookmarkNotesHostRoot) {
    this.rootView = rootView;
    this.bookmarkNotesHostRoot = bookmarkNotesHostRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookmarkNotesHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookmarkNotesHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bookmark_notes_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookmarkNotesHostBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard, so a null argument
    // fails here and not later inside the cast or constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException; the cast result and
    // getRoot are one object.
    FrameLayout bookmarkNotesHostRoot = (FrameLayout) rootView;

    return new ActivityBookmarkNotesHostBinding((FrameLayout) rootView, bookmarkNotesHostRoot);
  }
}
