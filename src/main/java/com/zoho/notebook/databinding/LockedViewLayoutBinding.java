/*
 * Holds typed references to the views of locked_view_layout. inflate creates the layout without
 * attaching it, optionally adds it to the parent, then calls bind. bind looks up the three
 * required child views in a fixed order. At the first one not found it throws a
 * NullPointerException naming that view's resource. The root is cast to FrameLayout without a
 * check.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class LockedViewLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, unlike the public child view fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView idTapToUnlockView;

  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final RelativeLayout lockedViewContainer;

  private LockedViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView idTapToUnlockView, @NonNull ImageView lockedView,
      @NonNull RelativeLayout lockedViewContainer) {
    this.rootView = rootView;
    this.idTapToUnlockView = idTapToUnlockView;
    this.lockedView = lockedView;
    this.lockedViewContainer = lockedViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockedViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockedViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // the parent is used only for layout parameters; the root is then added by hand.
    View root = inflater.inflate(R.layout.locked_view_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockedViewLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error
    // path.
    missingId: {
      id = R.id.id_tap_to_unlock_view;
      CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (idTapToUnlockView == null) {
        break missingId;
      }

      id = R.id.locked_view;
      ImageView lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.locked_view_container;
      RelativeLayout lockedViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockedViewContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new LockedViewLayoutBinding((FrameLayout) rootView, idTapToUnlockView, lockedView,
          lockedViewContainer);
    }
    // Example: if locked_view is absent, id still holds R.id.locked_view, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
