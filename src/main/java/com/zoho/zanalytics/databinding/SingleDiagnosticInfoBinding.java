/*
 * Gives typed access to the views of the single_diagnostic_info layout (a text view, the relative
 * layout around it and a divider) plus one bindable SpannableString that supplies the text.
 * Callers either inflate the layout through a static inflate overload or wrap an already inflated
 * view with bind. Every inflate overload ends in ViewDataBinding.inflateInternal with the same
 * layout id. A concrete subclass then pushes the string into the views.
 */
package com.zoho.zanalytics.databinding;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;

public abstract class SingleDiagnosticInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView diagnosticInfo;

  @NonNull
  public final RelativeLayout diagnosticLayout;

  @NonNull
  public final View divider;

  /**
   * Text shown in diagnosticInfo; the subclass reads it during rebinds, so change it through
   * setVariable, because a direct assignment marks nothing dirty and schedules no rebind.
   */
  @Bindable
  public SpannableString mDiagnosisVar;

  public SingleDiagnosticInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView diagnosticInfo, RelativeLayout diagnosticLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diagnosticInfo = diagnosticInfo;
    this.diagnosticLayout = diagnosticLayout;
    this.divider = divider;
  }

  /**
   * Supplies the app-wide default binding component; with attachToRoot true the inflated layout is
   * added to root.
   */
  @NonNull
  public static SingleDiagnosticInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleDiagnosticInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleDiagnosticInfoBinding>inflateInternal(inflater, R.layout.single_diagnostic_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static SingleDiagnosticInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleDiagnosticInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SingleDiagnosticInfoBinding>inflateInternal(inflater, R.layout.single_diagnostic_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from single_diagnostic_info; the cast requires the view to come
   * from that layout.
   */
  public static SingleDiagnosticInfoBinding bind(@NonNull View view) {
    return (SingleDiagnosticInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.single_diagnostic_info);
  }
}
