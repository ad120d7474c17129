/*
 * Wraps the feature value cell layout and its single value text view. It inflates the tree and
 * binds the view, or fails with the missing view's resource name.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FeatureValueCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView featureValue;

  private FeatureValueCellBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView featureValue) {
    this.rootView = rootView;
    this.featureValue = featureValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureValueCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureValueCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false applies its layout parameters without adding the
    // view; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.feature_value_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureValueCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.featureValue;
      // Only the child is searched. The root is kept as is and must be a FrameLayout for the cast
      // in the constructor call.
      CustomTextView featureValue = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (featureValue == null) {
        break missingId;
      }

      return new FeatureValueCellBinding((FrameLayout) rootView, featureValue);
    }
    // The labelled block is left early only when the lookup fails, so this names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
