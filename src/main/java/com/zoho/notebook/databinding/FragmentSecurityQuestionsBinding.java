/*
 * Gives typed access to the views of the fragment_security_questions layout. Its ScrollView root
 * holds an answer CustomEditText, two CustomTextViews, a LinearLayout container and a
 * FloatingActionButton. The inflate overloads create the tree and hand it to bind, which resolves
 * the five children in a fixed order and builds the binding only when all are present. Callers
 * then reach each view through its public final field, which does not change after construction.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FragmentSecurityQuestionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomEditText answerField;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final FloatingActionButton nextFab;

  @NonNull
  public final LinearLayout questionContainer;

  @NonNull
  public final CustomTextView securityQuestion;

  private FragmentSecurityQuestionsBinding(@NonNull ScrollView rootView,
      @NonNull CustomEditText answerField, @NonNull CustomTextView description,
      @NonNull FloatingActionButton nextFab, @NonNull LinearLayout questionContainer,
      @NonNull CustomTextView securityQuestion) {
    this.rootView = rootView;
    this.answerField = answerField;
    this.description = description;
    this.nextFab = nextFab;
    this.questionContainer = questionContainer;
    this.securityQuestion = securityQuestion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets its layout parameters apply without attaching. The
    // addView call below attaches only when asked, and throws if the parent is null.
    View root = inflater.inflate(R.layout.fragment_security_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The first one that returns null breaks out with id still set to
    // that view's ID, so a layout missing both description and nextFab reports description.
    missingId: {
      id = R.id.answerField;
      CustomEditText answerField = ViewBindings.findChildViewById(rootView, id);
      if (answerField == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.nextFab;
      FloatingActionButton nextFab = ViewBindings.findChildViewById(rootView, id);
      if (nextFab == null) {
        break missingId;
      }

      id = R.id.questionContainer;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.securityQuestion;
      CustomTextView securityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new FragmentSecurityQuestionsBinding((ScrollView) rootView, answerField, description,
          nextFab, questionContainer, securityQuestion);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
