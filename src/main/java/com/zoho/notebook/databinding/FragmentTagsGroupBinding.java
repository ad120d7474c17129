/*
 * Gives typed access to the views of the fragment_tags_group layout under its RelativeLayout root.
 * These include a FrameLayout, a ZCustomRelativeLayout, a ZNGridView and an included toolbar
 * wrapped in its own ToolBarBinding. inflate creates the tree and hands it to bind. bind resolves
 * the children in order, passes the toolbar view to ToolBarBinding.bind, and throws naming the
 * first missing ID.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.ZCustomRelativeLayout;
import com.zoho.notebook.widgets.gridview.ZNGridView;

public final class FragmentTagsGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout maskView;

  @NonNull
  public final ZCustomRelativeLayout noResultsView;

  /**
   * Not a separate child: bind assigns the root RelativeLayout itself to this field.
   */
  @NonNull
  public final RelativeLayout snackbarPosition;

  @NonNull
  public final ZNGridView tagGridView;

  /**
   * A nested binding, built from the view with ID tagGroupToolbar, rather than a plain view.
   */
  @NonNull
  public final ToolBarBinding tagGroupToolbar;

  private FragmentTagsGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout maskView, @NonNull ZCustomRelativeLayout noResultsView,
      @NonNull RelativeLayout snackbarPosition, @NonNull ZNGridView tagGridView,
      @NonNull ToolBarBinding tagGroupToolbar) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.noResultsView = noResultsView;
    this.snackbarPosition = snackbarPosition;
    this.tagGridView = tagGridView;
    this.tagGroupToolbar = tagGroupToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tags_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagsGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mask_view;
      FrameLayout maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.noResultsView;
      ZCustomRelativeLayout noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }

      // Taken from the root by cast, so it needs no ID lookup or null check. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout snackbarPosition = (RelativeLayout) rootView;

      id = R.id.tagGridView;
      ZNGridView tagGridView = ViewBindings.findChildViewById(rootView, id);
      if (tagGridView == null) {
        break missingId;
      }

      id = R.id.tagGroupToolbar;
      // Found as a plain View and checked only for presence here. It is then handed to
      // ToolBarBinding.bind to build the nested binding.
      View tagGroupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupToolbar == null) {
        break missingId;
      }
      // If ToolBarBinding.bind throws, the exception propagates out of this method unchanged and
      // is not turned into the missing-ID message below.
      ToolBarBinding binding_tagGroupToolbar = ToolBarBinding.bind(tagGroupToolbar);

      return new FragmentTagsGroupBinding((RelativeLayout) rootView, maskView, noResultsView,
          snackbarPosition, tagGridView, binding_tagGroupToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
