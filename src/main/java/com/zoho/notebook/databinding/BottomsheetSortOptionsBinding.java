/*
 * Wraps bottomsheet_sort_options, a ConstraintLayout holding a caption, a done text view and a
 * FrameLayout container. The three-argument inflate feeds its root into bind, which looks up
 * caption, done and frame_container in that order. bind builds the binding only if none is
 * missing; otherwise it throws with the first absent ID's name.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class BottomsheetSortOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView caption;

  @NonNull
  public final CustomTextView done;

  @NonNull
  public final FrameLayout frameContainer;

  private BottomsheetSortOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView caption, @NonNull CustomTextView done,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.caption = caption;
    this.done = done;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSortOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSortOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the layout's root rather than the parent;
    // addView below attaches it only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.bottomsheet_sort_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSortOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.caption;
      CustomTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.done;
      CustomTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The ID here must name a FrameLayout in this layout; a view of another type with this ID
      // fails the cast on assignment instead of taking the missing-view path.
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      return new BottomsheetSortOptionsBinding((ConstraintLayout) rootView, caption, done,
          frameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
