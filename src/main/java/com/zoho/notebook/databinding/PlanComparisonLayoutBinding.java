/*
 * Exposes the plan comparison layout, a ConstraintLayout root that holds a TableLayout of
 * features. bind looks the table up by id and throws naming its resource if it is missing; inflate
 * builds the layout and delegates to bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class PlanComparisonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TableLayout featuresColumn;

  private PlanComparisonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableLayout featuresColumn) {
    this.rootView = rootView;
    this.featuresColumn = featuresColumn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanComparisonLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.featuresColumn;
      // A null result means no view has this id; a view that has the id but is not a TableLayout
      // throws ClassCastException at this assignment instead.
      TableLayout featuresColumn = ViewBindings.findChildViewById(rootView, id);
      if (featuresColumn == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it must be a ConstraintLayout.
      return new PlanComparisonLayoutBinding((ConstraintLayout) rootView, featuresColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlanComparisonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanComparisonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.plan_comparison_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
