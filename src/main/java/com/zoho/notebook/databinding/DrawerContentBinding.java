/*
 * Wraps the navigation drawer's RelativeLayout root and gives typed fields for its twelve
 * looked-up children: the accounts pane with its sign-in and create-account texts, the
 * NavigationView, a spacer, and the sync pane with its button, image, texts and divider. bind
 * resolves each child by id in a fixed sequence and returns an instance only if all twelve are
 * present. Otherwise it throws a NullPointerException naming the first missing id. inflate builds
 * the tree from R.layout.drawer_content and passes it straight to bind, so no field is null on a
 * constructed instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class DrawerContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout accountsPane;

  @NonNull
  public final CustomTextView createAccount;

  /**
   * Typed as the Material NavigationView, so if the view carrying this id is some other type, the
   * assignment in bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final NavigationView drawerView;

  @NonNull
  public final FrameLayout emptySpacer;

  @NonNull
  public final CustomTextView lastSyncTime;

  @NonNull
  public final CustomTextView signIn;

  @NonNull
  public final RelativeLayout syncBtn;

  @NonNull
  public final ImageView syncImg;

  @NonNull
  public final CustomTextView syncNow;

  @NonNull
  public final FrameLayout syncNowDivider;

  @NonNull
  public final RelativeLayout syncPane;

  @NonNull
  public final LinearLayout syncPaneContainer;

  /**
   * Argument order must match bind's call. Several parameters share a type (four CustomTextViews,
   * three RelativeLayouts besides the root, two FrameLayouts), so swapping two of them would still
   * compile but bind the wrong views to the fields.
   */
  private DrawerContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountsPane, @NonNull CustomTextView createAccount,
      @NonNull NavigationView drawerView, @NonNull FrameLayout emptySpacer,
      @NonNull CustomTextView lastSyncTime, @NonNull CustomTextView signIn,
      @NonNull RelativeLayout syncBtn, @NonNull ImageView syncImg, @NonNull CustomTextView syncNow,
      @NonNull FrameLayout syncNowDivider, @NonNull RelativeLayout syncPane,
      @NonNull LinearLayout syncPaneContainer) {
    this.rootView = rootView;
    this.accountsPane = accountsPane;
    this.createAccount = createAccount;
    this.drawerView = drawerView;
    this.emptySpacer = emptySpacer;
    this.lastSyncTime = lastSyncTime;
    this.signIn = signIn;
    this.syncBtn = syncBtn;
    this.syncImg = syncImg;
    this.syncNow = syncNow;
    this.syncNowDivider = syncNowDivider;
    this.syncPane = syncPane;
    this.syncPaneContainer = syncPaneContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The drawer comes back detached, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here. If attachToParent is true with a null
    // parent, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.drawer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Lookups run in alphabetical order from accounts_pane to sync_pane_container. The first
    // absent one ends the block, and its id is the one reported.
    missingId: {
      id = R.id.accounts_pane;
      RelativeLayout accountsPane = ViewBindings.findChildViewById(rootView, id);
      if (accountsPane == null) {
        break missingId;
      }

      id = R.id.create_account;
      CustomTextView createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.drawer_view;
      NavigationView drawerView = ViewBindings.findChildViewById(rootView, id);
      if (drawerView == null) {
        break missingId;
      }

      id = R.id.empty_spacer;
      FrameLayout emptySpacer = ViewBindings.findChildViewById(rootView, id);
      if (emptySpacer == null) {
        break missingId;
      }

      id = R.id.last_sync_time;
      CustomTextView lastSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncTime == null) {
        break missingId;
      }

      id = R.id.sign_in;
      CustomTextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree below rootView, so it does not matter to bind how
      // deeply the sync views sit inside sync_pane or sync_pane_container.
      id = R.id.sync_btn;
      RelativeLayout syncBtn = ViewBindings.findChildViewById(rootView, id);
      if (syncBtn == null) {
        break missingId;
      }

      id = R.id.sync_img;
      ImageView syncImg = ViewBindings.findChildViewById(rootView, id);
      if (syncImg == null) {
        break missingId;
      }

      id = R.id.sync_now;
      CustomTextView syncNow = ViewBindings.findChildViewById(rootView, id);
      if (syncNow == null) {
        break missingId;
      }

      id = R.id.sync_now_divider;
      FrameLayout syncNowDivider = ViewBindings.findChildViewById(rootView, id);
      if (syncNowDivider == null) {
        break missingId;
      }

      id = R.id.sync_pane;
      RelativeLayout syncPane = ViewBindings.findChildViewById(rootView, id);
      if (syncPane == null) {
        break missingId;
      }

      id = R.id.sync_pane_container;
      LinearLayout syncPaneContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncPaneContainer == null) {
        break missingId;
      }

      // Only reached once all twelve lookups succeed. The root cast throws ClassCastException if
      // the layout's top element is not a RelativeLayout.
      return new DrawerContentBinding((RelativeLayout) rootView, accountsPane, createAccount,
          drawerView, emptySpacer, lastSyncTime, signIn, syncBtn, syncImg, syncNow, syncNowDivider,
          syncPane, syncPaneContainer);
    }
    // For example, if sync_btn is found but sync_img is not, id holds R.id.sync_img and the
    // message ends with that resource's "package:id/sync_img" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
