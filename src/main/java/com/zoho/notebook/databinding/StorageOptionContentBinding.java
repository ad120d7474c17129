/*
 * Binds storage_option_content: a LinearLayout root holding a CustomTextView and a RecyclerView,
 * with the root also exposed as storageOptionsContainer. bind resolves details_txt and then
 * recycler_view, and throws naming the first one it cannot find. On success, the container field
 * and the root field point to the same layout.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class StorageOptionContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView detailsTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout storageOptionsContainer;

  private StorageOptionContentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView detailsTxt, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout storageOptionsContainer) {
    this.rootView = rootView;
    this.detailsTxt = detailsTxt;
    this.recyclerView = recyclerView;
    this.storageOptionsContainer = storageOptionsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageOptionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageOptionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.storage_option_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageOptionContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // details_txt is checked first, so a layout missing both children reports details_txt.
      id = R.id.details_txt;
      CustomTextView detailsTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailsTxt == null) {
        break missingId;
      }

      // SortOptionContentBinding looks for the same id, but each lookup searches only under its
      // own rootView, so the two layouts do not collide.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is done because the container is the root, so it cannot be missing once the cast
      // succeeds.
      LinearLayout storageOptionsContainer = (LinearLayout) rootView;

      return new StorageOptionContentBinding((LinearLayout) rootView, detailsTxt, recyclerView,
          storageOptionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
