/*
 * Binds the navigation tag list item: a ConstraintLayout root holding a header text and a
 * ChipGroup of tags. inflate creates the view tree, optionally adds it to a parent, and hands the
 * root to bind, which resolves both children by id in order and returns a binding only when both
 * exist, otherwise throwing with the missing view's resource name.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class TagsNavListItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final ChipGroup tagCollection;

  private TagsNavListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView header,
      @NonNull ChipGroup tagCollection) {
    this.rootView = rootView;
    this.header = header;
    this.tagCollection = tagCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsNavListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsNavListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done explicitly, so the returned
    // binding always wraps this item's own root.
    View root = inflater.inflate(R.layout.tags_nav_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsNavListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so when both views are missing the error names header, the first one
      // checked.
      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tagCollection;
      ChipGroup tagCollection = ViewBindings.findChildViewById(rootView, id);
      if (tagCollection == null) {
        break missingId;
      }

      return new TagsNavListItemBinding((ConstraintLayout) rootView, header, tagCollection);
    }
    // Turns the numeric id into its full resource name, in the form package:id/tagCollection, so
    // the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
