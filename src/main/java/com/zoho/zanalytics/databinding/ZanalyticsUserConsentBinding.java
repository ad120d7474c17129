/*
 * Base binding for the user-consent layout: it holds the logo and privacy image views and the
 * bound UserConsentModel, and its static helpers inflate or bind that layout through
 * ViewDataBinding. The three-argument inflate passes a null component to the four-argument form,
 * and inflate(inflater) goes to the two-argument form with a null component. Every inflate path
 * therefore ends in inflateInternal with the same layout id.
 */
package com.zoho.zanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.zanalytics.UserConsentModel;

public abstract class ZanalyticsUserConsentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView privacyImage;

    /**
     * Written by setDialogVar in the implementation and read when bindings execute to fill both
     * images.
     */
    @Bindable
    public UserConsentModel mDialogVar;

    public ZanalyticsUserConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView logoImage, ImageView privacyImage, TextView userConsentDescription,
                                           TextView userConsentTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.privacyImage = privacyImage;
    }

    @NonNull
    public static ZanalyticsUserConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ZanalyticsUserConsentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public static ZanalyticsUserConsentBinding bind(@NonNull View view) {
        return (ZanalyticsUserConsentBinding)bind(null, view, R.layout.zanalytics_user_consent);
    }

    @Deprecated
    @NonNull
    public static ZanalyticsUserConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        // The layout id ties every inflate variant to zanalytics_user_consent, and attachToRoot
        // decides whether the new view is added to root.
        return ViewDataBinding.<ZanalyticsUserConsentBinding>inflateInternal(inflater, R.layout.zanalytics_user_consent, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ZanalyticsUserConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ZanalyticsUserConsentBinding>inflateInternal(inflater, R.layout.zanalytics_user_consent, null, false, component);
    }
}
