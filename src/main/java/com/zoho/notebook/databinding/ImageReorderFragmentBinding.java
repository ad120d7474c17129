/*
 * Binds the image reorder fragment layout to typed fields. inflate loads the layout resource and
 * hands its root to bind. bind looks up each required child by id and either builds the binding or
 * throws, naming the first id it could not find. Callers read the views through the public final
 * fields and the root through getRoot, and none of these change after construction.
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
import com.zoho.notebook.widgets.bottombar.GridRecyclerView;

public final class ImageReorderFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imageReorderRootContainer;

  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final GridRecyclerView reorderRecyclerView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout rlReorderMainlayout;

  private ImageReorderFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageReorderRootContainer, @NonNull ImageView lockedView,
      @NonNull GridRecyclerView reorderRecyclerView, @NonNull RelativeLayout rlReorderMainlayout) {
    this.rootView = rootView;
    this.imageReorderRootContainer = imageReorderRootContainer;
    this.lockedView = lockedView;
    this.reorderRecyclerView = reorderRecyclerView;
    this.rlReorderMainlayout = rlReorderMainlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageReorderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageReorderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout parameters.
    // Attaching happens on the next line, and a true attachToParent with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.image_reorder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageReorderFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.image_reorder_root_container;
      RelativeLayout imageReorderRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageReorderRootContainer == null) {
        break missingId;
      }

      id = R.id.locked_view;
      ImageView lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.reorder_recycler_view;
      GridRecyclerView reorderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reorderRecyclerView == null) {
        break missingId;
      }

      // The root view doubles as this field, so the layout's top element must be a RelativeLayout
      // or the cast throws a ClassCastException.
      RelativeLayout rlReorderMainlayout = (RelativeLayout) rootView;

      return new ImageReorderFragmentBinding((RelativeLayout) rootView,
          imageReorderRootContainer, lockedView, reorderRecyclerView, rlReorderMainlayout);
    }
    // id still holds the lookup that failed, for example the locked view's id when only that child
    // is absent, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
