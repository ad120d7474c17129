/*
 * Holds typed references to the views of the recipe_card layout so callers can reach them without
 * repeated id lookups. The inflate overloads build the hierarchy from a LayoutInflater and hand
 * its root to bind. bind resolves each required child by id and calls the private constructor only
 * once all are found, so every instance carries non-null references. A missing child stops binding
 * with a NullPointerException that names the missing id, and the root itself must be a
 * RelativeLayout. All fields are final and set once, so the references always point at the views
 * found at bind time.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CirclePageIndicator;
import com.zoho.notebook.widgets.checklistView.CheckListRecycleView;

/**
 * The class is final and its constructor is private, so instances come only from bind, directly or
 * through inflate.
 */
public final class RecipeCardBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * up a child, so this is never a nested view.
   */
  @NonNull
  public final RelativeLayout activityRoot;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CirclePageIndicator circleIndicator;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout copyrightContainer;

  @NonNull
  public final CustomTextView copyrightString;

  @NonNull
  public final CustomTextView idTapToUnlockView;

  @NonNull
  public final LinearLayout ingredientsContainer;

  /**
   * Declared as the app's CheckListRecycleView, so the view with this id must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CheckListRecycleView ingredientsRecyclerView;

  @NonNull
  public final CustomTextView ingredientsTitle;

  @NonNull
  public final CustomTextView licenseString;

  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final RelativeLayout lockedViewContainer;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final CoordinatorLayout noteRootContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout preparationContainer;

  @NonNull
  public final RecyclerView preparationRecyclerview;

  @NonNull
  public final CustomTextView preparationTitle;

  @NonNull
  public final CustomTextView recipeAuthor;

  @NonNull
  public final CustomTextView recipeDescription;

  @NonNull
  public final LinearLayout recipeDescriptionContainer;

  @NonNull
  public final CustomTextView recipeTitle;

  @NonNull
  public final FrameLayout reminderBottomParent;

  @NonNull
  public final RelativeLayout sourceContainer;

  @NonNull
  public final CustomTextView sourceLink;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout topViewContainer;

  /**
   * Only stores references. All checking happens in bind before this is called, so the NonNull
   * annotations hold for every argument bind passes.
   */
  private RecipeCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRoot, @NonNull AppBarLayout appbar,
      @NonNull CirclePageIndicator circleIndicator,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout copyrightContainer, @NonNull CustomTextView copyrightString,
      @NonNull CustomTextView idTapToUnlockView, @NonNull LinearLayout ingredientsContainer,
      @NonNull CheckListRecycleView ingredientsRecyclerView,
      @NonNull CustomTextView ingredientsTitle, @NonNull CustomTextView licenseString,
      @NonNull ImageView lockedView, @NonNull RelativeLayout lockedViewContainer,
      @NonNull NestedScrollView nestedScrollview,
      @NonNull CoordinatorLayout noteRootContainer, @NonNull ViewPager pager,
      @NonNull LinearLayout preparationContainer, @NonNull RecyclerView preparationRecyclerview,
      @NonNull CustomTextView preparationTitle, @NonNull CustomTextView recipeAuthor,
      @NonNull CustomTextView recipeDescription,
      @NonNull LinearLayout recipeDescriptionContainer, @NonNull CustomTextView recipeTitle,
      @NonNull FrameLayout reminderBottomParent, @NonNull RelativeLayout sourceContainer,
      @NonNull CustomTextView sourceLink, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout topViewContainer) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.appbar = appbar;
    this.circleIndicator = circleIndicator;
    this.collapsingToolbar = collapsingToolbar;
    this.copyrightContainer = copyrightContainer;
    this.copyrightString = copyrightString;
    this.idTapToUnlockView = idTapToUnlockView;
    this.ingredientsContainer = ingredientsContainer;
    this.ingredientsRecyclerView = ingredientsRecyclerView;
    this.ingredientsTitle = ingredientsTitle;
    this.licenseString = licenseString;
    this.lockedView = lockedView;
    this.lockedViewContainer = lockedViewContainer;
    this.nestedScrollview = nestedScrollview;
    this.noteRootContainer = noteRootContainer;
    this.pager = pager;
    this.preparationContainer = preparationContainer;
    this.preparationRecyclerview = preparationRecyclerview;
    this.preparationTitle = preparationTitle;
    this.recipeAuthor = recipeAuthor;
    this.recipeDescription = recipeDescription;
    this.recipeDescriptionContainer = recipeDescriptionContainer;
    this.recipeTitle = recipeTitle;
    this.reminderBottomParent = reminderBottomParent;
    this.sourceContainer = sourceContainer;
    this.sourceLink = sourceLink;
    this.toolbar = toolbar;
    this.topViewContainer = topViewContainer;
  }

  /**
   * Returns the RelativeLayout given to bind, with no further lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static RecipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the inflater uses parent only to build layout params, and
   * the root is added by hand when attachToParent is set. Parent must not be null in that case,
   * because addView is called on it directly. Either way the result goes through bind, so a layout
   * without a required child fails here.
   */
  @NonNull
  public static RecipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in a fixed order and builds the binding only if all
   * are present. Each step writes the id it is about to look up into id before the lookup, so a
   * break leaves id naming the first missing view, and views later in the order are not checked.
   * Example: if every view before toolbar is found but toolbar is not, id holds R.id.toolbar at
   * the break and the exception text ends with that id's resource name.
   */
  @NonNull
  public static RecipeCardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path,
    // with no nested ifs or flag variable.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view exception.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      id = R.id.appbar;
      // findChildViewById returns null when no view with this id is found under rootView. Its
      // generic result is cast to the declared type at the assignment, so a view of another class
      // with this id throws ClassCastException here.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      CirclePageIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.copyright_container;
      LinearLayout copyrightContainer = ViewBindings.findChildViewById(rootView, id);
      if (copyrightContainer == null) {
        break missingId;
      }

      id = R.id.copyright_string;
      CustomTextView copyrightString = ViewBindings.findChildViewById(rootView, id);
      if (copyrightString == null) {
        break missingId;
      }

      id = R.id.id_tap_to_unlock_view;
      CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (idTapToUnlockView == null) {
        break missingId;
      }

      id = R.id.ingredients_container;
      LinearLayout ingredientsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsContainer == null) {
        break missingId;
      }

      id = R.id.ingredients_recycler_view;
      CheckListRecycleView ingredientsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsRecyclerView == null) {
        break missingId;
      }

      id = R.id.ingredients_title;
      CustomTextView ingredientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsTitle == null) {
        break missingId;
      }

      id = R.id.license_string;
      CustomTextView licenseString = ViewBindings.findChildViewById(rootView, id);
      if (licenseString == null) {
        break missingId;
      }

      id = R.id.locked_view;
      ImageView lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.locked_view_container;
      RelativeLayout lockedViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockedViewContainer == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.note_root_container;
      CoordinatorLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteRootContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.preparation_container;
      LinearLayout preparationContainer = ViewBindings.findChildViewById(rootView, id);
      if (preparationContainer == null) {
        break missingId;
      }

      id = R.id.preparation_recyclerview;
      RecyclerView preparationRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (preparationRecyclerview == null) {
        break missingId;
      }

      id = R.id.preparation_title;
      CustomTextView preparationTitle = ViewBindings.findChildViewById(rootView, id);
      if (preparationTitle == null) {
        break missingId;
      }

      id = R.id.recipe_author;
      CustomTextView recipeAuthor = ViewBindings.findChildViewById(rootView, id);
      if (recipeAuthor == null) {
        break missingId;
      }

      id = R.id.recipe_description;
      CustomTextView recipeDescription = ViewBindings.findChildViewById(rootView, id);
      if (recipeDescription == null) {
        break missingId;
      }

      id = R.id.recipe_description_container;
      LinearLayout recipeDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (recipeDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.recipe_title;
      CustomTextView recipeTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipeTitle == null) {
        break missingId;
      }

      id = R.id.reminder_bottom_parent;
      FrameLayout reminderBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (reminderBottomParent == null) {
        break missingId;
      }

      id = R.id.source_container;
      RelativeLayout sourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (sourceContainer == null) {
        break missingId;
      }

      id = R.id.source_link;
      CustomTextView sourceLink = ViewBindings.findChildViewById(rootView, id);
      if (sourceLink == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 27 child lookups
      // succeeded.
      id = R.id.top_view_container;
      RelativeLayout topViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (topViewContainer == null) {
        break missingId;
      }

      // rootView is cast again for the private field. It is the same object already held in
      // activityRoot, so the constructor receives that view twice.
      return new RecipeCardBinding((RelativeLayout) rootView, activityRoot, appbar, circleIndicator,
          collapsingToolbar, copyrightContainer, copyrightString, idTapToUnlockView,
          ingredientsContainer, ingredientsRecyclerView, ingredientsTitle, licenseString, lockedView,
          lockedViewContainer, nestedScrollview, noteRootContainer, pager, preparationContainer,
          preparationRecyclerview, preparationTitle, recipeAuthor, recipeDescription,
          recipeDescriptionContainer, recipeTitle, reminderBottomParent, sourceContainer,
          sourceLink, toolbar, topViewContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it. It
    // carries only the first missing id, not a full list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
