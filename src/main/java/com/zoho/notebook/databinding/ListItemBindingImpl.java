/*
 * Binds a list_item row that includes list_child_item. The constructor maps two slots, keeps the
 * included ListChildItemBinding from slot 1 and registers it as contained. setNote marks the note
 * dirty. executeBindings forwards the note to the included binding and then runs that binding's
 * own pass, so the child does the view work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also reach the child, which keeps both bindings in step.
 */
package com.zoho.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ListItemBindingImpl extends ListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots; index 0 is the root, and its include entry places list_child_item at slot 1
        // with that layout's ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"list_child_item"},
            new int[] {1},
            new int[] {com.zoho.notebook.R.layout.list_child_item});
        // No plain views need IDs, because everything is reached through the include.
        sViewsWithIds = null;
    }
    @Nullable
    private final com.zoho.notebook.databinding.ListChildItemBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // mapBindings puts the child in slot 1 according to sIncludes; registering it as contained
        // routes its rebind requests through this binding.
        this.mboundView0 = (com.zoho.notebook.databinding.ListChildItemBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes the first pass refresh it even if its note is
        // unchanged.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the child has dirty bits.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the note variable
        if (2 == variableId) {
            setNote((com.zoho.notebook.nb_data.zusermodel.ZNote) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNote(@Nullable com.zoho.notebook.nb_data.zusermodel.ZNote Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 2, then schedules a pass that forwards the note to the child.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.notebook.nb_data.zusermodel.ZNote note = mNote;
        // Example: right after construction the flags are 0x2, so the child receives the current
        // note, which is null until setNote is called.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setNote(note);
        }
        // Runs on every pass, whether or not the note changed, so pending changes inside the child
        // are applied too.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): null
    flag mapping end*/
}
