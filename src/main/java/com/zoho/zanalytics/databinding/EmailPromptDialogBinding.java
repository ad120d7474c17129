/*
 * Abstract data-binding holder for the email prompt dialog. It keeps final references to the
 * frame, the prompt text and two buttons, all supplied by a subclass, plus the bindable
 * SentimentModel that the subclass reads to attach click handlers.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.SentimentModel;

public abstract class EmailPromptDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emailPromptFrame;

  @NonNull
  public final TextView emailPromptText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @Bindable
  public SentimentModel mDialogVar;

  /**
   * _localFieldCount tells the base class how many observable objects it tracks. The subclass
   * passes 1, for the model.
   */
  public EmailPromptDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emailPromptFrame, TextView emailPromptText, Button negativeButton,
      Button positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailPromptFrame = emailPromptFrame;
    this.emailPromptText = emailPromptText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }
}
