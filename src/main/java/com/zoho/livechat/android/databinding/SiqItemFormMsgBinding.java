/*
 * Wraps the siq_item_form_msg layout: a RelativeLayout root with a message edit text and the
 * Material text input layout around it. Callers inflate it or hand an existing tree to bind. bind
 * verifies both children and returns a holder whose fields stay fixed to that tree. The root is
 * reachable through getRoot and also as siqFormMsg.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.livechat.android.R;

public final class SiqItemFormMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout siqFormMsg;

  @NonNull
  public final TextInputEditText siqInputMessage;

  @NonNull
  public final TextInputLayout textInputLayout;

  private SiqItemFormMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout siqFormMsg, @NonNull TextInputEditText siqInputMessage,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.siqFormMsg = siqFormMsg;
    this.siqInputMessage = siqInputMessage;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFormMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView runs only when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.siq_item_form_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting the root first leaves id untouched, so only child lookups can determine which id
      // the error reports.
      RelativeLayout siqFormMsg = (RelativeLayout) rootView;

      // Example: if the edit text exists but text_input_layout does not, the first check passes.
      // id is then reassigned to R.id.text_input_layout before the break.
      id = R.id.siq_input_message;
      TextInputEditText siqInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (siqInputMessage == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The same root object is stored both as rootView and as siqFormMsg.
      return new SiqItemFormMsgBinding((RelativeLayout) rootView, siqFormMsg, siqInputMessage,
          textInputLayout);
    }
    // The numeric id of the missing view becomes its resource name in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
