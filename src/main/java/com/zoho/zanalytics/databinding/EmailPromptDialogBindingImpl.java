/*
 * Concrete binding for the email prompt dialog. It places the inflated views into the parent's
 * fields and attaches click listeners taken from the bound SentimentModel. Replacing the model, or
 * a whole-object change notice from it, sets bit 0x1 of mDirtyFlags, and invalidateAll sets 0x2.
 * executeBindings takes and clears those bits under the object lock and re-wires both buttons when
 * either bit is set. Each listener object is created once and reused, and only its value field is
 * pointed at the current model.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.zanalytics.R;
import com.zoho.zanalytics.ShakeForFeedbackEngine;
import com.zoho.zanalytics.Utils;

public class EmailPromptDialogBindingImpl extends EmailPromptDialogBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the prompt text's view id to slot 3 of the bindings array, so mapBindings finds
        // that view by its id rather than by a binding tag.
        sViewsWithIds.put(R.id.email_prompt_text, 3);
    }
    /**
     * Cached listener instances. They are built on the first bind that has a model and are reused
     * afterwards.
     */
    public com.zoho.zanalytics.databinding.EmailPromptDialogBindingImpl.OnClickListenerImpl mDialogVarChangeToggleToCheckedAndroidViewViewOnClickListener;
    public com.zoho.zanalytics.databinding.EmailPromptDialogBindingImpl.OnClickListenerImpl1 mDialogVarDismissDialogAndroidViewViewOnClickListener;

    // Listeners Class

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SentimentModel value;
        @Override
        public void onClick(android.view.View arg0) {
            try {
                Utils.getCurrentActivityForFeedback();
            }catch (Exception e){
                throw null;
            }
            // toggling always ends in a NullPointerException
            throw null;
        }
    }

    /**
     * Handles the positive button. It closes the dialog held in the engine's shared static field,
     * not one tied to this binding's model.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SentimentModel value;
        @Override
        public void onClick(android.view.View arg0) {
            ShakeForFeedbackEngine.alertDialog.dismiss();
        }
    }

    public EmailPromptDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array that mapBindings fills, giving slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private EmailPromptDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 frame, 3 prompt text, 2 negative button, 1 positive button. Swapping
        // indices would cast the wrong view or wire the wrong button.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        // Clears the tags the layout used to mark these views for mapping. The text view was found
        // by id, so its tag is left alone.
        this.emailPromptFrame.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first executeBindings wires the buttons even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which replaces any pending bits with 0x2 alone. That
                // still passes the 0x3 mask, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id this binding answers to, and setDialogVar sends the same id to
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable is
        // not held here.
        if (9 == variableId) {
            setDialogVar((com.zoho.zanalytics.SentimentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialogVar(@Nullable com.zoho.zanalytics.SentimentModel DialogVar) {
        // Registers the model as local field 0, so its change notices come back through
        // onFieldChange with localFieldId 0.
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
     * Only fieldId 0 sets the model bit. A notice for any other property returns false and
     * schedules no rebind, because no view here depends on a single property.
     */
    public final boolean onChangeDialogVar(int fieldId) {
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
        // The flags are copied and zeroed inside one lock. A change that arrives during the bind
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.zanalytics.SentimentModel dialogVar = mDialogVar;
        com.zoho.zanalytics.databinding.EmailPromptDialogBindingImpl.OnClickListenerImpl dialogVarChangeToggleToCheckedAndroidViewViewOnClickListener = null;
        com.zoho.zanalytics.databinding.EmailPromptDialogBindingImpl.OnClickListenerImpl1 dialogVarDismissDialogAndroidViewViewOnClickListener = null;

        // 0x3 covers both a replaced model (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both listeners stay null. For example, setDialogVar(null) sets
                // 0x1, this block is skipped, and both buttons below get a null listener, which
                // removes their click handlers.
                if (dialogVar != null) {
                    // read dialogVar::changeToggleToChecked
                    dialogVarChangeToggleToCheckedAndroidViewViewOnClickListener = ((mDialogVarChangeToggleToCheckedAndroidViewViewOnClickListener == null) ? (mDialogVarChangeToggleToCheckedAndroidViewViewOnClickListener = new com.zoho.zanalytics.databinding.EmailPromptDialogBindingImpl.OnClickListenerImpl()) : mDialogVarChangeToggleToCheckedAndroidViewViewOnClickListener);
                    // The cached listener is pointed at the current model, so one instance serves
                    // every later model.
                    dialogVarChangeToggleToCheckedAndroidViewViewOnClickListener.value = dialogVar;
                    // read dialogVar::dismissDialog
                    dialogVarDismissDialogAndroidViewViewOnClickListener = ((mDialogVarDismissDialogAndroidViewViewOnClickListener == null) ? (mDialogVarDismissDialogAndroidViewViewOnClickListener = new com.zoho.zanalytics.databinding.EmailPromptDialogBindingImpl.OnClickListenerImpl1()) : mDialogVarDismissDialogAndroidViewViewOnClickListener);
                    dialogVarDismissDialogAndroidViewViewOnClickListener.value = dialogVar;
                }
        }
        // This uses the same mask as the block above, so the buttons are re-wired exactly when the
        // listeners were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.negativeButton.setOnClickListener(dialogVarChangeToggleToCheckedAndroidViewViewOnClickListener);
            this.positiveButton.setOnClickListener(dialogVarDismissDialogAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogVar
        flag 1 (0x2L): null
    flag mapping end*/
}
