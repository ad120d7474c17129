/*
 * Wraps bottomsheet_security_questions, a ConstraintLayout holding a choose-question caption, a
 * done text view and a RecyclerView list. inflate produces the root and bind resolves the three
 * children in order, so a binding exists only when all three were found. This class sets no
 * adapter or contents on the list.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class BottomsheetSecurityQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView chooseQuestionCaption;

  @NonNull
  public final CustomTextView doneBtn;

  @NonNull
  public final RecyclerView securityQuestionsList;

  private BottomsheetSecurityQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView chooseQuestionCaption, @NonNull CustomTextView doneBtn,
      @NonNull RecyclerView securityQuestionsList) {
    this.rootView = rootView;
    this.chooseQuestionCaption = chooseQuestionCaption;
    this.doneBtn = doneBtn;
    this.securityQuestionsList = securityQuestionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_security_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSecurityQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss, id keeps the ID just tried: if chooseQuestionCaption and doneBtn are found but
    // securityQuestionsList is not, the break skips the return and the exception below names
    // securityQuestionsList.
    missingId: {
      id = R.id.chooseQuestionCaption;
      CustomTextView chooseQuestionCaption = ViewBindings.findChildViewById(rootView, id);
      if (chooseQuestionCaption == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      CustomTextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.securityQuestionsList;
      RecyclerView securityQuestionsList = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionsList == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is any
      // other type, even after all children were found.
      return new BottomsheetSecurityQuestionsBinding((ConstraintLayout) rootView,
          chooseQuestionCaption, doneBtn, securityQuestionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
