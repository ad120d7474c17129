/*
 * Gives typed access to the activity_tags_info layout: a ConstraintLayout root with a required
 * FrameLayout and a toolbar view wrapped in its own ToolBarBinding. bind looks up the frame first
 * and the toolbar second, and throws on the first one absent with its resource name. Only then
 * does it cast the root and build the binding.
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

public final class ActivityTagsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding built from the view found under tagInfoToolbar; the toolbar's children are
   * reached through it.
   */
  @NonNull
  public final ToolBarBinding tagInfoToolbar;

  private ActivityTagsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ToolBarBinding tagInfoToolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tagInfoToolbar = tagInfoToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attachToRoot is false. A true
    // attachToParent then needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.activity_tags_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagsInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tagInfoToolbar;
      // Held as a plain View because it is only passed to ToolBarBinding.bind, never stored
      // directly.
      View tagInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_tagInfoToolbar = ToolBarBinding.bind(tagInfoToolbar);

      return new ActivityTagsInfoBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_tagInfoToolbar);
    }
    // Names fragmentContainer or tagInfoToolbar, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
