/*
 * Wraps the feature cell layout, whose root FrameLayout also serves as the container field, and
 * exposes its title view. inflate builds the view tree, and bind looks up the title, throwing with
 * the resource name when it is absent.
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

public final class FeatureCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout featureCellContainer;

  @NonNull
  public final CustomTextView featureTitle;

  private FeatureCellBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout featureCellContainer, @NonNull CustomTextView featureTitle) {
    this.rootView = rootView;
    this.featureCellContainer = featureCellContainer;
    this.featureTitle = featureTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the parent supply layout parameters. A
    // parent must be given whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.feature_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the container, so only the title needs a lookup; a root that is not a
      // FrameLayout fails this cast.
      FrameLayout featureCellContainer = (FrameLayout) rootView;

      id = R.id.featureTitle;
      CustomTextView featureTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (featureTitle == null) {
        break missingId;
      }

      return new FeatureCellBinding((FrameLayout) rootView, featureCellContainer, featureTitle);
    }
    // Reached only through the break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
