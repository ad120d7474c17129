/*
 * Abstract base for the shake-dialog layout binding. It keeps final references to the dialog's
 * four buttons, its title and message text views and its icon, along with the bindable
 * ShakeDialogModel variable that a subclass reads when it binds these views.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ShakeDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button janalyticsBugReport;
    @NonNull
    public final android.widget.Button janalyticsDisableDismiss;
    @NonNull
    public final android.widget.Button janalyticsDismiss;
    @NonNull
    public final android.widget.Button janalyticsFeedback;
    @NonNull
    public final android.widget.TextView janalyticsFeedbackMessage;
    @NonNull
    public final android.widget.TextView janalyticsFeedbackTitle;
    @NonNull
    public final android.widget.ImageView shakeDialogIcon;
    // variables
    @Bindable
    public com.zoho.zanalytics.ShakeDialogModel mShakedialog;

    /**
     * A subclass first maps the layout, then passes the views in here. localFieldCount tells the
     * base class how many observable fields the subclass registers.
     */
    public ShakeDialogBinding(Object _bindingComponent, View rootView, int localFieldCount
        , android.widget.Button janalyticsBugReport
        , android.widget.Button janalyticsDisableDismiss
        , android.widget.Button janalyticsDismiss
        , android.widget.Button janalyticsFeedback
        , android.widget.TextView janalyticsFeedbackMessage
        , android.widget.TextView janalyticsFeedbackTitle
        , android.widget.ImageView shakeDialogIcon
    ) {
        super(_bindingComponent, rootView, localFieldCount);
        this.janalyticsBugReport = janalyticsBugReport;
        this.janalyticsDisableDismiss = janalyticsDisableDismiss;
        this.janalyticsDismiss = janalyticsDismiss;
        this.janalyticsFeedback = janalyticsFeedback;
        this.janalyticsFeedbackMessage = janalyticsFeedbackMessage;
        this.janalyticsFeedbackTitle = janalyticsFeedbackTitle;
        this.shakeDialogIcon = shakeDialogIcon;
    }
}
