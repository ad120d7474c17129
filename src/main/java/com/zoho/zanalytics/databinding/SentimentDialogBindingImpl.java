/*
 * Concrete binding for the sentiment dialog. It pulls eleven views out of the inflated layout,
 * sets the four buttons' click listeners, and applies text colours, an icon tint and backgrounds.
 * mDirtyFlags records what changed: 0x1 means the model itself, 0x2 to 0x10 mean individual
 * observed properties of it, and 0x20 means a full invalidation. executeBindings takes and clears
 * these bits under the lock, and each group of views is updated only when its mask overlaps them.
 * The dismiss, disable and report handlers act on the engine's shared static alertDialog and on
 * static Utils state, while the feedback handler calls the model.
 */
package com.zoho.zanalytics.databinding;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.zanalytics.ShakeForFeedback;
import com.zoho.zanalytics.ShakeForFeedbackEngine;
import com.zoho.zanalytics.Utils;

import java.util.ArrayList;
import java.util.Map;

public class SentimentDialogBindingImpl extends SentimentDialogBinding  {

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    /**
     * These layout views have no matching field in the parent. They are held here only so their
     * backgrounds can be set.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView6;
    @NonNull
    public final android.widget.LinearLayout mboundView8;
    /**
     * Cached listener instances. They are created on the first bind with a model and then reused,
     * with only their value field pointed at the current model.
     */
    public com.zoho.zanalytics.databinding.SentimentDialogBindingImpl.OnClickListenerImpl mDialogVarCallFeedbackActivityAndroidViewViewOnClickListener;
    public com.zoho.zanalytics.databinding.SentimentDialogBindingImpl.OnClickListenerImpl1 mDialogVarDisableAndroidViewViewOnClickListener;
    public com.zoho.zanalytics.databinding.SentimentDialogBindingImpl.OnClickListenerImpl2 mDialogVarDismissAndroidViewViewOnClickListener;
    public com.zoho.zanalytics.databinding.SentimentDialogBindingImpl.OnClickListenerImpl3 mDialogVarCallReportActivityAndroidViewViewOnClickListener;

    // Listeners Class

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SentimentDialogModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is assigned in executeBindings before this listener is attached to a button,
            // so it holds the model that was bound at that time.
            value.callFeedbackActivity();
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SentimentDialogModel value;
        @Override
        public void onClick(android.view.View arg0) {
            AlertDialog alertDialog = ShakeForFeedbackEngine.alertDialog;
            // The isShowing check means a closed or absent dialog is left alone and shaking stays
            // switched on.
            if (alertDialog != null && alertDialog.isShowing()) {
                // Shake detection is switched off before the dialog closes. That is the only
                // difference from the plain dismiss handler below.
                ShakeForFeedback.switchOff();
                ShakeForFeedbackEngine.alertDialog.dismiss();
            }
        }
    }

    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SentimentDialogModel value;
        @Override
        public void onClick(android.view.View arg0) {
            AlertDialog alertDialog = ShakeForFeedbackEngine.alertDialog;
            // Closes the dialog but leaves shake detection on, unlike the disable handler.
            if (alertDialog != null && alertDialog.isShowing()) {
                ShakeForFeedbackEngine.alertDialog.dismiss();
            }
        }
    }

    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SentimentDialogModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Any exception thrown in this block is caught and printed, so a failure here never
            // propagates out of the click.
            try {
                if (ShakeForFeedbackEngine.alertDialog != null && ShakeForFeedbackEngine.alertDialog.isShowing()) {
                    ShakeForFeedbackEngine.alertDialog.dismiss();
                }

                // A section header is added only when its map has entries, and each entry becomes
                // "\nkey\nvalue". For example, userDetails {"Name"="A"} gives ["HEADER:User
                // Details\n", "\nName\nA"]. Entries follow the map's iteration order.
                ArrayList<String> dynamicInfo = new ArrayList<>();
                if (Utils.userDetails.size() > 0) {
                    dynamicInfo.add("HEADER:User Details\n");
                }
                for (Map.Entry<String, String> userData : Utils.userDetails.entrySet()) {
                    dynamicInfo.add("\n" + userData.getKey() + "\n" + userData.getValue());
                }
                if (Utils.deviceDetails.size() > 0) {
                    dynamicInfo.add("HEADER:\nDevice Details\n");
                }
                for (Map.Entry<String, String> deviceData : Utils.deviceDetails.entrySet()) {
                    dynamicInfo.add("\n" + deviceData.getKey() + "\n" + deviceData.getValue());
                }
                // Replaces Utils.dynInfo with a new list instead of appending to the old one.
                com.zoho.zanalytics.Utils.dynInfo = dynamicInfo;
                StringBuilder stringBuilder = new StringBuilder();
                // Each log line is followed by a newline, so ["a","b"] becomes "a\nb\n" and an
                // empty log list becomes "".
                for (int i = 0; i < Utils.logInfo.size(); i++) {
                    stringBuilder.append(Utils.logInfo.get(i));
                    stringBuilder.append("\n");
                }
                com.zoho.zanalytics.Utils.logs = stringBuilder.toString();

                // opening the report screen always ends in a NullPointerException
                throw null;
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public SentimentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout fills 11 slots. No view is looked up by id (null id map), so every view is
        // found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }
    private SentimentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 7 bug report, 9 disable, 10 dismiss, 5 feedback, 3 message, 2 title, 0
        // frame, 1 icon. Slots 4, 6 and 8 are read separately below.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags used to mark these views for mapping, now that they are held in fields.
        this.janalyticsBugReport.setTag(null);
        this.janalyticsDisableDismiss.setTag(null);
        this.janalyticsDismiss.setTag(null);
        this.janalyticsFeedback.setTag(null);
        this.janalyticsFeedbackMessage.setTag(null);
        this.janalyticsFeedbackTitle.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.sentimentFrame.setTag(null);
        this.shakeDialogIcon.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings visits every view even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 replaces any pending bits. It overlaps every mask in executeBindings, so a
                // full invalidation refreshes all listeners, colours and backgrounds.
                mDirtyFlags = 0x20L;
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
        // 9 is this binding's variable id, the same one passed to notifyPropertyChanged. Any other
        // id returns false.
        if (9 == variableId) {
            setDialogVar((com.zoho.zanalytics.SentimentDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialogVar(@Nullable com.zoho.zanalytics.SentimentDialogModel DialogVar) {
        // Registering the model as local field 0 routes its property notices through onFieldChange
        // into onChangeDialogVar.
        updateRegistration(0, DialogVar);
        this.mDialogVar = DialogVar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogVar(fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to dirty bits: 0 to 0x1, 4 to 0x2, 20 to 0x4, 18 to 0x8 and 6 to 0x10. Any
     * other id returns false and schedules no rebind. For example, a notice for field 18 sets 0x8,
     * which overlaps only the 0x29 mask, so only the three inner backgrounds are reset.
     */
    public final boolean onChangeDialogVar(int fieldId) {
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
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one lock. Anything that changes during the bind sets
        // fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.zanalytics.SentimentDialogModel dialogVar = mDialogVar;
        com.zoho.zanalytics.databinding.SentimentDialogBindingImpl.OnClickListenerImpl dialogVarCallFeedbackActivityAndroidViewViewOnClickListener = null;
        // These start as null and 0. Without a model, the blocks below apply colour 0 (fully
        // transparent in ARGB) and a null frame background.
        android.graphics.drawable.Drawable foregroundBackgroundColorCallGetForegroundBackgroundColorGetContextForFeedbackAsDrawable = null;
        com.zoho.zanalytics.databinding.SentimentDialogBindingImpl.OnClickListenerImpl1 dialogVarDisableAndroidViewViewOnClickListener = null;
        com.zoho.zanalytics.databinding.SentimentDialogBindingImpl.OnClickListenerImpl2 dialogVarDismissAndroidViewViewOnClickListener = null;
        com.zoho.zanalytics.databinding.SentimentDialogBindingImpl.OnClickListenerImpl3 dialogVarCallReportActivityAndroidViewViewOnClickListener = null;
        int sentimentForegroundColor = 0;
        int foregroundCallGetForegroundGetContextForFeedbackColor = 0;

        // 0x3f is every bit, so the listeners and colours are considered on any change at all.
        if ((dirtyFlags & 0x3fL) != 0) {

                // With a null model all four listeners stay null, and the 0x21 block then removes
                // the buttons' click handlers.
                if (dialogVar != null) {
                    // read dialogVar::callFeedbackActivity
                    dialogVarCallFeedbackActivityAndroidViewViewOnClickListener = ((mDialogVarCallFeedbackActivityAndroidViewViewOnClickListener == null) ? (mDialogVarCallFeedbackActivityAndroidViewViewOnClickListener = new com.zoho.zanalytics.databinding.SentimentDialogBindingImpl.OnClickListenerImpl()) : mDialogVarCallFeedbackActivityAndroidViewViewOnClickListener);
                    dialogVarCallFeedbackActivityAndroidViewViewOnClickListener.value = dialogVar;
                    // read dialogVar::disable
                    dialogVarDisableAndroidViewViewOnClickListener = ((mDialogVarDisableAndroidViewViewOnClickListener == null) ? (mDialogVarDisableAndroidViewViewOnClickListener = new com.zoho.zanalytics.databinding.SentimentDialogBindingImpl.OnClickListenerImpl1()) : mDialogVarDisableAndroidViewViewOnClickListener);
                    dialogVarDisableAndroidViewViewOnClickListener.value = dialogVar;
                    // read dialogVar::dismiss
                    dialogVarDismissAndroidViewViewOnClickListener = ((mDialogVarDismissAndroidViewViewOnClickListener == null) ? (mDialogVarDismissAndroidViewViewOnClickListener = new com.zoho.zanalytics.databinding.SentimentDialogBindingImpl.OnClickListenerImpl2()) : mDialogVarDismissAndroidViewViewOnClickListener);
                    dialogVarDismissAndroidViewViewOnClickListener.value = dialogVar;
                    // read dialogVar::callReportActivity
                    dialogVarCallReportActivityAndroidViewViewOnClickListener = ((mDialogVarCallReportActivityAndroidViewViewOnClickListener == null) ? (mDialogVarCallReportActivityAndroidViewViewOnClickListener = new com.zoho.zanalytics.databinding.SentimentDialogBindingImpl.OnClickListenerImpl3()) : mDialogVarCallReportActivityAndroidViewViewOnClickListener);
                    dialogVarCallReportActivityAndroidViewViewOnClickListener.value = dialogVar;
                }

            // with a model set, resolving its colours always ends in a NullPointerException
            if ((dirtyFlags & 0x23L) != 0 && dialogVar != null) {
                com.zoho.zanalytics.Utils.getContextForFeedback();
                throw null;
            }
            if ((dirtyFlags & 0x25L) != 0 && dialogVar != null) {
                com.zoho.zanalytics.Utils.getContextForFeedback();
                throw null;
            }
            if ((dirtyFlags & 0x29L) != 0 && dialogVar != null) {
                com.zoho.zanalytics.Utils.getContextForFeedback();
                throw null;
            }
            if ((dirtyFlags & 0x31L) != 0 && dialogVar != null) {
                com.zoho.zanalytics.Utils.getContextForFeedback();
                throw null;
            }
        }
        // 0x25 means the model, field 20 or a full invalidation. It sets the text colour of four
        // views and the icon tint.
        if ((dirtyFlags & 0x25L) != 0) {

            this.janalyticsBugReport.setTextColor(foregroundCallGetForegroundGetContextForFeedbackColor);
            this.janalyticsFeedback.setTextColor(foregroundCallGetForegroundGetContextForFeedbackColor);
            this.janalyticsFeedbackMessage.setTextColor(foregroundCallGetForegroundGetContextForFeedbackColor);
            this.janalyticsFeedbackTitle.setTextColor(foregroundCallGetForegroundGetContextForFeedbackColor);
            // setImageTintList needs API 21. On older builds the icon keeps its layout tint.
            if(getBuildSdkInt() >= 21) {
                this.shakeDialogIcon.setImageTintList(android.content.res.ColorStateList.valueOf(foregroundCallGetForegroundGetContextForFeedbackColor));
            }
        }
        // 0x21 means only a replaced model or a full invalidation. A single property change never
        // re-attaches the listeners.
        if ((dirtyFlags & 0x21L) != 0) {

            this.janalyticsBugReport.setOnClickListener(dialogVarCallReportActivityAndroidViewViewOnClickListener);
            this.janalyticsDisableDismiss.setOnClickListener(dialogVarDisableAndroidViewViewOnClickListener);
            this.janalyticsDismiss.setOnClickListener(dialogVarDismissAndroidViewViewOnClickListener);
            this.janalyticsFeedback.setOnClickListener(dialogVarCallFeedbackActivityAndroidViewViewOnClickListener);
        }
        // 0x31 means the model, field 6 or a full invalidation. It colours the disable and dismiss
        // buttons' text.
        if ((dirtyFlags & 0x31L) != 0) {

            this.janalyticsDisableDismiss.setTextColor(foregroundCallGetForegroundGetContextForFeedbackColor);
            this.janalyticsDismiss.setTextColor(foregroundCallGetForegroundGetContextForFeedbackColor);
        }
        // 0x29 means the model, field 18 or a full invalidation. Each of the three inner layouts
        // gets its own new ColorDrawable.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, new ColorDrawable(sentimentForegroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, new ColorDrawable(sentimentForegroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, new ColorDrawable(sentimentForegroundColor));
        }
        // 0x23 means the model, field 4 or a full invalidation. It sets only the outer frame's
        // background.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.sentimentFrame, foregroundBackgroundColorCallGetForegroundBackgroundColorGetContextForFeedbackAsDrawable);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogVar
        flag 1 (0x2L): dialogVar field 4
        flag 2 (0x4L): dialogVar field 20
        flag 3 (0x8L): dialogVar field 18
        flag 4 (0x10L): dialogVar field 6
        flag 5 (0x20L): null
    flag mapping end*/
}
