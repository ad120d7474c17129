/*
 * Declares the binding for a dialog layout made of a frame, a prompt text and two buttons,
 * together with a SupportModel variable that the concrete subclass turns into button click
 * handlers. Instances come from the inflate overloads, each ending in
 * ViewDataBinding.inflateInternal with R.layout.email_prompt_dialog_for_switch, or from bind on a
 * view hierarchy that already exists.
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

public abstract class EmailPromptDialogForSwitchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emailPromptFrame;

  @NonNull
  public final TextView emailPromptText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * Changed only through setDialogVar; a null value leaves both buttons without click listeners
   * after the next pass.
   */
  @Bindable
  public SupportModel mDialogVar;

  public EmailPromptDialogForSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emailPromptFrame, TextView emailPromptText,
      Button negativeButton, Button positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailPromptFrame = emailPromptFrame;
    this.emailPromptText = emailPromptText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  /**
   * Implementations store the model, observe it for changes and request a rebind that attaches the
   * listeners.
   */
  public abstract void setDialogVar(@Nullable SupportModel dialogVar);

  @NonNull
  public static EmailPromptDialogForSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with a null component, so the result has no parent
    // and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static EmailPromptDialogForSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EmailPromptDialogForSwitchBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.email_prompt_dialog_for_switch, null, false, component);
  }

  @NonNull
  public static EmailPromptDialogForSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in a null binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static EmailPromptDialogForSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EmailPromptDialogForSwitchBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.email_prompt_dialog_for_switch, root, attachToRoot, component);
  }

  public static EmailPromptDialogForSwitchBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, without a binding component.
    return (EmailPromptDialogForSwitchBinding) ViewDataBinding.bind(null, view, R.layout.email_prompt_dialog_for_switch);
  }
}
