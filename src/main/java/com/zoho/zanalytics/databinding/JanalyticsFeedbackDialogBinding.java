/*
 * Entry points for inflating or binding the janalytics_feedback_dialog layout as a data binding.
 * The inflate overloads chain down to ViewDataBinding.inflateInternal with
 * R.layout.janalytics_feedback_dialog. They fill in a null parent, false attachToRoot or a null
 * component where the caller omits them. bind attaches to an existing view, and the constructor
 * passes the component, root and local field count to ViewDataBinding.
 */
package com.zoho.zanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;

public abstract class JanalyticsFeedbackDialogBinding extends ViewDataBinding {
  public JanalyticsFeedbackDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch anoynSwitch, TextView email, EditText etJanalyticsFeedback,
      RelativeLayout mailDetail, ScrollView svFeedbackText) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static JanalyticsFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (LayoutInflater, Object) overload: no parent, not attached and a null
    // component.
    return inflate(inflater, null);
  }

  @NonNull
  public static JanalyticsFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in a null component and passes root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static JanalyticsFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JanalyticsFeedbackDialogBinding>inflateInternal(inflater, R.layout.janalytics_feedback_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JanalyticsFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JanalyticsFeedbackDialogBinding>inflateInternal(inflater, R.layout.janalytics_feedback_dialog, null, false, component);
  }

  public static JanalyticsFeedbackDialogBinding bind(@NonNull View view) {
    // Passes no binding component; the cast relies on the view holding janalytics_feedback_dialog.
    return (JanalyticsFeedbackDialogBinding)bind(null, view, R.layout.janalytics_feedback_dialog);
  }
}
