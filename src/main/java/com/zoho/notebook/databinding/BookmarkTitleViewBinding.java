/*
 * Wraps the views of the bookmark_title_view layout as typed fields, so callers skip repeated id
 * lookups. Either inflate the layout through an inflate overload, which hands the new tree to
 * bind, or call bind on a tree that is already inflated. In both cases bind checks for the one
 * required child before building the instance.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class BookmarkTitleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBarView;

  @NonNull
  public final TextView titleEdittxt;

  private BookmarkTitleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBarView, @NonNull TextView titleEdittxt) {
    this.rootView = rootView;
    this.bottomBarView = bottomBarView;
    this.titleEdittxt = titleEdittxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static BookmarkTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets the inflater build layout params for that parent
    // type without attaching. Attaching happens below only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bookmark_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkTitleViewBinding bind(@NonNull View rootView) {
    // The root must be a RelativeLayout, or this cast throws ClassCastException before any lookup
    // runs.
    RelativeLayout _rootView = (RelativeLayout) rootView;
    int id;
    // Breaks out with the id of the first missing required view.
    missingId: {
      id = R.id.title_edittxt;
      TextView titleEdittxt = ViewBindings.findChildViewById(rootView, id);
      if (titleEdittxt == null) {
        break missingId;
      }

      // The root fills both the private root and the public bottomBarView field, so both name one
      // view.
      return new BookmarkTitleViewBinding(_rootView, _rootView, titleEdittxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
