/*
 * Exposes the settings screen's layout as a binding object with typed references to the email row,
 * the crash and stats switches and the email checkbox. Callers get an instance from one of the
 * inflate overloads, which all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_zanalytics_settings, or from bind for a view hierarchy that is already
 * inflated. The concrete subclass fills the fields by calling the constructor with the looked-up
 * views.
 */
package com.zoho.zanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;

public abstract class ActivityZanalyticsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout includeEmail;

  @NonNull
  public final Switch shareCrashSwitch;

  @NonNull
  public final CheckBox shareEmailSwitch;

  @NonNull
  public final Switch shareStatsSwitch;

  /**
   * Receives every view of the layout, but keeps only four as fields; the crash row, the titles
   * and the descriptions are passed in and dropped here.
   */
  public ActivityZanalyticsSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout crashReport, RelativeLayout includeEmail,
      TextView shareCrashDesc, Switch shareCrashSwitch, TextView shareCrashTitle,
      TextView shareEmailDesc, CheckBox shareEmailSwitch, TextView shareEmailTitle,
      TextView shareStatsDesc, Switch shareStatsSwitch, TextView shareStatsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmail = includeEmail;
    this.shareCrashSwitch = shareCrashSwitch;
    this.shareEmailSwitch = shareEmailSwitch;
    this.shareStatsSwitch = shareStatsSwitch;
  }

  @NonNull
  public static ActivityZanalyticsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload with a null component, so the result is created with
    // no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityZanalyticsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityZanalyticsSettingsBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_zanalytics_settings, null, false, component);
  }

  @NonNull
  public static ActivityZanalyticsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null binding component on; root supplies layout parameters and becomes the parent
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityZanalyticsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityZanalyticsSettingsBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_zanalytics_settings, root, attachToRoot, component);
  }

  public static ActivityZanalyticsSettingsBinding bind(@NonNull View view) {
    // Wraps a view hierarchy already inflated from this layout, with no binding component.
    return (ActivityZanalyticsSettingsBinding) ViewDataBinding.bind(null, view, R.layout.activity_zanalytics_settings);
  }
}
