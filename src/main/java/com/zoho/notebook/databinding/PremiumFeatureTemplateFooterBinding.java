/*
 * Exposes the premium feature footer, a ConstraintLayout root holding a title text. bind uses the
 * root as container and finds the title by id, throwing with its resource name if absent; inflate
 * builds the layout and delegates to bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class PremiumFeatureTemplateFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view again; container and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView featureTitle;

  private PremiumFeatureTemplateFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CustomTextView featureTitle) {
    this.rootView = rootView;
    this.container = container;
    this.featureTitle = featureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumFeatureTemplateFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root is cast, not searched for, so it must be a ConstraintLayout; another type throws
      // ClassCastException before the title lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.featureTitle;
      CustomTextView featureTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTitle == null) {
        break missingId;
      }

      return new PremiumFeatureTemplateFooterBinding((ConstraintLayout) rootView, container,
          featureTitle);
    }
    // Only the title lookup can break out, so the message always names featureTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PremiumFeatureTemplateFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFeatureTemplateFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies LayoutParams while attach stays false; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.premium_feature_template_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
