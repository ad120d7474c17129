/*
 * Gives typed access to the seven child views of the delete_alert_view layout, so callers do not
 * look each one up themselves. Both inflate overloads inflate the layout and pass its root to
 * bind; a caller that already holds the inflated view can call bind directly. bind looks up each
 * child by ID and builds the object through the private constructor only if every child is found.
 * Otherwise it throws, naming the missing ID. The root must be a LinearLayout, because bind casts
 * it.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class DeleteAlertViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnActionContainer;

  @NonNull
  public final Button contactSupportButton;

  @NonNull
  public final TextView idDeleteAlertMsg;

  @NonNull
  public final Button learnMoreBtn;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final Button skipOrUpdateBtn;

  private DeleteAlertViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnActionContainer, @NonNull Button contactSupportButton,
      @NonNull TextView idDeleteAlertMsg, @NonNull Button learnMoreBtn,
      @NonNull ProgressBar progressCircle, @NonNull LinearLayout progressContainer,
      @NonNull Button skipOrUpdateBtn) {
    this.rootView = rootView;
    this.btnActionContainer = btnActionContainer;
    this.contactSupportButton = contactSupportButton;
    this.idDeleteAlertMsg = idDeleteAlertMsg;
    this.learnMoreBtn = learnMoreBtn;
    this.progressCircle = progressCircle;
    this.progressContainer = progressContainer;
    this.skipOrUpdateBtn = skipOrUpdateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attach skips addView, but the root's layout_* attributes then
    // have no parent to resolve against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching stays false
    // here and is done by addView below, so the view handed to bind is the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.delete_alert_view, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAlertViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the first ID,
    // in this order, that was not found. For example, if learn_more_btn is absent while the three
    // before it exist, the message names learn_more_btn.
    missingId: {
      id = R.id.btn_action_container;
      LinearLayout btnActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnActionContainer == null) {
        break missingId;
      }

      id = R.id.contact_support_button;
      Button contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.id_delete_alert_msg;
      TextView idDeleteAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (idDeleteAlertMsg == null) {
        break missingId;
      }

      id = R.id.learn_more_btn;
      Button learnMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreBtn == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.skip_or_update_btn;
      Button skipOrUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipOrUpdateBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DeleteAlertViewBinding((LinearLayout) rootView, btnActionContainer,
          contactSupportButton, idDeleteAlertMsg, learnMoreBtn, progressCircle, progressContainer,
          skipOrUpdateBtn);
    }
    // getResourceName turns the int ID back into its full resource name, so the message ends in
    // id/ and the layout name of the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
