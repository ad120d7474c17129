/*
 * Binds one caption text view to a SupportOptions model and redraws it only when a dirty flag is
 * set. The constructor maps the single view, clears its tag and marks everything dirty. setModel
 * or setVariable then store the model and raise flag 0x1, and executeBindings clears the flags and
 * copies the model's caption into the view.
 */
package com.zoho.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SupportOptionItemBindingImpl extends SupportOptionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.zoho.notebook.nb_core.widgets.CustomTextView captionView;

    public SupportOptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps exactly one view from the root with no included layouts and no extra ids, so
        // bindings[0] is the caption view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SupportOptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.captionView = (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[0];
        this.captionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 forces a full rebind; executeBindings tests the mask 0x3, so either
                // this flag or the model flag 0x1 causes the caption to be written.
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
        // Variable id 1 is the only one accepted; any other id returns false and leaves the
        // binding unchanged.
        if (1 == variableId) {
            setModel((com.zoho.notebook.imagecard.SupportOptions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zoho.notebook.imagecard.SupportOptions Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flags change under the instance lock because executeBindings reads and resets them
            // under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was created with zero observed fields, so no field change ever triggers a
        // rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed in one locked step, so a setModel arriving during
            // binding sets fresh flags for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelCaption = null;
        com.zoho.notebook.imagecard.SupportOptions model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves modelCaption null, so the text view is set to null text
                // rather than keeping the old caption.
                if (model != null) {
                    // read model.caption
                    modelCaption = model.getCaption();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, modelCaption);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
