/*
 * Holds typed references to the views of the tags search layout, whose root is a ConstraintLayout.
 * Both inflate overloads end in bind, which looks up five child views by id in a fixed order and
 * fails on the first one that is absent. The resulting object only stores what bind found and
 * returns the root through getRoot. The fields never change after construction, so one instance
 * serves for as long as the views live.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FragmentTagsSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView noTagsView;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final AppBarLayout tagsSearchToolbar;

  @NonNull
  public final Toolbar tagsToolBar;

  /**
   * Private, so bind is the only way to get an instance, and bind reaches this call only after
   * every lookup returned non-null.
   */
  private FragmentTagsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView noTagsView, @NonNull FrameLayout searchContainer,
      @NonNull RecyclerView searchList, @NonNull AppBarLayout tagsSearchToolbar,
      @NonNull Toolbar tagsToolBar) {
    this.rootView = rootView;
    this.noTagsView = noTagsView;
    this.searchContainer = searchContainer;
    this.searchList = searchList;
    this.tagsSearchToolbar = tagsSearchToolbar;
    this.tagsToolBar = tagsToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no parent to build layout
    // parameters from, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view itself when asked, while the parent
    // still lets the inflater build layout parameters for the root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tags_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagsSearchBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.noTagsView;
      CustomTextView noTagsView = ViewBindings.findChildViewById(rootView, id);
      if (noTagsView == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchList;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.tags_search_toolbar;
      AppBarLayout tagsSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tagsSearchToolbar == null) {
        break missingId;
      }

      id = R.id.tags_tool_bar;
      Toolbar tagsToolBar = ViewBindings.findChildViewById(rootView, id);
      if (tagsToolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, because
      // the id lookups above never check the root's own type.
      return new FragmentTagsSearchBinding((ConstraintLayout) rootView, noTagsView, searchContainer,
          searchList, tagsSearchToolbar, tagsToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
