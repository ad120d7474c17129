/*
 * Inflates or wraps the custom_alert layout and exposes its eight required child views as typed
 * final fields, next to the RelativeLayout root. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws at the first absent
 * one. The binding holds only view references and keeps no other state.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class CustomAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alternateButton;

  @NonNull
  public final MaterialCheckBox dontShowAgain;

  @NonNull
  public final CustomTextView message;

  @NonNull
  public final RelativeLayout msgContainer;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final CustomTextView title;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private CustomAlertBinding(@NonNull RelativeLayout rootView, @NonNull TextView alternateButton,
      @NonNull MaterialCheckBox dontShowAgain, @NonNull CustomTextView message,
      @NonNull RelativeLayout msgContainer, @NonNull TextView negativeBtn,
      @NonNull LinearLayout optionsContainer, @NonNull TextView positiveBtn,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.alternateButton = alternateButton;
    this.dontShowAgain = dontShowAgain;
    this.message = message;
    this.msgContainer = msgContainer;
    this.negativeBtn = negativeBtn;
    this.optionsContainer = optionsContainer;
    this.positiveBtn = positiveBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the inflated view. The view is then added by hand, so bind always receives the
    // layout root. A true attachToParent requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertBinding bind(@NonNull View rootView) {
    // Any missing required view jumps out of the block to the error below.
    int id;
    // Example: if alternateButton through msgContainer are found but negative_btn is not, control
    // breaks out with id still equal to R.id.negative_btn, and the error names that entry. The
    // order of lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.alternateButton;
      TextView alternateButton = ViewBindings.findChildViewById(rootView, id);
      if (alternateButton == null) {
        break missingId;
      }

      id = R.id.dont_show_again;
      MaterialCheckBox dontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgain == null) {
        break missingId;
      }

      id = R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.msg_container;
      RelativeLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CustomAlertBinding((RelativeLayout) rootView, alternateButton, dontShowAgain,
          message, msgContainer, negativeBtn, optionsContainer, positiveBtn, title);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
