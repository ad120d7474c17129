/*
 * Binds the item_recycler_view layout, whose views are inflated straight into a given parent, and
 * exposes the RecyclerView found under it. Unlike a layout inflated on its own, inflate here
 * requires a parent and the binding's root is that parent, not a view from the layout.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class ItemRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView siqRecyclerView;

  private ItemRecyclerViewBinding(@NonNull View rootView, @NonNull RecyclerView siqRecyclerView) {
    this.rootView = rootView;
    this.siqRecyclerView = siqRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked up front because it is both the inflation target and the binding root.
    // A null parent fails with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_recycler_view, parent);
    // bind receives the parent itself, so findChildViewById searches the parent's subtree, which
    // includes the views just inflated into it.
    return bind(parent);
  }

  @NonNull
  public static ItemRecyclerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.siq_recycler_view;
      RecyclerView siqRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (siqRecyclerView == null) {
        break missingId;
      }

      return new ItemRecyclerViewBinding(rootView, siqRecyclerView);
    }
    // siq_recycler_view is the only id checked, so it is always the one named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
