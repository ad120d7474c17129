/*
 * Binds security_question_item, a ConstraintLayout holding a question text and a tick icon. bind
 * needs both children and builds the binding only when both are found under the root. Otherwise it
 * reports the first missing id in a NullPointerException.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SecurityQuestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView questionText;

  /**
   * If the layout declares tickIcon as another View type, the assignment in bind fails with
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final AppCompatImageView tickIcon;

  private SecurityQuestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView questionText, @NonNull AppCompatImageView tickIcon) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.tickIcon = tickIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.security_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityQuestionItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The question text is checked before the icon, so if both are missing the message names
      // questionText.
      id = R.id.questionText;
      CustomTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.tickIcon;
      AppCompatImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      // The root cast is unchecked, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new SecurityQuestionItemBinding((ConstraintLayout) rootView, questionText, tickIcon);
    }
    // id holds whichever lookup failed last, and the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
