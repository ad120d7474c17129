/*
 * Turns a SupportModel into click listeners for the dialog's two buttons. setDialogVar, or a
 * whole-object change notification from the model, sets dirty bits and schedules a pass;
 * executeBindings takes and clears those bits under the object's lock and then attaches reused
 * listener objects. The negative button calls changeToggleToChecked and the positive button calls
 * dismissDialog, both ignoring the clicked view.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;
import com.zoho.zanalytics.SupportModel;

public class EmailPromptDialogForSwitchBindingImpl extends EmailPromptDialogForSwitchBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the prompt text is found by id, into slot 3; slots 0 to 2 are the frame and the two
        // buttons, whose tags the constructor clears.
        sViewsWithIds.put(R.id.email_prompt_text, 3);
    }
    // listeners
    public OnClickListenerImpl mDialogVarChangeToggleToCheckedAndroidViewViewOnClickListener;
    /**
     * Both listener fields are made on the first pass with a non-null model and kept afterwards;
     * each later pass only replaces the model they call into.
     */
    public OnClickListenerImpl1 mDialogVarDismissDialogAndroidViewViewOnClickListener;

    public EmailPromptDialogForSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private EmailPromptDialogForSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the model its own observer slot, slot 0, used by
        // setDialogVar.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.emailPromptFrame.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        setRootTag(root);
        // Flag 0x2 forces the first pass to run even with no model; in that case both buttons get
        // null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable handled; any other id returns false without side effects.
        if (9 == variableId) {
            setDialogVar((SupportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogVar(@Nullable SupportModel DialogVar) {
        // Registering in slot 0 releases the observer on a previous model and sends the new
        // model's change callbacks to onFieldChange.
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
                return onChangeDialogVar((SupportModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogVar(SupportModel DialogVar, int fieldId) {
        // Only field id 0, a change of the whole object, marks the binding dirty; single-property
        // notifications return false and cause no pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock keeps a concurrent setDialogVar's bit
            // set for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupportModel dialogVar = mDialogVar;
        OnClickListenerImpl dialogVarChangeToggleToCheckedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 dialogVarDismissDialogAndroidViewViewOnClickListener = null;

        // Either flag triggers the work: 0x1 after a model change, 0x2 after invalidateAll; for
        // example, flags 0x2 with a null model skip the block below, so both buttons are cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (dialogVar != null) {
                    // read dialogVar::changeToggleToChecked()
                    dialogVarChangeToggleToCheckedAndroidViewViewOnClickListener = ((mDialogVarChangeToggleToCheckedAndroidViewViewOnClickListener == null) ? (mDialogVarChangeToggleToCheckedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogVarChangeToggleToCheckedAndroidViewViewOnClickListener);
                    dialogVarChangeToggleToCheckedAndroidViewViewOnClickListener.value = dialogVar;
                    // read dialogVar::dismissDialog()
                    dialogVarDismissDialogAndroidViewViewOnClickListener = ((mDialogVarDismissDialogAndroidViewViewOnClickListener == null) ? (mDialogVarDismissDialogAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogVarDismissDialogAndroidViewViewOnClickListener);
                    dialogVarDismissDialogAndroidViewViewOnClickListener.value = dialogVar;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.negativeButton.setOnClickListener(dialogVarChangeToggleToCheckedAndroidViewViewOnClickListener);
            this.positiveButton.setOnClickListener(dialogVarDismissDialogAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this runs, since the listener is attached only in passes
            // that had a model.
            this.value.changeToggleToChecked();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.dismissDialog();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogVar
        flag 1 (0x2L): null
    flag mapping end*/
}
