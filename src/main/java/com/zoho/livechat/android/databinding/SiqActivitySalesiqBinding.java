/*
 * Holds typed references to the views of the siq_activity_salesiq layout so callers can reach them
 * without repeated ID lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by ID, stops at the first one that is absent and throws,
 * and otherwise passes every view to the private constructor. All fields are final and set once,
 * and the root is reached through getRoot.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import com.zoho.livechat.android.ui.customviews.CustomViewPager;

public final class SiqActivitySalesiqBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout childLayout;

  /**
   * Not looked up by ID: bind casts the root itself to fill this field, so it is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout siqAppBarLayout;

  @NonNull
  public final View siqBottomNavigationSeparator;

  @NonNull
  public final View siqBottomTabSeparator;

  @NonNull
  public final ProgressBar siqConversationsProgressBar;

  @NonNull
  public final View siqConversationsScrimView;

  @NonNull
  public final MobilistenToggleFAB siqFabContainer;

  @NonNull
  public final FragmentContainerView siqFragmentContainerView;

  @NonNull
  public final MaterialToolbar siqLiveChatToolbar;

  @NonNull
  public final TextView siqOfflineMessage;

  @NonNull
  public final TabLayout siqTabview;

  @NonNull
  public final View siqToolbarSeparator;

  @NonNull
  public final Barrier siqTopBarrier;

  @NonNull
  public final CustomViewPager siqViewpager;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private SiqActivitySalesiqBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout childLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppBarLayout siqAppBarLayout, @NonNull View siqBottomNavigationSeparator,
      @NonNull View siqBottomTabSeparator, @NonNull ProgressBar siqConversationsProgressBar,
      @NonNull View siqConversationsScrimView, @NonNull MobilistenToggleFAB siqFabContainer,
      @NonNull FragmentContainerView siqFragmentContainerView,
      @NonNull MaterialToolbar siqLiveChatToolbar, @NonNull TextView siqOfflineMessage,
      @NonNull TabLayout siqTabview, @NonNull View siqToolbarSeparator,
      @NonNull Barrier siqTopBarrier, @NonNull CustomViewPager siqViewpager) {
    this.rootView = rootView;
    this.childLayout = childLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.siqAppBarLayout = siqAppBarLayout;
    this.siqBottomNavigationSeparator = siqBottomNavigationSeparator;
    this.siqBottomTabSeparator = siqBottomTabSeparator;
    this.siqConversationsProgressBar = siqConversationsProgressBar;
    this.siqConversationsScrimView = siqConversationsScrimView;
    this.siqFabContainer = siqFabContainer;
    this.siqFragmentContainerView = siqFragmentContainerView;
    this.siqLiveChatToolbar = siqLiveChatToolbar;
    this.siqOfflineMessage = siqOfflineMessage;
    this.siqTabview = siqTabview;
    this.siqToolbarSeparator = siqToolbarSeparator;
    this.siqTopBarrier = siqTopBarrier;
    this.siqViewpager = siqViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqActivitySalesiqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqActivitySalesiqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens in the next step, as attachToParent decides. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.siq_activity_salesiq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqActivitySalesiqBinding bind(@NonNull View rootView) {
    // Holds the ID being checked. When a lookup returns null, the break leaves the labelled block
    // with id still naming that view, so the error below reports it.
    int id;
    missingId: {
      // Each lookup searches the root's descendants through ViewBindings.findChildViewById. A view
      // with the right ID but a different type fails the cast with ClassCastException and never
      // reaches the null check.
      id = R.id.child_layout;
      ConstraintLayout childLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      // The root itself fills this role, so it is cast rather than looked up; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.siq_app_bar_layout;
      AppBarLayout siqAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqAppBarLayout == null) {
        break missingId;
      }

      // The checks run in a fixed order and each is independent, so the order only decides which
      // ID is reported when several are absent. For example, if siq_tabview and siq_viewpager are
      // both missing, the exception names siq_tabview because it is checked first.
      id = R.id.siq_bottom_navigation_separator;
      View siqBottomNavigationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (siqBottomNavigationSeparator == null) {
        break missingId;
      }

      id = R.id.siq_bottom_tab_separator;
      View siqBottomTabSeparator = ViewBindings.findChildViewById(rootView, id);
      if (siqBottomTabSeparator == null) {
        break missingId;
      }

      id = R.id.siq_conversations_progress_bar;
      ProgressBar siqConversationsProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (siqConversationsProgressBar == null) {
        break missingId;
      }

      id = R.id.siq_conversations_scrim_view;
      View siqConversationsScrimView = ViewBindings.findChildViewById(rootView, id);
      if (siqConversationsScrimView == null) {
        break missingId;
      }

      id = R.id.siq_fab_container;
      MobilistenToggleFAB siqFabContainer = (MobilistenToggleFAB) ViewBindings.findChildViewById(rootView, id);
      if (siqFabContainer == null) {
        break missingId;
      }

      id = R.id.siq_fragment_container_view;
      FragmentContainerView siqFragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (siqFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.siq_live_chat_toolbar;
      MaterialToolbar siqLiveChatToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (siqLiveChatToolbar == null) {
        break missingId;
      }

      id = R.id.siq_offline_message;
      TextView siqOfflineMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqOfflineMessage == null) {
        break missingId;
      }

      id = R.id.siq_tabview;
      TabLayout siqTabview = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqTabview == null) {
        break missingId;
      }

      id = R.id.siq_toolbar_separator;
      View siqToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (siqToolbarSeparator == null) {
        break missingId;
      }

      id = R.id.siq_top_barrier;
      Barrier siqTopBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (siqTopBarrier == null) {
        break missingId;
      }

      id = R.id.siq_viewpager;
      CustomViewPager siqViewpager = (CustomViewPager) ViewBindings.findChildViewById(rootView, id);
      if (siqViewpager == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed, so every constructor argument is
      // non-null. rootView is cast again here and is the same object passed as coordinatorLayout.
      return new SiqActivitySalesiqBinding((CoordinatorLayout) rootView, childLayout,
          coordinatorLayout, siqAppBarLayout, siqBottomNavigationSeparator, siqBottomTabSeparator,
          siqConversationsProgressBar, siqConversationsScrimView, siqFabContainer,
          siqFragmentContainerView, siqLiveChatToolbar, siqOfflineMessage, siqTabview,
          siqToolbarSeparator, siqTopBarrier, siqViewpager);
    }
    // getResourceName turns the integer ID into its package:type/entry form, for example ending in
    // id/siq_offline_message when that view is absent. It is called only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
