/*
 * Binds the feedback prompt layout, a LinearLayout with a bottom control bar and yes and no text
 * buttons. bind looks up the three children in turn. It either returns a binding holding all of
 * them or throws naming the first one that is absent.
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

public final class FeedbackViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomControl;

  @NonNull
  public final CustomTextView noBtn;

  @NonNull
  public final CustomTextView yesBtn;

  private FeedbackViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomControl,
      @NonNull CustomTextView noBtn, @NonNull CustomTextView yesBtn) {
    this.rootView = rootView;
    this.bottomControl = bottomControl;
    this.noBtn = noBtn;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies its layout parameters; with
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.feedback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, to name it if missing.
    int id;
    missingId: {
      // The order is bottom control, then no, then yes. The first null lookup ends the block, so
      // later views are not searched.
      id = R.id.bottom_control;
      LinearLayout bottomControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.no_btn;
      CustomTextView noBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      CustomTextView yesBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // All three views are non-null at this point, matching the NonNull fields they fill.
      return new FeedbackViewBinding((LinearLayout) rootView, bottomControl, noBtn, yesBtn);
    }
    // Example: if no_btn is missing, id still holds R.id.no_btn when control reaches here, so the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
