/*
 * Binds the find_text_editor_layout, a LinearLayout holding next and previous buttons and a
 * results text view. The root LinearLayout itself is also exposed as searchView. bind looks up the
 * three children by ID and throws, naming the first missing one. The fourth field is not looked
 * up, because it is the root.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class FindTextEditorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView findNext;

  @NonNull
  public final ImageView findPrevious;

  @NonNull
  public final TextView searchResults;

  /**
   * Refers to the same object that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final LinearLayout searchView;

  /**
   * Private, so instances exist only through bind once the three child lookups have succeeded.
   */
  private FindTextEditorLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView findNext,
      @NonNull ImageView findPrevious, @NonNull TextView searchResults,
      @NonNull LinearLayout searchView) {
    this.rootView = rootView;
    this.findNext = findNext;
    this.findPrevious = findPrevious;
    this.searchResults = searchResults;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindTextEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindTextEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_text_editor_layout, parent, false);
    // A true attachToParent dereferences parent, so parent must be non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindTextEditorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. With find_next missing, the message names it even if the others
      // are absent too.
      id = R.id.find_next;
      ImageView findNext = ViewBindings.findChildViewById(rootView, id);
      if (findNext == null) {
        break missingId;
      }

      id = R.id.find_previous;
      ImageView findPrevious = ViewBindings.findChildViewById(rootView, id);
      if (findPrevious == null) {
        break missingId;
      }

      id = R.id.search_results;
      TextView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      // This is the root, not a lookup. findChildViewById searches only the root's children, so
      // the root's own search_view ID could not be found that way.
      LinearLayout searchView = (LinearLayout) rootView;

      // The root is cast twice, as the root and as searchView. A root that is not a LinearLayout
      // would already have failed at the cast above.
      return new FindTextEditorLayoutBinding((LinearLayout) rootView, findNext, findPrevious,
          searchResults, searchView);
    }
    // id holds whichever of the three child IDs failed last, and getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
