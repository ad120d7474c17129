/*
 * Gives typed access to the views of the activity_security_questions_setup layout: a
 * ConstraintLayout root with five required children, three CustomTextViews, an ImageView and a
 * MaterialButton. inflate creates the view tree and passes its root to bind. bind finds each child
 * in turn and throws on the first one absent, naming it by resource name. A binding is built only
 * when all five are found.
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

import com.google.android.material.button.MaterialButton;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ActivitySecurityQuestionsSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final CustomTextView maybeLater;

  @NonNull
  public final MaterialButton setupNow;

  @NonNull
  public final CustomTextView setupQuestionCaption;

  private ActivitySecurityQuestionsSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView description, @NonNull ImageView lockIcon,
      @NonNull CustomTextView maybeLater, @NonNull MaterialButton setupNow,
      @NonNull CustomTextView setupQuestionCaption) {
    this.rootView = rootView;
    this.description = description;
    this.lockIcon = lockIcon;
    this.maybeLater = maybeLater;
    this.setupNow = setupNow;
    this.setupQuestionCaption = setupQuestionCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityQuestionsSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityQuestionsSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, comes back for bind. Attaching is
    // done below and dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_security_questions_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityQuestionsSetupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order description, lockIcon, maybeLater, setupNow, setupQuestionCaption.
    // id is overwritten before each one, so a break leaves it on the first missing view, for
    // example setupNow when the first three exist.
    missingId: {
      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.maybeLater;
      CustomTextView maybeLater = ViewBindings.findChildViewById(rootView, id);
      if (maybeLater == null) {
        break missingId;
      }

      id = R.id.setupNow;
      // findChildViewById is generic, so the MaterialButton cast happens at this assignment. A
      // view of another class under this id throws ClassCastException instead of breaking out.
      MaterialButton setupNow = ViewBindings.findChildViewById(rootView, id);
      if (setupNow == null) {
        break missingId;
      }

      id = R.id.setupQuestionCaption;
      CustomTextView setupQuestionCaption = ViewBindings.findChildViewById(rootView, id);
      if (setupQuestionCaption == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySecurityQuestionsSetupBinding((ConstraintLayout) rootView, description,
          lockIcon, maybeLater, setupNow, setupQuestionCaption);
    }
    // Turns the int id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
