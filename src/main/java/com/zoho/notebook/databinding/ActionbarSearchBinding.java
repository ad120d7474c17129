/*
 * Binds the search action bar layout, whose root is a HorizontalScrollView holding a chip
 * container and a search text field. Inflation hands the new hierarchy to bind, which fails fast
 * with a NullPointerException naming the first absent child. Otherwise bind returns an immutable
 * holder of the three views.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;

public final class ActionbarSearchBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout chipContainer;

  @NonNull
  public final CustomEditText searchTxt;

  private ActionbarSearchBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout chipContainer, @NonNull CustomEditText searchTxt) {
    this.rootView = rootView;
    this.chipContainer = chipContainer;
    this.searchTxt = searchTxt;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    // Returns the HorizontalScrollView root, which callers add to a container when inflate was not
    // asked to attach it.
    return rootView;
  }

  @NonNull
  public static ActionbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off during inflation and done afterward only on request, so a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.actionbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarSearchBinding bind(@NonNull View rootView) {
    // Each required view's ID is recorded before its lookup so a missing one can be named.
    int id;
    missingId: {
      id = R.id.chip_container;
      LinearLayout chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }

      id = R.id.search_txt;
      CustomEditText searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a HorizontalScrollView; any other root type throws
      // ClassCastException.
      return new ActionbarSearchBinding((HorizontalScrollView) rootView, chipContainer, searchTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
