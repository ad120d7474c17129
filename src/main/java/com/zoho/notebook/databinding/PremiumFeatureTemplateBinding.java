/*
 * Exposes a premium feature card: a ConstraintLayout root with a title, a description and an
 * image. bind takes the root itself as container, then finds the description, image and title by
 * id in that order, throwing with the first missing id's resource name; inflate builds the layout
 * and delegates to bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class PremiumFeatureTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout as rootView; both come from the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView featureDesc;

  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final CustomTextView featureTitle;

  private PremiumFeatureTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CustomTextView featureDesc,
      @NonNull ImageView featureImage, @NonNull CustomTextView featureTitle) {
    this.rootView = rootView;
    this.container = container;
    this.featureDesc = featureDesc;
    this.featureImage = featureImage;
    this.featureTitle = featureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumFeatureTemplateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before a
      // missing view could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;
      // featureDesc is checked first: a layout lacking both the description and the title reports
      // featureDesc.
      id = R.id.featureDesc;
      CustomTextView featureDesc = ViewBindings.findChildViewById(rootView, id);
      if (featureDesc == null) {
        break missingId;
      }

      id = R.id.featureImage;
      ImageView featureImage = ViewBindings.findChildViewById(rootView, id);
      if (featureImage == null) {
        break missingId;
      }

      id = R.id.featureTitle;
      CustomTextView featureTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTitle == null) {
        break missingId;
      }

      return new PremiumFeatureTemplateBinding((ConstraintLayout) rootView, container, featureDesc,
          featureImage, featureTitle);
    }
    // id still holds the lookup that returned null when a break lands here; getResourceName turns
    // it into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PremiumFeatureTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFeatureTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.premium_feature_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
