/*
 * Gives typed access to the views of the version_alert layout through final fields holding the
 * title, icon, scrollable description, the actions layout and the update, remind-later and ignore
 * text views. Every static bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with R.layout.version_alert, which create the concrete binding object. Overloads
 * without a component pass null for it, and the component-taking ones are deprecated.
 */
package com.zoho.apptics.appupdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.apptics.appupdates.R;

public abstract class VersionAlertBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final ScrollView alertDesc;

  @NonNull
  public final TextView ignore;

  @NonNull
  public final TextView remindLater;

  @NonNull
  public final TextView update;

  @NonNull
  public final TextView versionAlertDesc;

  @NonNull
  public final ImageView versionAlertIcon;

  @NonNull
  public final TextView versionAlertTitle;

  /**
   * Subclasses call this after looking the views up. _localFieldCount is forwarded to
   * ViewDataBinding as the number of observable fields the binding tracks.
   */
  public VersionAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actions, ScrollView alertDesc, TextView ignore, TextView remindLater,
      TextView update, TextView versionAlertDesc, ImageView versionAlertIcon,
      TextView versionAlertTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actions = actions;
    this.alertDesc = alertDesc;
    this.ignore = ignore;
    this.remindLater = remindLater;
    this.update = update;
    this.versionAlertDesc = versionAlertDesc;
    this.versionAlertIcon = versionAlertIcon;
    this.versionAlertTitle = versionAlertTitle;
  }

  public static VersionAlertBinding bind(@NonNull View view) {
    // Same as the deprecated overload, with no binding component.
    return bind(view, null);
  }

  @NonNull
  public static VersionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static VersionAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves a binding for the view under this layout id, and the cast
    // depends on that id being version_alert.
    return (VersionAlertBinding)bind(component, view, R.layout.version_alert);
  }

  @Deprecated
  @NonNull
  public static VersionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates version_alert with root as parent. The resulting view is added to root only when
    // attachToRoot is true.
    return (VersionAlertBinding)inflateInternal(inflater, R.layout.version_alert, root, attachToRoot, component);
  }

  @NonNull
  public static VersionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no component, so the returned root view is not attached
    // anywhere.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static VersionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return (VersionAlertBinding)inflateInternal(inflater, R.layout.version_alert, null, false, component);
  }
}
