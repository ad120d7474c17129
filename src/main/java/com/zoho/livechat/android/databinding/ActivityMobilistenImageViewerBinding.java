/*
 * Binds the image viewer screen's views to typed fields. Both inflate overloads build the
 * activity_mobilisten_image_viewer tree and pass its root to bind. bind looks up four required
 * descendants by id and wraps them in an immutable holder, so either path fails the same way when
 * an id is absent. The root must be a CoordinatorLayout, because bind casts it.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.ImagePager;

public final class ActivityMobilistenImageViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewSharedElementTransition;

  @NonNull
  public final Toolbar siqChatimagesviewToolbar;

  @NonNull
  public final ImagePager siqImagepager;

  @NonNull
  public final View siqStatusBarView;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityMobilistenImageViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView imageViewSharedElementTransition,
      @NonNull Toolbar siqChatimagesviewToolbar, @NonNull ImagePager siqImagepager,
      @NonNull View siqStatusBarView) {
    this.rootView = rootView;
    this.imageViewSharedElementTransition = imageViewSharedElementTransition;
    this.siqChatimagesviewToolbar = siqChatimagesviewToolbar;
    this.siqImagepager = siqImagepager;
    this.siqStatusBarView = siqStatusBarView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobilistenImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobilistenImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply the root's layout params without adding it. The add
    // happens below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mobilisten_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobilistenImageViewerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view not found.
    // For example, if the toolbar is found but siq_imagepager is not, the message names
    // siq_imagepager and the status bar view is never searched.
    missingId: {
      id = R.id.image_view_shared_element_transition;
      AppCompatImageView imageViewSharedElementTransition = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSharedElementTransition == null) {
        break missingId;
      }

      id = R.id.siq_chatimagesview_toolbar;
      Toolbar siqChatimagesviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (siqChatimagesviewToolbar == null) {
        break missingId;
      }

      id = R.id.siq_imagepager;
      ImagePager siqImagepager = ViewBindings.findChildViewById(rootView, id);
      if (siqImagepager == null) {
        break missingId;
      }

      id = R.id.siq_status_bar_view;
      View siqStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (siqStatusBarView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new ActivityMobilistenImageViewerBinding((CoordinatorLayout) rootView,
          imageViewSharedElementTransition, siqChatimagesviewToolbar, siqImagepager,
          siqStatusBarView);
    }
    // getResourceName gives the full package:id/name form, so the message shows a readable name
    // instead of the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
