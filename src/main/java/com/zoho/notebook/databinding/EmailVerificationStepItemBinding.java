/*
 * Binds one row of the verification steps list, R.layout.email_verification_step_item, pairing a
 * text description with a CustomCircleView for its number. inflate builds the row, and bind finds
 * both children by id in order. If a child is missing, bind throws a NullPointerException naming
 * the first one it could not find.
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
import com.zoho.notebook.imagecard.CustomCircleView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class EmailVerificationStepItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView stepDescription;

  @NonNull
  public final CustomCircleView stepNumber;

  private EmailVerificationStepItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView stepDescription, @NonNull CustomCircleView stepNumber) {
    this.rootView = rootView;
    this.stepDescription = stepDescription;
    this.stepNumber = stepNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailVerificationStepItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.stepDescription;
      CustomTextView stepDescription = ViewBindings.findChildViewById(rootView, id);
      if (stepDescription == null) {
        break missingId;
      }

      id = R.id.stepNumber;
      CustomCircleView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      return new EmailVerificationStepItemBinding((ConstraintLayout) rootView, stepDescription,
          stepNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmailVerificationStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is built detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailVerificationStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is left to the check
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.email_verification_step_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
