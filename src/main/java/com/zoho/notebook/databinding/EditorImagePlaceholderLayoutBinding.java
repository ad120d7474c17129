/*
 * Wraps the editor's image placeholder layout, giving typed access to its root, icon and text
 * views. inflate inflates the layout and delegates to bind. bind takes the container straight from
 * the root and looks up the other two views, throwing on the first that is absent.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class EditorImagePlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView. Both fields refer to one view, so changes made through either are
   * visible through the other.
   */
  @NonNull
  public final RelativeLayout placeholderContainer;

  @NonNull
  public final ImageView placeholderIcn;

  @NonNull
  public final CustomTextView placeholderTxt;

  private EditorImagePlaceholderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout placeholderContainer, @NonNull ImageView placeholderIcn,
      @NonNull CustomTextView placeholderTxt) {
    this.rootView = rootView;
    this.placeholderContainer = placeholderContainer;
    this.placeholderIcn = placeholderIcn;
    this.placeholderTxt = placeholderTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorImagePlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorImagePlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editor_image_placeholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorImagePlaceholderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the placeholder container
      RelativeLayout placeholderContainer = (RelativeLayout) rootView;

      // findChildViewById searches below the root, which is why the container is taken by casting
      // instead of by lookup. Only the icon and text can trigger the missing-view error.
      id = R.id.placeholderIcn;
      ImageView placeholderIcn = ViewBindings.findChildViewById(rootView, id);
      if (placeholderIcn == null) {
        break missingId;
      }

      id = R.id.placeholderTxt;
      CustomTextView placeholderTxt = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTxt == null) {
        break missingId;
      }

      // The cast is repeated for the root argument. Both casts hit the same view, so a
      // non-RelativeLayout root fails at the first cast, before any lookup.
      return new EditorImagePlaceholderLayoutBinding((RelativeLayout) rootView, placeholderContainer,
          placeholderIcn, placeholderTxt);
    }
    // id holds whichever of the two lookups failed, so the message names the icon or the text
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
