/*
 * Binds the recipe_preparation_item layout, a LinearLayout root, to typed references to its two
 * CustomTextView children. inflate builds the hierarchy and passes its root to bind, which looks
 * up the two children in order and builds the binding only when both are present. The id variable
 * tracks the current lookup, so a failure names the first child that is absent.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class RecipePreparationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView preparationStep;

  @NonNull
  public final CustomTextView preparationStepDesc;

  private RecipePreparationItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView preparationStep, @NonNull CustomTextView preparationStepDesc) {
    this.rootView = rootView;
    this.preparationStep = preparationStep;
    this.preparationStepDesc = preparationStepDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipePreparationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipePreparationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Like the other bindings, this inflates without attaching and then calls addView itself when
    // attachToParent is true, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.recipe_preparation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipePreparationItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.preparation_step;
      CustomTextView preparationStep = ViewBindings.findChildViewById(rootView, id);
      if (preparationStep == null) {
        break missingId;
      }

      // This lookup runs only after preparation_step was found, so when both children are missing
      // the exception names preparation_step.
      id = R.id.preparation_step_desc;
      CustomTextView preparationStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (preparationStepDesc == null) {
        break missingId;
      }

      // The LinearLayout cast happens here, after both lookups, so a root of another type fails
      // with ClassCastException only when both children exist.
      return new RecipePreparationItemBinding((LinearLayout) rootView, preparationStep,
          preparationStepDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
