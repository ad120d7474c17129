/*
 * Binds one upload option row: the constructor maps three views from the root and invalidates
 * everything so that a first bind is scheduled. setModel stores the model, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later takes and clears the dirty flags under a lock, reads
 * the caption and selection from the model, and shows the tick only for a selected option. Bit 0x2
 * marks a full invalidation, so both kinds of change pass the same 0x3 test.
 */
package com.zoho.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class UploadDownloadSettingItemBindingImpl extends UploadDownloadSettingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UploadDownloadSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array to the root LinearLayout at index 0, the caption at
        // 1 and the tick at 2; there are no included layouts and no views with IDs only, so both
        // tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UploadDownloadSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[1]
            );
        // Clearing the tags removes the binding tags that mapBindings used to locate these views.
        this.icnTick.setTag(null);
        this.itemName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 rather than OR-ing it replaces any pending flags with the
                // full-invalidation bit.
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
        // Only variable ID 1 is routed to setModel; any other ID returns false so the caller knows
        // that this binding does not hold that variable.
        if (1 == variableId) {
            setModel((com.zoho.notebook.settings.support.UploadOptions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zoho.notebook.settings.support.UploadOptions Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setModel that arrives during
            // binding sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCaption = null;
        boolean modelIsSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxModelIsSelectedViewVISIBLEViewGONE = 0;
        com.zoho.notebook.settings.support.UploadOptions model = mModel;

        // For example, right after construction the flags are 0x2, and 0x2 & 0x3 is 2, so the
        // views bind even with a null model: the caption becomes null and the tick becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.caption
                    modelCaption = model.getCaption();
                    // read model.isSelected
                    modelIsSelected = model.isSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // GONE rather than INVISIBLE, so the tick of an unselected row takes no space in
                // the LinearLayout.
                androidxDatabindingViewDataBindingSafeUnboxModelIsSelectedViewVISIBLEViewGONE = ((modelIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.icnTick.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelIsSelectedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, modelCaption);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
