/*
 * Binds the version_bottom_sheet_root_container layout: inflate builds the tree and passes it to
 * bind, which uses the root FrameLayout itself as rootContainer and requires two child
 * FrameLayouts by id, throwing a NullPointerException that names the first one absent.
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

public final class VersionBottomSheetRootContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as the private root; bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final FrameLayout versionContentContainer;

  @NonNull
  public final FrameLayout versionViewContainer;

  private VersionBottomSheetRootContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootContainer, @NonNull FrameLayout versionContentContainer,
      @NonNull FrameLayout versionViewContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.versionContentContainer = versionContentContainer;
    this.versionViewContainer = versionViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionBottomSheetRootContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionBottomSheetRootContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result; the parent only supplies layout
    // parameters, and attaching happens by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.version_bottom_sheet_root_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionBottomSheetRootContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported below.
    int id;
    missingId: {
      // The root is its own rootContainer, so it is cast rather than searched for; a root that is
      // not a FrameLayout throws ClassCastException before any child lookup.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // The content container is checked before the view container, so when both are absent the
      // message names version_content_container.
      id = R.id.version_content_container;
      FrameLayout versionContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionContentContainer == null) {
        break missingId;
      }

      id = R.id.version_view_container;
      FrameLayout versionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionViewContainer == null) {
        break missingId;
      }

      return new VersionBottomSheetRootContainerBinding((FrameLayout) rootView, rootContainer,
          versionContentContainer, versionViewContainer);
    }
    // The name comes from whichever id failed last; an id unknown to these resources makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
