/*
 * Binds the filter_list_items row, a LinearLayout root holding a tick icon and a note-type text
 * view. The inflate overloads create the layout and pass it to bind, which needs both children to
 * be present.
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

public final class FilterListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icnTick;

  @NonNull
  public final CustomTextView noteType;

  private FilterListItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView icnTick,
      @NonNull CustomTextView noteType) {
    this.rootView = rootView;
    this.icnTick = icnTick;
    this.noteType = noteType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_list_items, parent, false);
    // A true attachToParent dereferences parent, so it must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListItemsBinding bind(@NonNull View rootView) {
    int id;
    // The tick icon is looked up first, so if both views are absent the error names icn_tick.
    missingId: {
      id = R.id.icn_tick;
      ImageView icnTick = ViewBindings.findChildViewById(rootView, id);
      if (icnTick == null) {
        break missingId;
      }

      // If icn_tick is found but this lookup returns null, id still holds R.id.noteType when the
      // break happens. The exception message then ends with id/noteType.
      id = R.id.noteType;
      CustomTextView noteType = ViewBindings.findChildViewById(rootView, id);
      if (noteType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root class raises a
      // ClassCastException here.
      return new FilterListItemsBinding((LinearLayout) rootView, icnTick, noteType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
