/*
 * Binds the filters_noteboards_layout, a ConstraintLayout root holding a divider, a close button,
 * a filter image, a container and two text views. Callers either inflate through this class or
 * pass an already inflated root to bind. bind checks the six children in order and builds the
 * binding only when all are present, and otherwise throws a NullPointerException that names the
 * first missing ID.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class FiltersNoteboardsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View field, so the divider lookup cannot fail on its class, only on a missing ID.
   */
  @NonNull
  public final View divider;

  /**
   * Typed ImageButton, so the view with the filter_close ID has to be an ImageButton or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageButton filterClose;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final LinearLayout filterLayoutContainer;

  @NonNull
  public final TextView filterText1;

  @NonNull
  public final TextView filterText2;

  /**
   * Private; bind is the only caller and passes only views it has confirmed to be non-null.
   */
  private FiltersNoteboardsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageButton filterClose, @NonNull ImageView filterImage,
      @NonNull LinearLayout filterLayoutContainer, @NonNull TextView filterText1,
      @NonNull TextView filterText2) {
    this.rootView = rootView;
    this.divider = divider;
    this.filterClose = filterClose;
    this.filterImage = filterImage;
    this.filterLayoutContainer = filterLayoutContainer;
    this.filterText1 = filterText1;
    this.filterText2 = filterText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersNoteboardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersNoteboardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked for, is done by the addView call
    // below.
    View root = inflater.inflate(R.layout.filters_noteboards_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it needs parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersNoteboardsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out to the throw after this block, with id still set to that
    // lookup's ID.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_close;
      ImageButton filterClose = ViewBindings.findChildViewById(rootView, id);
      if (filterClose == null) {
        break missingId;
      }

      id = R.id.filter_image;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filter_layout_container;
      LinearLayout filterLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterLayoutContainer == null) {
        break missingId;
      }

      // The resource names use underscores (filter_text_1) while the fields drop them
      // (filterText1), so an error message shows the underscored form.
      id = R.id.filter_text_1;
      TextView filterText1 = ViewBindings.findChildViewById(rootView, id);
      if (filterText1 == null) {
        break missingId;
      }

      id = R.id.filter_text_2;
      TextView filterText2 = ViewBindings.findChildViewById(rootView, id);
      if (filterText2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root class throws a
      // ClassCastException.
      return new FiltersNoteboardsLayoutBinding((ConstraintLayout) rootView, divider, filterClose,
          filterImage, filterLayoutContainer, filterText1, filterText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
