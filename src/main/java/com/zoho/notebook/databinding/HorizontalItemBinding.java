/*
 * View binding for horizontal_item. inflate builds the layout, optionally attaches it to the
 * parent, and calls bind. bind looks up item_image, then progress_circle, under the RelativeLayout
 * root and wraps them. If either view is missing, bind stops at that view and throws a
 * NullPointerException naming its id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class HorizontalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ProgressBar progressCircle;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private HorizontalItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImage,
      @NonNull ProgressBar progressCircle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.progressCircle = progressCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand, so bind always gets the item's own root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out with id holding the failed id; if item_image is
    // missing, progress_circle is never looked up.
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new HorizontalItemBinding((RelativeLayout) rootView, itemImage, progressCircle);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
