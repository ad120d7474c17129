/*
 * Binds the image reorder item layout, whose root is a CustomFrameLayout holding a single required
 * ImageView. inflate loads the layout and passes its root to bind, which either returns the
 * binding or throws, naming the missing image id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.imagecard.CustomFrameLayout;

public final class ImageReorderItemBinding implements ViewBinding {
  @NonNull
  private final CustomFrameLayout rootView;

  @NonNull
  public final ImageView itemImage;

  private ImageReorderItemBinding(@NonNull CustomFrameLayout rootView,
      @NonNull ImageView itemImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageReorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageReorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes layout parameters. Attaching is done
    // explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.image_reorder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageReorderItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The cast means the layout's root must be a CustomFrameLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ImageReorderItemBinding((CustomFrameLayout) rootView, itemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
