/*
 * Wraps the image-viewing layout in an object holding typed references to thirteen descendant
 * views, plus the RelativeLayout root under both getRoot and rlMainlayout, so callers need no
 * repeated findViewById calls. Both inflate overloads inflate the layout and then call bind; a
 * root inflated elsewhere can go straight to bind. bind resolves every required view once, in a
 * fixed order, and throws a NullPointerException naming the first id it cannot find. All fields
 * are final, so the references never change after construction.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CirclePageIndicator;
import com.zoho.notebook.widgets.IconPageIndicator;

public final class ViewImageFragmentBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout; bind also stores this same object in rlMainlayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CirclePageIndicator circleIndicator;

  @NonNull
  public final CustomTextView idTapToUnlockView;

  @NonNull
  public final FrameLayout imageGridContainer;

  @NonNull
  public final RecyclerView imageGridView;

  @NonNull
  public final ViewPager2 imageNoteViewPager;

  @NonNull
  public final BottomNavigationView imageOptions;

  @NonNull
  public final IconPageIndicator indicator;

  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final RelativeLayout lockedViewContainer;

  @NonNull
  public final RelativeLayout noteRootContainer;

  @NonNull
  public final FrameLayout pagerContainer;

  @NonNull
  public final FrameLayout reminderContainer;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlMainlayout;

  @NonNull
  public final FrameLayout topbar;

  /**
   * Private, so instances come only from bind, which checks every looked-up view for null before
   * calling this.
   */
  private ViewImageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CirclePageIndicator circleIndicator, @NonNull CustomTextView idTapToUnlockView,
      @NonNull FrameLayout imageGridContainer, @NonNull RecyclerView imageGridView,
      @NonNull ViewPager2 imageNoteViewPager, @NonNull BottomNavigationView imageOptions,
      @NonNull IconPageIndicator indicator, @NonNull ImageView lockedView,
      @NonNull RelativeLayout lockedViewContainer, @NonNull RelativeLayout noteRootContainer,
      @NonNull FrameLayout pagerContainer, @NonNull FrameLayout reminderContainer,
      @NonNull RelativeLayout rlMainlayout, @NonNull FrameLayout topbar) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.idTapToUnlockView = idTapToUnlockView;
    this.imageGridContainer = imageGridContainer;
    this.imageGridView = imageGridView;
    this.imageNoteViewPager = imageNoteViewPager;
    this.imageOptions = imageOptions;
    this.indicator = indicator;
    this.lockedView = lockedView;
    this.lockedViewContainer = lockedViewContainer;
    this.noteRootContainer = noteRootContainer;
    this.pagerContainer = pagerContainer;
    this.reminderContainer = reminderContainer;
    this.rlMainlayout = rlMainlayout;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the inflater builds no layout params from a
   * container for the root; use the three-argument overload when the eventual parent is known.
   */
  @NonNull
  public static ViewImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and then adds the root with addView, so bind sees the
   * same root either way. Passing parent still lets the inflater build layout params of the
   * parent's type. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ViewImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before its lookup, so a break leaves id holding the one that was not
   * found. For example, if image_note_view_pager is absent, the first four lookups succeed, id
   * equals R.id.image_note_view_pager at the break, and the exception message names that resource.
   * A view found under the right id but of another widget type fails with ClassCastException at
   * its assignment.
   */
  @NonNull
  public static ViewImageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.circle_indicator;
      CirclePageIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.id_tap_to_unlock_view;
      CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (idTapToUnlockView == null) {
        break missingId;
      }

      id = R.id.imageGridContainer;
      FrameLayout imageGridContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageGridContainer == null) {
        break missingId;
      }

      id = R.id.imageGridView;
      RecyclerView imageGridView = ViewBindings.findChildViewById(rootView, id);
      if (imageGridView == null) {
        break missingId;
      }

      id = R.id.image_note_view_pager;
      ViewPager2 imageNoteViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageNoteViewPager == null) {
        break missingId;
      }

      id = R.id.imageOptions;
      BottomNavigationView imageOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageOptions == null) {
        break missingId;
      }

      id = R.id.indicator;
      IconPageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      id = R.id.note_root_container;
      RelativeLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteRootContainer == null) {
        break missingId;
      }

      id = R.id.pagerContainer;
      FrameLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.reminderContainer;
      FrameLayout reminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderContainer == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root cannot be found by id and is
      // taken by cast instead; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlMainlayout = (RelativeLayout) rootView;

      id = R.id.topbar;
      FrameLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      return new ViewImageFragmentBinding((RelativeLayout) rootView, circleIndicator,
          idTapToUnlockView, imageGridContainer, imageGridView, imageNoteViewPager, imageOptions,
          indicator, lockedView, lockedViewContainer, noteRootContainer, pagerContainer,
          reminderContainer, rlMainlayout, topbar);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
