/*
 * Gives typed access to the support dialog's views (four buttons, a title and a message text, the
 * sentiment frame container and the dialog icon) and holds the bindable SupportDialogModel that
 * drives them. The static inflate overloads all reach inflateInternal with the support_dialog
 * layout and differ only in parent, attach flag and binding component. bind wraps a view that was
 * inflated elsewhere. A concrete subclass fills these fields from the inflated hierarchy and wires
 * the buttons to the model.
 */
package com.zoho.zanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.zanalytics.SupportDialogModel;

public abstract class SupportDialogBinding extends ViewDataBinding {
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

  /**
   * Current model, read during rebinds to choose click targets and styling; it may be null, and
   * then the four buttons are given null listeners.
   */
  @Bindable
  public SupportDialogModel mDialogVar;

  public SupportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * Shortcut that supplies the default binding component; attachToRoot true adds the layout to
   * root.
   */
  @NonNull
  public static SupportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SupportDialogBinding>inflateInternal(inflater, R.layout.support_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment; the caller must place the returned root view.
   */
  @NonNull
  public static SupportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SupportDialogBinding>inflateInternal(inflater, R.layout.support_dialog, null, false, component);
  }

  /**
   * Casts the result, so the view must have been inflated from the support_dialog layout.
   */
  public static SupportDialogBinding bind(@NonNull View view) {
    return (SupportDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.support_dialog);
  }
}
