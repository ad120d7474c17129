/*
 * Wraps the item_size_exceeded_resource layout, whose ConstraintLayout root holds three ImageViews
 * (delete, link and preview) and a CustomTextView for the size. The inflate overloads always
 * inflate unattached, optionally add the view to the parent, then pass the root to bind. bind
 * checks the four ids in a fixed order and stops at the first one missing, so a caller sees one
 * missing id per failure even when several are absent. Fields are public and final, so an adapter
 * can read them directly after one bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ItemSizeExceededResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteResource;

  @NonNull
  public final ImageView linkResource;

  @NonNull
  public final ImageView resourcePreview;

  @NonNull
  public final CustomTextView resourceSize;

  private ItemSizeExceededResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteResource, @NonNull ImageView linkResource,
      @NonNull ImageView resourcePreview, @NonNull CustomTextView resourceSize) {
    this.rootView = rootView;
    this.deleteResource = deleteResource;
    this.linkResource = linkResource;
    this.resourcePreview = resourcePreview;
    this.resourceSize = resourceSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSizeExceededResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated views get no layout params from a container, so callers that
    // need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSizeExceededResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so with attachToParent true the view is added exactly once,
    // by addView; a null parent in that case throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_size_exceeded_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSizeExceededResourceBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // The checks run in constructor-argument order: deleteResource, linkResource,
      // resourcePreview, resourceSize. If both linkResource and resourceSize are absent, only
      // linkResource is reported.
      id = R.id.deleteResource;
      ImageView deleteResource = ViewBindings.findChildViewById(rootView, id);
      if (deleteResource == null) {
        break missingId;
      }

      id = R.id.linkResource;
      ImageView linkResource = ViewBindings.findChildViewById(rootView, id);
      if (linkResource == null) {
        break missingId;
      }

      id = R.id.resourcePreview;
      ImageView resourcePreview = ViewBindings.findChildViewById(rootView, id);
      if (resourcePreview == null) {
        break missingId;
      }

      id = R.id.resourceSize;
      CustomTextView resourceSize = ViewBindings.findChildViewById(rootView, id);
      if (resourceSize == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException rather than the
      // missing-view error.
      return new ItemSizeExceededResourceBinding((ConstraintLayout) rootView, deleteResource,
          linkResource, resourcePreview, resourceSize);
    }
    // getResourceName turns the failing id back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
