/*
 * Binds the app lock screen layout, exposing thirteen views under a FrameLayout root, among them
 * fragment, message and reset containers and a ComposeView. inflate creates the hierarchy and
 * calls bind, which resolves twelve children by ID in a fixed order and throws on the first one
 * missing. The root is stored twice, as rootView and appLockRootView. Each field is final, so a
 * holder keeps the same views for its whole lifetime.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ActivityAppLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appLockFragmentContainer;

  @NonNull
  public final LinearLayout appLockMessageContainer;

  @NonNull
  public final ComposeView appLockResetComposeView;

  /**
   * This is a separate view from the root: appLockRootContainer is a child FrameLayout found by
   * ID, while appLockRootView below is the root itself.
   */
  @NonNull
  public final FrameLayout appLockRootContainer;

  /**
   * Same object as rootView, set by cast in bind.
   */
  @NonNull
  public final FrameLayout appLockRootView;

  @NonNull
  public final CustomTextView forgotPasscodeCaption;

  @NonNull
  public final CustomTextView messageTv;

  @NonNull
  public final CustomTextView orCaption;

  @NonNull
  public final FrameLayout resetBottomContainer;

  @NonNull
  public final CustomTextView resetView;

  @NonNull
  public final LinearLayout resetViewContainer;

  @NonNull
  public final ImageView screenBg;

  @NonNull
  public final ScrollView scroll;

  /**
   * Takes views that are already resolved. It is private so that only bind, after its null checks,
   * can build an instance.
   */
  private ActivityAppLockBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appLockFragmentContainer,
      @NonNull LinearLayout appLockMessageContainer,
      @NonNull ComposeView appLockResetComposeView,
      @NonNull FrameLayout appLockRootContainer, @NonNull FrameLayout appLockRootView,
      @NonNull CustomTextView forgotPasscodeCaption, @NonNull CustomTextView messageTv,
      @NonNull CustomTextView orCaption, @NonNull FrameLayout resetBottomContainer,
      @NonNull CustomTextView resetView, @NonNull LinearLayout resetViewContainer,
      @NonNull ImageView screenBg, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.appLockFragmentContainer = appLockFragmentContainer;
    this.appLockMessageContainer = appLockMessageContainer;
    this.appLockResetComposeView = appLockResetComposeView;
    this.appLockRootContainer = appLockRootContainer;
    this.appLockRootView = appLockRootView;
    this.forgotPasscodeCaption = forgotPasscodeCaption;
    this.messageTv = messageTv;
    this.orCaption = orCaption;
    this.resetBottomContainer = resetBottomContainer;
    this.resetView = resetView;
    this.resetViewContainer = resetViewContainer;
    this.screenBg = screenBg;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, so the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, which bind
    // needs. Attaching afterward requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLockBinding bind(@NonNull View rootView) {
    // Each required view's ID is recorded before its lookup so a missing one can be named.
    int id;
    missingId: {
      id = R.id.app_lock_fragment_container;
      RelativeLayout appLockFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (appLockFragmentContainer == null) {
        break missingId;
      }

      id = R.id.app_lock_message_container;
      LinearLayout appLockMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (appLockMessageContainer == null) {
        break missingId;
      }

      id = R.id.app_lock_reset_compose_view;
      ComposeView appLockResetComposeView = ViewBindings.findChildViewById(rootView, id);
      if (appLockResetComposeView == null) {
        break missingId;
      }

      // Checks stop at the first null, so if several views are missing only the earliest in this
      // sequence is named, for example app_lock_fragment_container before app_lock_root_container.
      id = R.id.app_lock_root_container;
      FrameLayout appLockRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (appLockRootContainer == null) {
        break missingId;
      }

      // The root is itself appLockRootView, so it is cast rather than looked up. A root of any
      // other type throws ClassCastException here, after four lookups have already passed.
      FrameLayout appLockRootView = (FrameLayout) rootView;

      id = R.id.forgot_passcode_caption;
      CustomTextView forgotPasscodeCaption = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasscodeCaption == null) {
        break missingId;
      }

      id = R.id.messageTv;
      CustomTextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.orCaption;
      CustomTextView orCaption = ViewBindings.findChildViewById(rootView, id);
      if (orCaption == null) {
        break missingId;
      }

      id = R.id.reset_bottom_container;
      FrameLayout resetBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetBottomContainer == null) {
        break missingId;
      }

      id = R.id.reset_view;
      CustomTextView resetView = ViewBindings.findChildViewById(rootView, id);
      if (resetView == null) {
        break missingId;
      }

      id = R.id.reset_view_container;
      LinearLayout resetViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetViewContainer == null) {
        break missingId;
      }

      id = R.id.screenBg;
      ImageView screenBg = ViewBindings.findChildViewById(rootView, id);
      if (screenBg == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters. Several arguments share a type, such
      // as the four CustomTextView values, so a swap would still compile but wire the wrong view
      // to a field.
      return new ActivityAppLockBinding((FrameLayout) rootView, appLockFragmentContainer,
          appLockMessageContainer, appLockResetComposeView, appLockRootContainer, appLockRootView,
          forgotPasscodeCaption, messageTv, orCaption, resetBottomContainer, resetView,
          resetViewContainer, screenBg, scroll);
    }
    // id holds whichever of the twelve lookups failed first. getResourceName turns it into the
    // full resource name in package:type/entry form, so a missing reset_view is reported by that
    // qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
