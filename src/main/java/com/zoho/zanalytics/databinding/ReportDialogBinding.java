/*
 * Abstract binding for the report dialog layout. It holds the layout's five views as final fields
 * plus the bindable ReportDialogModel, and its static methods inflate R.layout.report_dialog or
 * attach to an existing view through ViewDataBinding, returning a ReportDialogBinding.
 */
package com.zoho.zanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.zanalytics.ReportDialogModel;

public abstract class ReportDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button negativeButton;
    @NonNull
    public final Button neutralButton;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final TextView reportBugTitle;
    @NonNull
    public final LinearLayout reportDialogFrame;
    @Bindable
    public ReportDialogModel mDialogVar;

    public ReportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
          Button negativeButton, Button neutralButton, Button positiveButton,
          TextView reportBugTitle, LinearLayout reportDialogFrame) {
        // Only stores the views; _localFieldCount tells the base class how many observed objects
        // the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
        this.reportBugTitle = reportBugTitle;
        this.reportDialogFrame = reportDialogFrame;
    }

    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the two-argument overload taking an Object component, so the layout is
        // inflated with no parent, not attached, and with a null component.
        return inflate(inflater, null);
    }

    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ReportDialogBinding>inflateInternal(inflater, R.layout.report_dialog, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReportDialogBinding>inflateInternal(inflater, R.layout.report_dialog, root, attachToRoot, component);
    }

    public static ReportDialogBinding bind(@NonNull View view) {
        // Passes a null component and the report_dialog layout id, then casts the binding it gets
        // back.
        return (ReportDialogBinding)bind(null, view, R.layout.report_dialog);
    }
}
