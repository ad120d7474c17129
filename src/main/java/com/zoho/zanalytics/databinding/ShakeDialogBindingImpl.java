/*
 * Binds the shake-dialog layout to a ShakeDialogModel. Eleven view slots are mapped only through
 * binding tags: the seven named views go to the base class, and four linear layouts are kept here.
 * setShakedialog marks bit 0x1 and requests a rebind without registering the model for change
 * notifications, while invalidateAll marks bit 0x2. For a pending pass with no model,
 * executeBindings detaches every listener and sets text colors, layout backgrounds and the icon
 * tint to zero or null. The two listener classes dismiss ShakeForFeedbackEngine's shared alert
 * dialog when it is showing.
 */
package com.zoho.zanalytics.databinding;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.zanalytics.ShakeForFeedbackEngine;
import com.zoho.zanalytics.Utils;

public class ShakeDialogBindingImpl extends ShakeDialogBinding  {

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView6;
    @NonNull
    public final android.widget.LinearLayout mboundView8;
    // listeners
    public OnClickListenerImpl mShakedialogFeedbackAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mShakedialogBugreportAndroidViewViewOnClickListener;

    public ShakeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing null instead of an id table means that every one of the 11 slots is found
        // through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }
    private ShakeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, which matches onFieldChange returning false for every
        // field. Slot order: 1 icon, 2 title, 3 message, 5 feedback, 7 bug report, 9
        // disable-dismiss, 10 dismiss, and 0, 4, 6, 8 the linear layouts.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.janalyticsBugReport.setTag(null);
        this.janalyticsDisableDismiss.setTag(null);
        this.janalyticsDismiss.setTag(null);
        this.janalyticsFeedback.setTag(null);
        this.janalyticsFeedbackMessage.setTag(null);
        this.janalyticsFeedbackTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.shakeDialogIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, enough to pass the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the id of the shakedialog variable, the same id passed to notifyPropertyChanged
        // below.
        if (19 == variableId) {
            setShakedialog((com.zoho.zanalytics.ShakeDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShakedialog(@Nullable com.zoho.zanalytics.ShakeDialogModel Shakedialog) {
        // The model is not registered through updateRegistration, so changes inside it never mark
        // this binding dirty; only setting a new model does.
        this.mShakedialog = Shakedialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // No local fields are observed, so no field change ever schedules a rebind.
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so bits set during this pass wait
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.zanalytics.ShakeDialogModel shakedialog = mShakedialog;

        if ((dirtyFlags & 0x3L) != 0 && shakedialog != null) {
            // listener instances are reused across rebinds, only the model is swapped
            if (mShakedialogFeedbackAndroidViewViewOnClickListener == null) {
                mShakedialogFeedbackAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            mShakedialogFeedbackAndroidViewViewOnClickListener.value = shakedialog;
            if (mShakedialogBugreportAndroidViewViewOnClickListener == null) {
                mShakedialogBugreportAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            mShakedialogBugreportAndroidViewViewOnClickListener.value = shakedialog;
            Utils.getContextForFeedback();
            throw new NullPointerException();
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.janalyticsBugReport.setOnClickListener(null);
            this.janalyticsBugReport.setTextColor(0);
            this.janalyticsDisableDismiss.setOnClickListener(null);
            this.janalyticsDisableDismiss.setTextColor(0);
            this.janalyticsDismiss.setOnClickListener(null);
            this.janalyticsDismiss.setTextColor(0);
            this.janalyticsFeedback.setOnClickListener(null);
            this.janalyticsFeedback.setTextColor(0);
            this.janalyticsFeedbackMessage.setTextColor(0);
            this.janalyticsFeedbackTitle.setTextColor(0);
            // The root loses its background entirely, while the three inner layouts get a
            // transparent ColorDrawable.
            this.mboundView0.setBackground(null);
            this.mboundView4.setBackground(new ColorDrawable(0));
            this.mboundView6.setBackground(new ColorDrawable(0));
            this.mboundView8.setBackground(new ColorDrawable(0));
            // setImageTintList only exists from API 21, so older devices skip the tint.
            if(getBuildSdkInt() >= 21) {

                this.shakeDialogIcon.setImageTintList(ColorStateList.valueOf(0));
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model that executeBindings assigns for the feedback button.
         */
        public com.zoho.zanalytics.ShakeDialogModel value;

        @Override
        public void onClick(android.view.View arg0) {
            if(value == null)
            {
                throw new NullPointerException();
            }
            AlertDialog alertDialog = ShakeForFeedbackEngine.alertDialog;
            // The shared dialog is dismissed only when it is set and currently showing.
            if (alertDialog != null && alertDialog.isShowing()) {
                ShakeForFeedbackEngine.alertDialog.dismiss();
            }
            Utils.getContextForFeedback();
            throw new NullPointerException();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Holds the model that executeBindings assigns for the bug report button.
         */
        public com.zoho.zanalytics.ShakeDialogModel value;

        @Override
        public void onClick(android.view.View arg0) {
            if(value == null)
            {
                throw new NullPointerException();
            }
            try {
                // Any exception thrown while dismissing the dialog or looking up the current
                // activity is printed, and the click then ends.
                if (ShakeForFeedbackEngine.alertDialog != null && ShakeForFeedbackEngine.alertDialog.isShowing()) {
                    ShakeForFeedbackEngine.alertDialog.dismiss();
                }
                Utils.getCurrentActivityForFeedback();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            throw new NullPointerException();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shakedialog
        flag 1 (0x2L): null
    flag mapping end*/
}
