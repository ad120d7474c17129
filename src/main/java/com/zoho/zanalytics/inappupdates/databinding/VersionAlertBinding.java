/*
 * Declares the data-binding contract for the version_alert layout. It holds final references to
 * the alert's title, icon, description and ignore, remind-later and update views, plus the
 * bindable model mUi. Every inflate overload funnels into ViewDataBinding.inflateInternal with
 * R.layout.version_alert, and bind attaches to a view that is already inflated. A subclass such as
 * VersionAlertBindingImpl implements setUi and writes the model's colors and icon into the views.
 */
package com.zoho.zanalytics.inappupdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.zanalytics.inappupdates.AppUpdateAlertUI;

public abstract class VersionAlertBinding extends ViewDataBinding {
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
     * Set it through setUi rather than directly, because setUi marks the binding dirty and
     * schedules the rebind that copies the model into the views.
     */
    @Bindable
    public AppUpdateAlertUI mUi;

    /**
     * Receives views already looked up by the subclass constructor and keeps six of them in final
     * fields.
     */
    public VersionAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout actions, ScrollView alertDesc, TextView ignore, TextView remindLater, TextView update, TextView versionAlertDesc, ImageView versionAlertIcon, TextView versionAlertTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ignore = ignore;
        this.remindLater = remindLater;
        this.update = update;
        this.versionAlertDesc = versionAlertDesc;
        this.versionAlertIcon = versionAlertIcon;
        this.versionAlertTitle = versionAlertTitle;
    }

    public abstract void setUi(@Nullable AppUpdateAlertUI ui);


    @NonNull
    public static VersionAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and does not attach, so no parent layout params apply to the
        // inflated root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VersionAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static VersionAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads pass an explicit binding component to inflateInternal; the
        // non-deprecated ones reach this point with null.
        return ViewDataBinding.<VersionAlertBinding>inflateInternal(inflater, R.layout.version_alert, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static VersionAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VersionAlertBinding>inflateInternal(inflater, R.layout.version_alert, null, false, component);
    }

    public static VersionAlertBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from R.layout.version_alert; a null binding
        // component is passed.
        return (VersionAlertBinding)ViewDataBinding.bind(null, view, R.layout.version_alert);
    }
}
