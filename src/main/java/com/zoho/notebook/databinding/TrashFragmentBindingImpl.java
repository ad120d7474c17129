/*
 * Concrete binding for trash_fragment with no variables or expressions. It only maps the layout's
 * views into the parent's fields and keeps the dirty-flag bookkeeping that the ViewDataBinding
 * rebind scheduling reads.
 */
package com.zoho.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;

public class TrashFragmentBindingImpl extends TrashFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root layout, read
        // below from bindings[0], so these 7 ids need the 8 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trash_view, 1);
        sViewsWithIds.put(R.id.bottom_bar_controls, 2);
        sViewsWithIds.put(R.id.bottom_bar_divider, 3);
        sViewsWithIds.put(R.id.trash_bottombar, 4);
        sViewsWithIds.put(R.id.empty_trash_btn, 5);
        sViewsWithIds.put(R.id.delete_btn, 6);
        sViewsWithIds.put(R.id.trash_put_back_btn, 7);
    }

    public TrashFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TrashFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so each index must
        // match the table above: deleteBtn comes from slot 6, which is R.id.delete_btn, and
        // trashView from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[6]
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[7]
            , (com.zoho.notebook.views.TrashView) bindings[1]
            );
        // Clears the root's tag before setRootTag ties the root to this binding.
        this.noteBookFragmentRelativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Even a full invalidation sets one flag bit, because there are no variables to
                // track.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the result is true for whatever id is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running bindings only clears the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
