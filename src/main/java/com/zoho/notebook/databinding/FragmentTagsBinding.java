/*
 * Gives typed access to the views of the fragment_tags layout. Its RelativeLayout root holds a
 * ZCustomRelativeLayout, a RelativeLayout container and a FastScrollRecyclerView. inflate builds
 * the tree and calls bind, which resolves the three children in order and throws naming the first
 * missing ID. The root is stored twice, once privately and once as the public rootView field.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.zoho.notebook.R;
import com.zoho.notebook.widgets.ZCustomRelativeLayout;

public final class FragmentTagsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ZCustomRelativeLayout noTagsView;

  /**
   * Holds the layout root itself, the same object as rootLayout, because bind passes its cast root
   * local into this position.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tagsContainer;

  @NonNull
  public final FastScrollRecyclerView tagsList;

  private FragmentTagsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ZCustomRelativeLayout noTagsView, @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tagsContainer, @NonNull FastScrollRecyclerView tagsList) {
    this.rootLayout = rootLayout;
    this.noTagsView = noTagsView;
    this.rootView = rootView;
    this.tagsContainer = tagsContainer;
    this.tagsList = tagsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.noTagsView;
      ZCustomRelativeLayout noTagsView = ViewBindings.findChildViewById(rootView, id);
      if (noTagsView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no null check. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tagsContainer;
      RelativeLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tagsList;
      FastScrollRecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // The constructor's first and third parameters both receive the root. The cast argument
      // becomes the rootLayout field and the rootLayout local becomes the rootView field.
      return new FragmentTagsBinding((RelativeLayout) rootView, noTagsView, rootLayout,
          tagsContainer, tagsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
