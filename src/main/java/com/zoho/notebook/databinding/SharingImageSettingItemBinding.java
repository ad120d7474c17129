/*
 * Holds typed references to the views of the sharing_image_setting_item layout: a LinearLayout
 * root, a tick image and a CustomTextView name. The inflate overloads create the view tree and
 * hand it to bind, which looks up each required child and builds the holder, or throws if one is
 * not found.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SharingImageSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icnTick;

  @NonNull
  public final CustomTextView itemName;

  private SharingImageSettingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icnTick,
      @NonNull CustomTextView itemName) {
    this.rootView = rootView;
    this.icnTick = icnTick;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingImageSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingImageSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets bind run on the standalone
    // root. Passing true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.sharing_image_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingImageSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so breaking out of the block lets the message name the
    // first child that was not found. A root that is not a LinearLayout fails the cast instead.
    missingId: {
      id = R.id.icn_tick;
      ImageView icnTick = ViewBindings.findChildViewById(rootView, id);
      if (icnTick == null) {
        break missingId;
      }

      id = R.id.item_name;
      CustomTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new SharingImageSettingItemBinding((LinearLayout) rootView, icnTick, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
