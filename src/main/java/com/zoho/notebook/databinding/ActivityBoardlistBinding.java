/*
 * Binds the board-list screen layout to typed fields so callers reach its views without repeated
 * lookups. The static inflate methods build the layout and pass it to bind. bind finds each
 * required child by id, builds a nested ToolBarBinding for the included toolbar, and fills an
 * immutable instance through the private constructor. If any required child is absent, it reports
 * that child's resource name in a NullPointerException. Every reference is fixed at construction,
 * so one instance stays tied to one inflated view tree.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.notebook.R;
import com.zoho.notebook.noteboards.dragboardview.DragBoardView;

public final class ActivityBoardlistBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the passed root to
   * RelativeLayout, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton addListButton;

  @NonNull
  public final MaterialButton bookmarksButton;

  @NonNull
  public final LinearLayout btnSetFive;

  @NonNull
  public final LinearLayout btnSetFour;

  @NonNull
  public final LinearLayout btnSetOne;

  @NonNull
  public final LinearLayout btnSetThree;

  @NonNull
  public final LinearLayout btnSetTwo;

  @NonNull
  public final MaterialButton checklistButton;

  @NonNull
  public final MaterialButton favoritesButton;

  @NonNull
  public final MaterialButton filesButton;

  @NonNull
  public final RelativeLayout filtersContainer;

  @NonNull
  public final ConstraintLayout filtersLayout;

  /**
   * Found by id like the other children; its type must match the view declared in the layout, or
   * the generic lookup fails with a ClassCastException at assignment.
   */
  @NonNull
  public final DragBoardView layoutMain;

  @NonNull
  public final MaterialButton photosButton;

  @NonNull
  public final MaterialButton recentsButton;

  @NonNull
  public final MaterialButton recordingsButton;

  @NonNull
  public final MaterialButton remindersButton;

  @NonNull
  public final MaterialButton showMoreButton;

  @NonNull
  public final MaterialButton sketchButton;

  /**
   * Holds a nested binding rather than a raw view, so callers reach toolbar children through
   * toolBarLayout's own fields.
   */
  @NonNull
  public final ToolBarBinding toolBarLayout;

  @NonNull
  public final TextView tvFilters;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityBoardlistBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addListButton, @NonNull MaterialButton bookmarksButton,
      @NonNull LinearLayout btnSetFive, @NonNull LinearLayout btnSetFour,
      @NonNull LinearLayout btnSetOne, @NonNull LinearLayout btnSetThree,
      @NonNull LinearLayout btnSetTwo, @NonNull MaterialButton checklistButton,
      @NonNull MaterialButton favoritesButton, @NonNull MaterialButton filesButton,
      @NonNull RelativeLayout filtersContainer, @NonNull ConstraintLayout filtersLayout,
      @NonNull DragBoardView layoutMain, @NonNull MaterialButton photosButton,
      @NonNull MaterialButton recentsButton, @NonNull MaterialButton recordingsButton,
      @NonNull MaterialButton remindersButton, @NonNull MaterialButton showMoreButton,
      @NonNull MaterialButton sketchButton, @NonNull ToolBarBinding toolBarLayout,
      @NonNull TextView tvFilters) {
    this.rootView = rootView;
    this.addListButton = addListButton;
    this.bookmarksButton = bookmarksButton;
    this.btnSetFive = btnSetFive;
    this.btnSetFour = btnSetFour;
    this.btnSetOne = btnSetOne;
    this.btnSetThree = btnSetThree;
    this.btnSetTwo = btnSetTwo;
    this.checklistButton = checklistButton;
    this.favoritesButton = favoritesButton;
    this.filesButton = filesButton;
    this.filtersContainer = filtersContainer;
    this.filtersLayout = filtersLayout;
    this.layoutMain = layoutMain;
    this.photosButton = photosButton;
    this.recentsButton = recentsButton;
    this.recordingsButton = recordingsButton;
    this.remindersButton = remindersButton;
    this.showMoreButton = showMoreButton;
    this.sketchButton = sketchButton;
    this.toolBarLayout = toolBarLayout;
    this.tvFilters = tvFilters;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the view is created detached and callers attach it
   * themselves, for example through setContentView.
   */
  @NonNull
  public static ActivityBoardlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoardlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // parameters and the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_boardlist, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation, which needs a non-null parent whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated instance of this layout, such as a view created by the
   * framework, not only on views from inflate.
   */
  @NonNull
  public static ActivityBoardlistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id holds the child currently looked up, so after a break it still names the first missing
    // view in lookup order; a later missing view is never reported.
    missingId: {
      // For example, if addListButton is absent, the break leaves id at R.id.addListButton and the
      // message ends with that resource's name in package:type/entry form.
      id = R.id.addListButton;
      MaterialButton addListButton = ViewBindings.findChildViewById(rootView, id);
      if (addListButton == null) {
        break missingId;
      }

      id = R.id.bookmarksButton;
      MaterialButton bookmarksButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksButton == null) {
        break missingId;
      }

      id = R.id.btn_set_five;
      LinearLayout btnSetFive = ViewBindings.findChildViewById(rootView, id);
      if (btnSetFive == null) {
        break missingId;
      }

      id = R.id.btn_set_four;
      LinearLayout btnSetFour = ViewBindings.findChildViewById(rootView, id);
      if (btnSetFour == null) {
        break missingId;
      }

      id = R.id.btn_set_one;
      LinearLayout btnSetOne = ViewBindings.findChildViewById(rootView, id);
      if (btnSetOne == null) {
        break missingId;
      }

      id = R.id.btn_set_three;
      LinearLayout btnSetThree = ViewBindings.findChildViewById(rootView, id);
      if (btnSetThree == null) {
        break missingId;
      }

      id = R.id.btn_set_two;
      LinearLayout btnSetTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnSetTwo == null) {
        break missingId;
      }

      id = R.id.checklistButton;
      MaterialButton checklistButton = ViewBindings.findChildViewById(rootView, id);
      if (checklistButton == null) {
        break missingId;
      }

      id = R.id.favoritesButton;
      MaterialButton favoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButton == null) {
        break missingId;
      }

      id = R.id.filesButton;
      MaterialButton filesButton = ViewBindings.findChildViewById(rootView, id);
      if (filesButton == null) {
        break missingId;
      }

      id = R.id.filters_container;
      RelativeLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.filters_layout;
      ConstraintLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.layout_main;
      DragBoardView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.photosButton;
      MaterialButton photosButton = ViewBindings.findChildViewById(rootView, id);
      if (photosButton == null) {
        break missingId;
      }

      id = R.id.recentsButton;
      MaterialButton recentsButton = ViewBindings.findChildViewById(rootView, id);
      if (recentsButton == null) {
        break missingId;
      }

      id = R.id.recordingsButton;
      MaterialButton recordingsButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingsButton == null) {
        break missingId;
      }

      id = R.id.remindersButton;
      MaterialButton remindersButton = ViewBindings.findChildViewById(rootView, id);
      if (remindersButton == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      MaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.sketchButton;
      MaterialButton sketchButton = ViewBindings.findChildViewById(rootView, id);
      if (sketchButton == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      // Looked up as a plain View because the toolbar is an included layout whose root is wrapped
      // by ToolBarBinding.
      View toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }
      // Binds the toolbar only after its null check, so ToolBarBinding.bind never receives null;
      // any failure inside it is raised from that call.
      ToolBarBinding binding_toolBarLayout = ToolBarBinding.bind(toolBarLayout);

      id = R.id.tv_filters;
      TextView tvFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvFilters == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so no field of the new instance is null.
      return new ActivityBoardlistBinding((RelativeLayout) rootView, addListButton, bookmarksButton,
          btnSetFive, btnSetFour, btnSetOne, btnSetThree, btnSetTwo, checklistButton,
          favoritesButton, filesButton, filtersContainer, filtersLayout, layoutMain, photosButton,
          recentsButton, recordingsButton, remindersButton, showMoreButton, sketchButton,
          binding_toolBarLayout, tvFilters);
    }
    // Resolves the numeric id to its resource name only on failure, keeping the lookup off the
    // successful path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
