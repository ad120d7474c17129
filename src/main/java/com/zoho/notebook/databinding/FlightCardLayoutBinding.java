/*
 * Binds the flight card layout: a RelativeLayout root with a page indicator, a ViewPager, lock
 * overlay views and a CoordinatorLayout. bind looks up six children in order and takes the root
 * itself as container. It builds the binding only if every lookup succeeds and otherwise throws
 * with the first missing id. Both inflate overloads end in bind, so every path shares these
 * checks.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CirclePageIndicator;

public final class FlightCardLayoutBinding implements ViewBinding {
  /**
   * Same object as container; both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CirclePageIndicator circlePagerIndicator;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewPager flightDetailsViewpager;

  @NonNull
  public final CustomTextView idTapToUnlockView;

  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final RelativeLayout lockedViewContainer;

  @NonNull
  public final CoordinatorLayout noteRootContainer;

  private FlightCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CirclePageIndicator circlePagerIndicator, @NonNull RelativeLayout container,
      @NonNull ViewPager flightDetailsViewpager, @NonNull CustomTextView idTapToUnlockView,
      @NonNull ImageView lockedView, @NonNull RelativeLayout lockedViewContainer,
      @NonNull CoordinatorLayout noteRootContainer) {
    this.rootView = rootView;
    this.circlePagerIndicator = circlePagerIndicator;
    this.container = container;
    this.flightDetailsViewpager = flightDetailsViewpager;
    this.idTapToUnlockView = idTapToUnlockView;
    this.lockedView = lockedView;
    this.lockedViewContainer = lockedViewContainer;
    this.noteRootContainer = noteRootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; addView below runs only when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.flight_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run from circle_pager_indicator to note_root_container; with locked_view and
    // note_root_container both absent, only locked_view is named.
    missingId: {
      id = R.id.circle_pager_indicator;
      CirclePageIndicator circlePagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circlePagerIndicator == null) {
        break missingId;
      }

      // container is the root, obtained by cast rather than lookup, so it is never reported
      // missing; a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.flight_details_viewpager;
      ViewPager flightDetailsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsViewpager == null) {
        break missingId;
      }

      id = R.id.id_tap_to_unlock_view;
      CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (idTapToUnlockView == null) {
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
      CoordinatorLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteRootContainer == null) {
        break missingId;
      }

      // Reached once all six lookups succeed; rootView and container receive the same view.
      return new FlightCardLayoutBinding((RelativeLayout) rootView, circlePagerIndicator, container,
          flightDetailsViewpager, idTapToUnlockView, lockedView, lockedViewContainer,
          noteRootContainer);
    }
    // For example, the message ends in com.zoho.notebook:id/locked_view_container when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
