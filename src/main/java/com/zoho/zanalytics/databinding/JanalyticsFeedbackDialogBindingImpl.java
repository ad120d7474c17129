/*
 * Binding for janalytics_feedback_dialog with no variables and no observed fields, so its only
 * state is the pending-rebind flag. mapBindings fills six slots, with the root in slot 0 and the
 * ids from sViewsWithIds in slots 1 to 5. The constructor casts these slots to the parent's
 * parameter types. invalidateAll sets bit 0 and requests a rebind, hasPendingBindings reports that
 * bit, and executeBindings clears it.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;

public class JanalyticsFeedbackDialogBindingImpl extends JanalyticsFeedbackDialogBinding {

    /**
     * Slot numbers must stay below the size 6 passed to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mail_detail, 1);
        sViewsWithIds.put(R.id.anoyn_switch, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.sv_feedback_text, 4);
        sViewsWithIds.put(R.id.et_janalytics_feedback, 5);
    }

    public JanalyticsFeedbackDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private JanalyticsFeedbackDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 local fields, so no observed slot exists. The root in slot 0 must be a
        // LinearLayout for the cast after this call.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for no variable; it just marks a pass as
                // pending.
                mDirtyFlags = 0x1L;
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
            // Returns true for any id and any value, storing nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change is reported as unrelated.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
