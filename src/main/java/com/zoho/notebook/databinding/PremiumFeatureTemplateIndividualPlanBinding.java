/*
 * Exposes the individual plan form of the premium feature card: a ConstraintLayout root with a
 * description, an image and a title. bind uses the root as container, then resolves description,
 * image and title by id in that order, throwing with the resource name of the first one missing;
 * inflate builds R.layout.premium_feature_template_individual_plan and delegates to bind.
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

public final class PremiumFeatureTemplateIndividualPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView featureDesc;

  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final CustomTextView featureTitle;

  private PremiumFeatureTemplateIndividualPlanBinding(@NonNull ConstraintLayout rootView,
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
  public static PremiumFeatureTemplateIndividualPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Cast first, so a root of the wrong type throws ClassCastException before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.featureDesc;
      CustomTextView featureDesc = ViewBindings.findChildViewById(rootView, id);
      if (featureDesc == null) {
        break missingId;
      }

      // If featureDesc was found but featureImage was not, the break leaves id at featureImage and
      // the message names it; featureTitle goes unchecked.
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

      return new PremiumFeatureTemplateIndividualPlanBinding((ConstraintLayout) rootView, container,
          featureDesc, featureImage, featureTitle);
    }
    // getResourceName expands the failed id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PremiumFeatureTemplateIndividualPlanBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFeatureTemplateIndividualPlanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so a non-null parent only supplies LayoutParams; addView attaches
    // afterwards, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.premium_feature_template_individual_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
