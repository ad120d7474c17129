/*
 * Binds security_ques_view, a LinearLayout form with a question row, an answer CustomEditText, and
 * cancel and save texts. bind finds six children by id and takes the seventh,
 * securityQuesContainer, from the root itself, so that field and getRoot return the same
 * LinearLayout. The lookups run in a fixed order, and the first missing id aborts with
 * NullPointerException. Once construction succeeds, no field is null.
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
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SecurityQuesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appLockOptQuesContainer;

  @NonNull
  public final CustomTextView passcodeCancelBtn;

  @NonNull
  public final CustomTextView passcodeSaveBtn;

  /**
   * Editable answer field; the binding only holds the reference and does not read or change its
   * text.
   */
  @NonNull
  public final CustomEditText securityAnsView;

  @NonNull
  public final ImageView securityQuesArrow;

  /**
   * The same object as rootView; see the cast in bind.
   */
  @NonNull
  public final LinearLayout securityQuesContainer;

  @NonNull
  public final CustomTextView securityQuesView;

  private SecurityQuesViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appLockOptQuesContainer, @NonNull CustomTextView passcodeCancelBtn,
      @NonNull CustomTextView passcodeSaveBtn, @NonNull CustomEditText securityAnsView,
      @NonNull ImageView securityQuesArrow, @NonNull LinearLayout securityQuesContainer,
      @NonNull CustomTextView securityQuesView) {
    this.rootView = rootView;
    this.appLockOptQuesContainer = appLockOptQuesContainer;
    this.passcodeCancelBtn = passcodeCancelBtn;
    this.passcodeSaveBtn = passcodeSaveBtn;
    this.securityAnsView = securityAnsView;
    this.securityQuesArrow = securityQuesArrow;
    this.securityQuesContainer = securityQuesContainer;
    this.securityQuesView = securityQuesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityQuesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityQuesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.security_ques_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityQuesViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.app_lock_opt_ques_container;
      RelativeLayout appLockOptQuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (appLockOptQuesContainer == null) {
        break missingId;
      }

      id = R.id.passcode_cancel_btn;
      CustomTextView passcodeCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (passcodeCancelBtn == null) {
        break missingId;
      }

      id = R.id.passcode_save_btn;
      CustomTextView passcodeSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (passcodeSaveBtn == null) {
        break missingId;
      }

      id = R.id.security_ans_view;
      CustomEditText securityAnsView = ViewBindings.findChildViewById(rootView, id);
      if (securityAnsView == null) {
        break missingId;
      }

      id = R.id.security_ques_arrow;
      ImageView securityQuesArrow = ViewBindings.findChildViewById(rootView, id);
      if (securityQuesArrow == null) {
        break missingId;
      }

      // Taken between the arrow and question lookups by cast, so it cannot enter the missing-id
      // path. The unchecked cast throws ClassCastException for a non-LinearLayout root.
      LinearLayout securityQuesContainer = (LinearLayout) rootView;

      // For example, if only security_ques_view is missing, the five earlier lookups and the root
      // cast succeed, then id holds R.id.security_ques_view and that name goes into the message.
      id = R.id.security_ques_view;
      CustomTextView securityQuesView = ViewBindings.findChildViewById(rootView, id);
      if (securityQuesView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two arguments of the same
      // type, such as cancel and save, would still compile but would swap the fields.
      return new SecurityQuesViewBinding((LinearLayout) rootView, appLockOptQuesContainer,
          passcodeCancelBtn, passcodeSaveBtn, securityAnsView, securityQuesArrow,
          securityQuesContainer, securityQuesView);
    }
    // id keeps the value of the lookup that failed, which getResourceName turns into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
