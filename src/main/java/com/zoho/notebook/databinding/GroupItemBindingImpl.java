/*
 * Concrete binding for group_item that nests a NoteListGroupParentItemHorizontalBinding, included
 * at slot 1, and forwards the note group to it. setNoteGroup sets bit 0x1 and invalidateAll sets
 * bit 0x2. executeBindings clears the flags under the lock, passes mNoteGroup to the child when
 * either bit is set, and then always runs the child's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also act on the child, so the parent and the included
 * layout stay in step.
 */
package com.zoho.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;

public class GroupItemBindingImpl extends GroupItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 5 binding slots; setIncludes(0, ...) records that the root at slot 0 holds
        // the include tagged note_list_group_parent_item_horizontal, whose binding is placed in
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"note_list_group_parent_item_horizontal"},
            new int[] {1},
            new int[] {com.zoho.notebook.R.layout.note_list_group_parent_item_horizontal});
        // Views with ids but no expressions go to slots 2, 3 and 4, which the constructor passes
        // on as the fold root container, fold view and fold container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zoho.notebook.R.id.fold_view_root_container, 2);
        sViewsWithIds.put(com.zoho.notebook.R.id.fold_view, 3);
        sViewsWithIds.put(com.zoho.notebook.R.id.fold_container, 4);
    }
    // views
    @Nullable
    private final com.zoho.notebook.databinding.NoteListGroupParentItemHorizontalBinding mboundView0;
    /**
     * The root LinearLayout of group_item, at slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // Dirty flags; -1 means everything needs to be bound.
    private long mDirtyFlags = -1L;


    public GroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                        sIncludes, sViewsWithIds
                )
        );
    }
    private GroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (com.zoho.notebook.widgets.listview.FoldingLayoutWorking) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.mboundView0 = (com.zoho.notebook.databinding.NoteListGroupParentItemHorizontalBinding) bindings[1];
        // Registers the included binding as contained in this one, so the base class treats it as
        // part of this binding.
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
        // The child is invalidated too, so a full rebind also refreshes the included layout.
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
        // The parent reports pending work when the child has any, even if its own flags are zero.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as the parent.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; any other id returns false.
        if (4 == variableId) {
            setNoteGroup((com.zoho.notebook.nb_data.zusermodel.ZNoteGroup) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNoteGroup(@Nullable ZNoteGroup noteGroup) {
        this.mNoteGroup = noteGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        com.zoho.notebook.nb_data.zusermodel.ZNoteGroup noteGroup = mNoteGroup;


        // Example: after setNoteGroup(g) the flags are 0x1 and the child receives g; after a plain
        // invalidateAll they are 0x2 and the child receives the current mNoteGroup, which may be
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setNoteGroup(noteGroup);
        }
        // Runs outside the flag check, so the child's own pending changes are applied even in a
        // pass where the parent has none.
        executeBindingsOn(mboundView0);
    }
}
