/*
 * Abstract data-binding holder for the sentiment dialog. It keeps final references to four action
 * buttons, the title and message text, the outer frame and an icon, plus the bindable
 * SentimentDialogModel. A subclass supplies these views from the inflated layout and uses the
 * model to attach click listeners and apply colours.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.SentimentDialogModel;

public abstract class SentimentDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button janalyticsBugReport;

  @NonNull
  public final Button janalyticsDisableDismiss;

  @NonNull
  public final Button janalyticsDismiss;

  @NonNull
  public final Button janalyticsFeedback;

  @NonNull
  public final TextView janalyticsFeedbackMessage;

  @NonNull
  public final TextView janalyticsFeedbackTitle;

  @NonNull
  public final LinearLayout sentimentFrame;

  @NonNull
  public final ImageView shakeDialogIcon;

  @Bindable
  public SentimentDialogModel mDialogVar;

  /**
   * Only stores the views. No listener, colour or background is applied until the subclass runs
   * its bindings.
   */
  public SentimentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button janalyticsBugReport, Button janalyticsDisableDismiss, Button janalyticsDismiss,
      Button janalyticsFeedback, TextView janalyticsFeedbackMessage,
      TextView janalyticsFeedbackTitle, LinearLayout sentimentFrame, ImageView shakeDialogIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.janalyticsBugReport = janalyticsBugReport;
    this.janalyticsDisableDismiss = janalyticsDisableDismiss;
    this.janalyticsDismiss = janalyticsDismiss;
    this.janalyticsFeedback = janalyticsFeedback;
    this.janalyticsFeedbackMessage = janalyticsFeedbackMessage;
    this.janalyticsFeedbackTitle = janalyticsFeedbackTitle;
    this.sentimentFrame = sentimentFrame;
    this.shakeDialogIcon = shakeDialogIcon;
  }
}
