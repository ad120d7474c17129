/*
 * Gives typed access to the undo, redo and rotate image views of the sketch controls layout, whose
 * root is a RelativeLayout. inflate builds R.layout.sketch_controls_layout and passes the root to
 * bind. bind requires all three ids, checks them in the order redo, rotate, undo, and throws a
 * NullPointerException naming the first missing one before any binding is made.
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

public final class SketchControlsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView redo;

  @NonNull
  public final ImageView rotate;

  @NonNull
  public final ImageView undo;

  private SketchControlsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView redo,
      @NonNull ImageView rotate, @NonNull ImageView undo) {
    this.rootView = rootView;
    this.redo = redo;
    this.rotate = rotate;
    this.undo = undo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SketchControlsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SketchControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. Attaching is done separately so the result
    // is always bound to the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sketch_controls_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SketchControlsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the missing view. If both rotate and
    // undo are absent, only rotate is reported.
    missingId: {
      id = R.id.redo;
      ImageView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.rotate;
      ImageView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.undo;
      ImageView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // All three views were found; the root must be a RelativeLayout or this cast fails.
      return new SketchControlsLayoutBinding((RelativeLayout) rootView, redo, rotate, undo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
