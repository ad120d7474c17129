/*
 * Exposes the grid placeholder layout: a LinearLayout root holding an ImageView. bind finds the
 * image by id and throws with its resource name if it is absent; inflate builds the layout and
 * delegates to bind.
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

public final class PlaceholderGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView holder;

  /**
   * Same object as the private root field that getRoot returns; this public field lets callers
   * reach the root under its own name.
   */
  @NonNull
  public final LinearLayout rootView;

  private PlaceholderGridBinding(@NonNull LinearLayout root, @NonNull ImageView holder,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.holder = holder;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaceholderGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.holder;
      ImageView holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new PlaceholderGridBinding((LinearLayout) rootView, holder, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaceholderGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies LayoutParams while attach stays false; the later addView
    // attaches, so attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.placeholder_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
