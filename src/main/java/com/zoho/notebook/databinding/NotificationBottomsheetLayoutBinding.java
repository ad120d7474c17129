/*
 * Gives typed access to a ConstraintLayout-rooted sheet with a title, description, icon, close
 * button, a web view, two NestedScrollViews, a ProgressBar, status and reload texts, and a
 * Guideline. Both inflate overloads produce R.layout.notification_bottomsheet_layout and defer to
 * bind. bind checks eleven id-based children in a fixed order and casts the root into container.
 * Because construction happens only after every check passes, a binding in hand has no null
 * fields.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_core.widgets.CustomWebView;

public final class NotificationBottomsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Refers to the root ConstraintLayout itself, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView descriptionTv;

  /**
   * The Guideline is required like the visible views, so removing it or its id from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideLine;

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

  /**
   * Typed as CustomWebView: if the view with this id were some other class, the typed assignment
   * in bind would throw ClassCastException.
   */
  @NonNull
  public final CustomWebView webView;

  @NonNull
  public final NestedScrollView webviewContainer;

  /**
   * Takes thirteen views in the order bind gathers them; the first argument and container are the
   * same object.
   */
  private NotificationBottomsheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ConstraintLayout container,
      @NonNull CustomTextView descriptionTv, @NonNull Guideline guideLine,
      @NonNull ImageView icon, @NonNull NestedScrollView notificationContainer,
      @NonNull ProgressBar progressBar, @NonNull CustomTextView reload,
      @NonNull CustomTextView statusText, @NonNull CustomTextView titleTv,
      @NonNull CustomWebView webView, @NonNull NestedScrollView webviewContainer) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.container = container;
    this.descriptionTv = descriptionTv;
    this.guideLine = guideLine;
    this.icon = icon;
    this.notificationContainer = notificationContainer;
    this.progressBar = progressBar;
    this.reload = reload;
    this.statusText = statusText;
    this.titleTv = titleTv;
    this.webView = webView;
    this.webviewContainer = webviewContainer;
  }

  /**
   * Returns the ConstraintLayout root, which is also exposed as container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root by hand only if asked; attachToParent true
   * needs a non-null parent for addView.
   */
  @NonNull
  public static NotificationBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout: the cast after closeBtn's lookup throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static NotificationBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step can never trigger the missing-view
      // path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.descriptionTv;
      CustomTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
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

      id = R.id.webviewContainer;
      NestedScrollView webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      return new NotificationBottomsheetLayoutBinding((ConstraintLayout) rootView, closeBtn,
          container, descriptionTv, guideLine, icon, notificationContainer, progressBar, reload,
          statusText, titleTv, webView, webviewContainer);
    }
    // Example: if only reload is missing, the lookups for closeBtn through progressBar succeed, id
    // becomes R.id.reload, the null check breaks, and the message ends with the name of reload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
