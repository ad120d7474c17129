/*
 * Binds the favourite_frag layout: a FrameLayout root that holds a ZNGridView and a
 * ZCustomRelativeLayout. bind looks up those two children and then exposes the root a second time
 * as snackbarPosition, so getRoot() and snackbarPosition return the same object. If a child is
 * missing, bind throws with the resource name of the first one it could not find.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.ZCustomRelativeLayout;
import com.zoho.notebook.widgets.gridview.ZNGridView;

public final class FavouriteFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZNGridView idFavGridView;

  @NonNull
  public final ZCustomRelativeLayout idNoResultFound;

  /**
   * Refers to the root view itself, not to a child; see bind.
   */
  @NonNull
  public final FrameLayout snackbarPosition;

  private FavouriteFragBinding(@NonNull FrameLayout rootView, @NonNull ZNGridView idFavGridView,
      @NonNull ZCustomRelativeLayout idNoResultFound, @NonNull FrameLayout snackbarPosition) {
    this.rootView = rootView;
    this.idFavGridView = idFavGridView;
    this.idNoResultFound = idNoResultFound;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new tree's root. The parent, if given, only
    // provides layout params, and addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.favourite_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteFragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The grid view is looked up first, so if both children are missing, the message names
      // id_fav_grid_view.
      id = R.id.id_fav_grid_view;
      ZNGridView idFavGridView = ViewBindings.findChildViewById(rootView, id);
      if (idFavGridView == null) {
        break missingId;
      }

      id = R.id.id_no_result_found;
      ZCustomRelativeLayout idNoResultFound = ViewBindings.findChildViewById(rootView, id);
      if (idNoResultFound == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so this step cannot break out. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout snackbarPosition = (FrameLayout) rootView;

      return new FavouriteFragBinding((FrameLayout) rootView, idFavGridView, idNoResultFound,
          snackbarPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
