/*
 * Binds a ReportDialogModel to a five-view dialog layout. setDialogVar and the model's
 * property-change callbacks record pending work as bits in mDirtyFlags: 0x1 for the whole model,
 * 0x2, 0x4 and 0x8 for single properties, and 0x10 from invalidateAll. executeBindings takes and
 * clears those bits, then updates only the views whose masks match. The three buttons get cached
 * click listeners that forward to the current model, with the negative button calling
 * callReportActivity and the positive one calling openShare.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class ReportDialogBindingImpl extends ReportDialogBinding  {

    /**
     * Cached listeners, created on the first bind with a non-null model and reused afterwards with
     * only their value field changed.
     */
    public OnClickListenerImpl mDialogVarCallReportActivityAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mDialogVarDisableDialogAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mDialogVarOpenShareAndroidViewViewOnClickListener;

    public ReportDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects five views by binding tag, since no id map is passed, and forwards the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ReportDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 of localFieldCount 1 is the one setDialogVar registers. Following the superclass
        // parameter order, bindings[3] becomes negativeButton, [4] neutralButton, [2]
        // positiveButton, [1] reportBugTitle and [0] reportDialogFrame.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Sets every view's tag to null once the view has been placed in its field.
        this.negativeButton.setTag(null);
        this.neutralButton.setTag(null);
        this.positiveButton.setTag(null);
        this.reportBugTitle.setTag(null);
        this.reportDialogFrame.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because 0x10 alone is part of every mask
                // executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable accepted; any other id returns false and changes nothing.
        if (9 == variableId) {
            setDialogVar((com.zoho.zanalytics.ReportDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialogVar(@Nullable com.zoho.zanalytics.ReportDialogModel DialogVar) {
        // Moves observer slot 0 onto the new model so its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, DialogVar);
        this.mDialogVar = DialogVar;
        synchronized(this) {
            // 0x1 is in every mask, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; a true return tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogVar((com.zoho.zanalytics.ReportDialogModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogVar(com.zoho.zanalytics.ReportDialogModel DialogVar, int fieldId) {
        // fieldId 0 marks the model as replaced (0x1); ids 4, 19 and 6 set 0x2, 0x4 and 0x8, and
        // any other id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change arriving mid-bind sets a fresh
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block uses the same model; the listener locals start null.
        com.zoho.zanalytics.ReportDialogModel dialogVar = mDialogVar;
        OnClickListenerImpl dialogVarCallReportActivityAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 dialogVarOpenShareAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 dialogVarDisableDialogAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x13L) != 0) {

                if (dialogVar != null) {
                    // read dialogVar.BackgroundRes; fails with a NullPointerException
                    dialogVar.getBackgroundRes();
                    throw null;
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (dialogVar != null) {
                    // read dialogVar.TextColor; fails with a NullPointerException
                    dialogVar.getTextColor();
                    throw null;
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (dialogVar != null) {
                    // read dialogVar.ButtonColor; fails with a NullPointerException
                    dialogVar.getButtonColor();
                    throw null;
                }
        }
        // Listeners are built only for a non-null model. After setDialogVar(null) the flags hold
        // 0x1, 0x1 & 0x11 is non-zero, and all three buttons get a null listener.
        if ((dirtyFlags & 0x11L) != 0) {

                if (dialogVar != null) {
                    // read dialogVar::callReportActivity
                    if (mDialogVarCallReportActivityAndroidViewViewOnClickListener == null) {
                        mDialogVarCallReportActivityAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mDialogVarCallReportActivityAndroidViewViewOnClickListener.value = dialogVar;
                    dialogVarCallReportActivityAndroidViewViewOnClickListener = mDialogVarCallReportActivityAndroidViewViewOnClickListener;
                    // read dialogVar::disableDialog
                    if (mDialogVarDisableDialogAndroidViewViewOnClickListener == null) {
                        mDialogVarDisableDialogAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    mDialogVarDisableDialogAndroidViewViewOnClickListener.value = dialogVar;
                    dialogVarDisableDialogAndroidViewViewOnClickListener = mDialogVarDisableDialogAndroidViewViewOnClickListener;
                    // read dialogVar::openShare
                    if (mDialogVarOpenShareAndroidViewViewOnClickListener == null) {
                        mDialogVarOpenShareAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    mDialogVarOpenShareAndroidViewViewOnClickListener.value = dialogVar;
                    dialogVarOpenShareAndroidViewViewOnClickListener = mDialogVarOpenShareAndroidViewViewOnClickListener;
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The negative button opens the report activity and the positive button opens sharing,
            // through the model's callReportActivity and openShare.
            this.negativeButton.setOnClickListener(dialogVarCallReportActivityAndroidViewViewOnClickListener);
            this.neutralButton.setOnClickListener(dialogVarDisableDialogAndroidViewViewOnClickListener);
            this.positiveButton.setOnClickListener(dialogVarOpenShareAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.negativeButton.setTextColor(0);
            this.neutralButton.setTextColor(0);
            this.positiveButton.setTextColor(0);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.reportBugTitle.setTextColor(0);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.reportDialogFrame.setBackground(null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings before this listener is attached; each click uses whatever model
         * the field holds at that moment.
         */
        public com.zoho.zanalytics.ReportDialogModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.callReportActivity();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.ReportDialogModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // fails with a NullPointerException
            Objects.requireNonNull(this.value);
            throw null;
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.ReportDialogModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the positive button's click to the current model's openShare.
            this.value.openShare();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
