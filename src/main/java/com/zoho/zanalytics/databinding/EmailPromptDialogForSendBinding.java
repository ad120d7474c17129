/*
 * Declares the binding for a dialog layout made of a frame, a prompt text and two buttons, plus a
 * SupportModel variable that the concrete subclass wires to the buttons. Instances come from the
 * inflate overloads, all ending in ViewDataBinding.inflateInternal with
 * R.layout.email_prompt_dialog_for_send, or from bind on an existing view.
 */
package com.zoho.zanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.zanalytics.SupportModel;

public abstract class EmailPromptDialogForSendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emailPromptFrame;

  @NonNull
  public final TextView emailPromptText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * Set only through setDialogVar and may be null, in which case the subclass gives the buttons no
   * click listeners.
   */
  @Bindable
  public SupportModel mDialogVar;

  public EmailPromptDialogForSendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emailPromptFrame, TextView emailPromptText,
      Button negativeButton, Button positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailPromptFrame = emailPromptFrame;
    this.emailPromptText = emailPromptText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  /**
   * Implementations store the model, observe it and schedule a rebind that attaches the button
   * listeners.
   */
  public abstract void setDialogVar(@Nullable SupportModel dialogVar);

  @NonNull
  public static EmailPromptDialogForSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the two-argument overload with a null component, so the view is created detached and
    // without a parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static EmailPromptDialogForSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EmailPromptDialogForSendBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.email_prompt_dialog_for_send, null, false, component);
  }

  @NonNull
  public static EmailPromptDialogForSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies a null binding component to the full overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static EmailPromptDialogForSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EmailPromptDialogForSendBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.email_prompt_dialog_for_send, root, attachToRoot, component);
  }

  public static EmailPromptDialogForSendBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, with no binding component.
    return (EmailPromptDialogForSendBinding) ViewDataBinding.bind(null, view, R.layout.email_prompt_dialog_for_send);
  }
}
