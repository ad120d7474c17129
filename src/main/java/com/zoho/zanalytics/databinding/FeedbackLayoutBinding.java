/*
 * Holds typed references to the views of the feedback_layout resource and offers static entry
 * points that either inflate that layout or attach to a view that already holds it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.feedback_layout. Where the caller
 * leaves them out, the overloads fill in a null parent, false attachToRoot or a null binding
 * component. A concrete subclass casts the views it finds and hands them to the constructor here,
 * which keeps each in a final field so callers reach views without findViewById.
 */
package com.zoho.zanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;
import com.zoho.zanalytics.ZAnalyticsSwitch;

public abstract class FeedbackLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView attachmentsTitle;

  @NonNull
  public final TextView diagnosticAction;

  @NonNull
  public final View diagnosticDivider;

  @NonNull
  public final TextView diagnosticText;

  @NonNull
  public final LinearLayout diagnosticView;

  @NonNull
  public final View emailIdDivider;

  @NonNull
  public final Spinner emailIdSpinner;

  @NonNull
  public final EditText feedback;

  @NonNull
  public final LinearLayout feedbackFrame;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final ZAnalyticsSwitch includeDiagnostic;

  @NonNull
  public final ZAnalyticsSwitch includeLogcat;

  @NonNull
  public final View logcatDivider;

  @NonNull
  public final TextView logcatInfo;

  @NonNull
  public final TextView logcatText;

  @NonNull
  public final LinearLayout logcatView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout recyclerViewLayout;

  /**
   * Views arrive in the order the subclass casts them from its bindings array, so arguments must
   * line up with the fields position by position; swapping two TextView parameters would still
   * compile and silently bind the wrong views.
   */
  public FeedbackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attachmentsTitle, TextView diagnosticAction, View diagnosticDivider,
      TextView diagnosticText, LinearLayout diagnosticView, View emailIdDivider,
      Spinner emailIdSpinner, EditText feedback, LinearLayout feedbackFrame,
      LinearLayout feedbackLayout, ScrollView feedbackScrollView,
      ZAnalyticsSwitch includeDiagnostic, ZAnalyticsSwitch includeLogcat, View logcatDivider,
      TextView logcatInfo, TextView logcatText, LinearLayout logcatView, RecyclerView recyclerView,
      LinearLayout recyclerViewLayout) {
    // _localFieldCount tells the base class how many observable fields the subclass may listen to;
    // the feedback subclasses pass 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentsTitle = attachmentsTitle;
    this.diagnosticAction = diagnosticAction;
    this.diagnosticDivider = diagnosticDivider;
    this.diagnosticText = diagnosticText;
    this.diagnosticView = diagnosticView;
    this.emailIdDivider = emailIdDivider;
    this.emailIdSpinner = emailIdSpinner;
    this.feedback = feedback;
    this.feedbackFrame = feedbackFrame;
    this.feedbackLayout = feedbackLayout;
    this.includeDiagnostic = includeDiagnostic;
    this.includeLogcat = includeLogcat;
    this.logcatDivider = logcatDivider;
    this.logcatInfo = logcatInfo;
    this.logcatText = logcatText;
    this.logcatView = logcatView;
    this.recyclerView = recyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With two arguments this resolves to the (LayoutInflater, Object) overload, so it inflates
    // with no parent, attachToRoot false and a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is filled in here, with null; root and attachToRoot pass through
    // unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedbackLayoutBinding>inflateInternal(inflater, R.layout.feedback_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedbackLayoutBinding>inflateInternal(inflater, R.layout.feedback_layout, null, false, component);
  }

  public static FeedbackLayoutBinding bind(@NonNull View view) {
    // Uses no binding component; the cast holds because a view bound for R.layout.feedback_layout
    // yields a subclass of this type.
    return (FeedbackLayoutBinding)bind(null, view, R.layout.feedback_layout);
  }
}
