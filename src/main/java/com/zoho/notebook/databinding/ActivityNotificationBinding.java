/*
 * Wraps the notification screen's layout so callers reach its close button, icon, texts, progress
 * bar, scroll container and web view through typed fields instead of repeated lookups. Either
 * inflate overload builds the view tree and passes it to bind, which resolves nine child views by
 * ID and returns a holder whose fields are final. bind can also be called directly on a tree that
 * is already inflated. A missing child stops binding with an exception naming the absent ID, so a
 * partly filled holder is never returned.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_core.widgets.CustomWebView;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Not looked up by ID: bind fills it with the cast root view, so container and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CustomTextView descriptionTv;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NestedScrollView notificationContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView reload;

  @NonNull
  public final CustomTextView statusText;

  @NonNull
  public final CustomTextView titleTv;

  @NonNull
  public final CustomWebView webView;

  /**
   * Private, so instances come only from bind, after every child has been checked for null.
   */
  private ActivityNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull RelativeLayout container,
      @NonNull CustomTextView descriptionTv, @NonNull ImageView icon,
      @NonNull NestedScrollView notificationContainer, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView reload, @NonNull CustomTextView statusText,
      @NonNull CustomTextView titleTv, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.container = container;
    this.descriptionTv = descriptionTv;
    this.icon = icon;
    this.notificationContainer = notificationContainer;
    this.progressBar = progressBar;
    this.reload = reload;
    this.statusText = statusText;
    this.titleTv = titleTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // adding the view yet. Any adding happens below, so bind always receives the new root.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView, so a caller
    // that attaches must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A miss breaks out of this labeled block with
    // id still holding that ID, and the code after the block reports it. Checks stop at the first
    // miss, so if both descriptionTv and icon are absent, the message names descriptionTv.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The root itself becomes container; the cast throws ClassCastException if the layout's root
      // is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.descriptionTv;
      CustomTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      NestedScrollView notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reload;
      CustomTextView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.statusText;
      CustomTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityNotificationBinding((RelativeLayout) rootView, closeBtn, container,
          descriptionTv, icon, notificationContainer, progressBar, reload, statusText, titleTv,
          webView);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
