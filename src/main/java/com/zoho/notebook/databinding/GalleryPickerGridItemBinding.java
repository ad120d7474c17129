/*
 * Binds one gallery picker grid item, whose root is a CustomFrameLayout holding three ImageViews.
 * bind looks up the three ids in order and reports the first one missing. The root itself fills
 * both the private rootView and the public root field.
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

public final class GalleryPickerGridItemBinding implements ViewBinding {
  @NonNull
  private final CustomFrameLayout rootView;

  @NonNull
  public final ImageView imgQueueMultiSelected;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * The same object as rootView, reachable directly as a field as well as through getRoot.
   */
  @NonNull
  public final CustomFrameLayout root;

  @NonNull
  public final ImageView selNum;

  private GalleryPickerGridItemBinding(@NonNull CustomFrameLayout rootView,
      @NonNull ImageView imgQueueMultiSelected, @NonNull ImageView ivThumbnail,
      @NonNull CustomFrameLayout root, @NonNull ImageView selNum) {
    this.rootView = rootView;
    this.imgQueueMultiSelected = imgQueueMultiSelected;
    this.ivThumbnail = ivThumbnail;
    this.root = root;
    this.selNum = selNum;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPickerGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPickerGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attaching separately keeps the parent's layout parameters on
    // the item while bind gets the item root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_picker_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPickerGridItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgQueueMultiSelected;
      ImageView imgQueueMultiSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgQueueMultiSelected == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // Cast rather than looked up by id, so it cannot trigger the missing-view error. A root of
      // another type fails here with ClassCastException before sel_num is checked.
      CustomFrameLayout root = (CustomFrameLayout) rootView;

      id = R.id.sel_num;
      ImageView selNum = ViewBindings.findChildViewById(rootView, id);
      if (selNum == null) {
        break missingId;
      }

      return new GalleryPickerGridItemBinding((CustomFrameLayout) rootView, imgQueueMultiSelected,
          ivThumbnail, root, selNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
