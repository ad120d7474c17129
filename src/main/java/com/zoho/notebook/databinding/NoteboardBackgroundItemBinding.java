/*
 * Gives typed access to the three required child views of the noteboard background item layout,
 * whose root is a ConstraintLayout. inflate builds the tree from
 * R.layout.noteboard_background_item and defers to bind. bind looks up colorPanel, imageView and
 * tickContainer in that order and either constructs the holder or throws with the name of the
 * first missing ID.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class NoteboardBackgroundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView colorPanel;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final FrameLayout tickContainer;

  private NoteboardBackgroundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView colorPanel, @NonNull AppCompatImageView imageView,
      @NonNull FrameLayout tickContainer) {
    this.rootView = rootView;
    this.colorPanel = colorPanel;
    this.imageView = imageView;
    this.tickContainer = tickContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteboardBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteboardBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added
    // explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.noteboard_background_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteboardBackgroundItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried; a null lookup breaks out of this labeled block, so the throw
    // reports that ID rather than a later one.
    missingId: {
      id = R.id.colorPanel;
      CardView colorPanel = ViewBindings.findChildViewById(rootView, id);
      if (colorPanel == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tickContainer;
      FrameLayout tickContainer = ViewBindings.findChildViewById(rootView, id);
      if (tickContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all three children were found.
      return new NoteboardBackgroundItemBinding((ConstraintLayout) rootView, colorPanel, imageView,
          tickContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a holder with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
