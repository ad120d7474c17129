/*
 * Binds the views of the siq_activty_viewbotcardimage layout, whose root is a FrameLayout, to
 * typed fields. The inflate overloads build the tree and call bind. bind finds three children by
 * ID and throws on the first one that is absent, then reuses the root itself as
 * viewBotImagesParentLayout.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.ZoomableImageView;

public final class SiqActivtyViewbotcardimageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar botcardimageviewtoolbar;

  @NonNull
  public final ZoomableImageView botcardimageviewzoom;

  @NonNull
  public final View siqImageViewerStatusBarView;

  /**
   * Same object as rootView: bind fills both from the root, so this field and getRoot return one
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout viewBotImagesParentLayout;

  private SiqActivtyViewbotcardimageBinding(@NonNull FrameLayout rootView,
      @NonNull Toolbar botcardimageviewtoolbar, @NonNull ZoomableImageView botcardimageviewzoom,
      @NonNull View siqImageViewerStatusBarView,
      @NonNull FrameLayout viewBotImagesParentLayout) {
    this.rootView = rootView;
    this.botcardimageviewtoolbar = botcardimageviewtoolbar;
    this.botcardimageviewzoom = botcardimageviewzoom;
    this.siqImageViewerStatusBarView = siqImageViewerStatusBarView;
    this.viewBotImagesParentLayout = viewBotImagesParentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqActivtyViewbotcardimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqActivtyViewbotcardimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when attachToParent is true,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.siq_activty_viewbotcardimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqActivtyViewbotcardimageBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding that view's ID, skipping the return and reaching
    // the throw. For example, if the zoom view is missing, the toolbar check passes and the error
    // names botcardimageviewzoom.
    missingId: {
      id = R.id.botcardimageviewtoolbar;
      Toolbar botcardimageviewtoolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (botcardimageviewtoolbar == null) {
        break missingId;
      }

      id = R.id.botcardimageviewzoom;
      ZoomableImageView botcardimageviewzoom = (ZoomableImageView) ViewBindings.findChildViewById(rootView, id);
      if (botcardimageviewzoom == null) {
        break missingId;
      }

      id = R.id.siq_image_viewer_status_bar_view;
      View siqImageViewerStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (siqImageViewerStatusBarView == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so a root that is not a FrameLayout throws
      // ClassCastException here and never the missing-view error.
      FrameLayout viewBotImagesParentLayout = (FrameLayout) rootView;

      return new SiqActivtyViewbotcardimageBinding((FrameLayout) rootView, botcardimageviewtoolbar,
          botcardimageviewzoom, siqImageViewerStatusBarView, viewBotImagesParentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
