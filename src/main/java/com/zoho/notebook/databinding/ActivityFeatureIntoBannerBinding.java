/*
 * Binds the feature banner layout to typed references: inflate builds the tree, and bind resolves
 * the close button, guideline and Compose host by ID while reusing the root itself as container.
 * Lookups run in field order and stop at the first missing view, which bind reports as a
 * NullPointerException naming its resource. No partial binding is ever returned.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ActivityFeatureIntoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Same object as rootView; bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideLine;

  /**
   * A ComposeView lets Compose content sit inside this view-based layout; nothing here sets its
   * content.
   */
  @NonNull
  public final ComposeView intoBannerComposeView;

  private ActivityFeatureIntoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ConstraintLayout container,
      @NonNull Guideline guideLine, @NonNull ComposeView intoBannerComposeView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.container = container;
    this.guideLine = guideLine;
    this.intoBannerComposeView = intoBannerComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureIntoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureIntoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feature_into_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureIntoBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // Taken from the root without a search, so it never triggers the missing-ID path; id still
      // holds closeBtn's ID at this point but is overwritten before the next lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      // If closeBtn and guideLine resolve but this lookup returns null, the break leaves id equal
      // to R.id.intoBannerComposeView and the message names that view.
      id = R.id.intoBannerComposeView;
      ComposeView intoBannerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (intoBannerComposeView == null) {
        break missingId;
      }

      return new ActivityFeatureIntoBannerBinding((ConstraintLayout) rootView, closeBtn, container,
          guideLine, intoBannerComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
