/*
 * Binds one MixedModel to a linked-notes row. The constructor maps the inflated views into an
 * array by index, hands them to the parent class, marks everything dirty and requests a rebind.
 * setVariable or setZmixedmodel stores the model and sets a dirty bit. executeBindings later takes
 * and clears the bits under a lock, then passes fakeImage and the model's modelObj, or null, to
 * ZLinkedNotesAdapter.setSearchResult. The dirty bits are the state shared between the setters and
 * the binding pass.
 */
package com.zoho.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;

public class LinkedNotesItemBindingImpl extends LinkedNotesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.note_book_container, 2);
        sViewsWithIds.put(R.id.syncStatusContainer, 3);
        sViewsWithIds.put(R.id.progressParent, 4);
        sViewsWithIds.put(R.id.progressImageView, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LinkedNotesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, covering indices 0 to 5 as used by the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LinkedNotesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.zoho.notebook.widgets.ShadowImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Tags on fakeImage and the root were only needed to locate them during mapping, so they
        // are cleared here.
        this.fakeImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags goes from every bit set to just 0x2
        // before the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending model bit is dropped; executeBindings
                // tests 0x3, so the model is still read on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the invalidate-all bit on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the zmixedmodel variable
        if (8 == variableId) {
            setZmixedmodel((com.zoho.notebook.nb_core.models.zn.MixedModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setZmixedmodel(@Nullable com.zoho.notebook.nb_core.models.zn.MixedModel Zmixedmodel) {
        // No null check: a null model makes executeBindings pass null to setSearchResult.
        this.mZmixedmodel = Zmixedmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 8 to listeners, then schedules a pass in which executeBindings reads
        // the new model.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.notebook.nb_core.models.zn.MixedModel zmixedmodel = mZmixedmodel;
        java.lang.Object zmixedmodelModelObj = null;

        // Example: after construction and one setZmixedmodel call the flags are 0x2 | 0x1 = 0x3,
        // so both checks pass; either bit alone also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                if (zmixedmodel != null) {
                    // read zmixedmodel.modelObj
                    zmixedmodelModelObj = zmixedmodel.getModelObj();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Called even when the model or its modelObj is null, in which case the adapter method
            // receives null.
            com.zoho.notebook.adapters.ZLinkedNotesAdapter.setSearchResult(this.fakeImage, zmixedmodelModelObj);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zmixedmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
