/*
 * Binds security_ques_list_row, a LinearLayout row holding a RelativeLayout, a question text and a
 * right-arrow image. bind checks the three children in order and stops at the first one that is
 * missing. Only one id is reported even when several are absent. A fully built binding has no null
 * fields.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SecurityQuesListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appLockOptChangePwd;

  @NonNull
  public final CustomTextView questionTv;

  @NonNull
  public final ImageView rightArrow;

  private SecurityQuesListRowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appLockOptChangePwd, @NonNull CustomTextView questionTv,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.appLockOptChangePwd = appLockOptChangePwd;
    this.questionTv = questionTv;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityQuesListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityQuesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, addView appends the root as the parent's
    // last child.
    View root = inflater.inflate(R.layout.security_ques_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityQuesListRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one is missing. For
      // example, if both question_tv and right_arrow are absent, the message names question_tv.
      id = R.id.app_lock_opt_change_pwd;
      RelativeLayout appLockOptChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (appLockOptChangePwd == null) {
        break missingId;
      }

      id = R.id.question_tv;
      CustomTextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The cast of the root is unchecked, so a non-LinearLayout root throws ClassCastException
      // here.
      return new SecurityQuesListRowBinding((LinearLayout) rootView, appLockOptChangePwd,
          questionTv, rightArrow);
    }
    // id still holds the constant of the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
