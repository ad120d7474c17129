/*
 * Turns a SupportModel into click listeners for the dialog's two buttons. setDialogVar, or a
 * whole-object change notification from the model, sets dirty bits and schedules a pass;
 * executeBindings reads and clears those bits under the object's lock and then points the buttons
 * at reused listener objects. The positive button forwards the clicked view to proceedToSend, and
 * the negative button calls showEmailChooser.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;
import com.zoho.zanalytics.SupportModel;

public class EmailPromptDialogForSendBindingImpl extends EmailPromptDialogForSendBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the prompt text needs an id lookup, into slot 3; slots 0 to 2 hold the frame and
        // the two buttons, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email_prompt_text, 3);
    }
    // listeners
    public OnClickListenerImpl mDialogVarProceedToSendAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created on the first pass that has a non-null model and are then
     * reused; each later pass only swaps the model they point at.
     */
    public OnClickListenerImpl1 mDialogVarShowEmailChooserAndroidViewViewOnClickListener;

    public EmailPromptDialogForSendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private EmailPromptDialogForSendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the model registered in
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
        // Sets flag 0x2 so the first pass runs even before any model is set; with no model, both
        // buttons then receive null listeners.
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
        // Only id 9 is accepted; any other id returns false and changes nothing.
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
        // Registering in slot 0 drops the observer on any earlier model and routes the new model's
        // change callbacks to onFieldChange.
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
        // Field id 0 means the whole object changed; a notification for a single property returns
        // false and does not mark the binding dirty.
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
            // Copying and clearing under the lock means a setDialogVar racing with this pass
            // leaves its bit set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupportModel dialogVar = mDialogVar;
        OnClickListenerImpl dialogVarProceedToSendAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 dialogVarShowEmailChooserAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both a model change (0x1) and a full invalidation (0x2); for example,
        // after setDialogVar(m) the flags include 0x1, so both listeners get value m and are
        // attached below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (dialogVar != null) {
                    // read dialogVar::proceedToSend(android.view.View)
                    dialogVarProceedToSendAndroidViewViewOnClickListener = ((mDialogVarProceedToSendAndroidViewViewOnClickListener == null) ? (mDialogVarProceedToSendAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogVarProceedToSendAndroidViewViewOnClickListener);
                    dialogVarProceedToSendAndroidViewViewOnClickListener.value = dialogVar;
                    // read dialogVar::showEmailChooser()
                    dialogVarShowEmailChooserAndroidViewViewOnClickListener = ((mDialogVarShowEmailChooserAndroidViewViewOnClickListener == null) ? (mDialogVarShowEmailChooserAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogVarShowEmailChooserAndroidViewViewOnClickListener);
                    dialogVarShowEmailChooserAndroidViewViewOnClickListener.value = dialogVar;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.negativeButton.setOnClickListener(dialogVarShowEmailChooserAndroidViewViewOnClickListener);
            this.positiveButton.setOnClickListener(dialogVarProceedToSendAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is not null on a click, because the listener is only attached in passes where
            // the model is non-null.
            this.value.proceedToSend(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is not used.
            this.value.showEmailChooser();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogVar
        flag 1 (0x2L): null
    flag mapping end*/
}
