/*
 * Binds one grid card layout to a ZNoteGroup. setNoteGroup stores the group and sets a dirty bit.
 * The data-binding runtime later runs executeBindings, which pushes the group and its
 * favResourceId, lockResourceId and selection flag into four views. A single long of dirty flags,
 * guarded by locking on the instance, records whether a rebind is pending: bit 0 means the group
 * changed and bit 1 means a full rebind. The constructor hands the inflated views to the
 * superclass fields and then requests a first full bind.
 */
package com.zoho.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;

public class NoteCardGridItemBindingImpl extends NoteCardGridItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the layout ids of views with no binding expression to slots 5–12 of the array that
        // mapBindings fills. Slots 0–4 hold the expression-bound views that mapBindings finds
        // through their binding tags, and slot 0 is the root container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.note_card_controls, 5);
        sViewsWithIds.put(R.id.note_card_delete_btn, 6);
        sViewsWithIds.put(R.id.animating_view, 7);
        sViewsWithIds.put(R.id.note_group_title, 8);
        sViewsWithIds.put(R.id.note_card_more_options, 9);
        sViewsWithIds.put(R.id.syncStatusContainer, 10);
        sViewsWithIds.put(R.id.progressParent, 11);
        sViewsWithIds.put(R.id.progressImageView, 12);
    }

    public NoteCardGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, covering indices 0–12: the highest index in sViewsWithIds plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private NoteCardGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange returns false. Each cast must match the view type at that slot in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageButton) bindings[2]
            , (com.zoho.notebook.widgets.CircleImageView) bindings[9]
            , (com.zoho.notebook.widgets.GroupTitleTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            );
        // Clears the tags that mapBindings used to find the expression-bound views, freeing each
        // view's tag slot. setRootTag then records this binding on the root view.
        this.fakeImage.setTag(null);
        this.noteCardInfoBtn.setTag(null);
        this.noteCardItemContainer.setTag(null);
        this.noteCardLockBtn.setTag(null);
        this.selectedImage.setTag(null);
        setRootTag(root);
        // Marks the whole card dirty so the first pass binds even if no group is ever set. With a
        // null group the buttons receive resource id 0 and the selection flag is false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 1 alone already matches the 0x3 mask in
                // executeBindings, so a pending bit 0 need not be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction, or from any setNoteGroup call, until executeBindings clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 4 is the id this binding accepts for noteGroup, the same id passed to notifyPropertyChanged.
     * Any other id leaves the binding unchanged and returns false. A value that is not a
     * ZNoteGroup throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setNoteGroup((com.zoho.notebook.nb_data.zusermodel.ZNoteGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoteGroup(@Nullable com.zoho.notebook.nb_data.zusermodel.ZNoteGroup NoteGroup) {
        this.mNoteGroup = NoteGroup;
        // The flag is set after the field is written. Any pass that clears the flags afterwards
        // reads this group, and a pass already past its clear is followed by another one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Nothing is observed, because the local field count is 0, so no field change ever needs
     * handling.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter running during
        // this pass then re-flags the binding and schedules another pass instead of its change
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int NoteGroupFavResourceId = 0;
        // Reads the group once so every view in this pass is bound from the same object.
        com.zoho.notebook.nb_data.zusermodel.ZNoteGroup noteGroup = mNoteGroup;
        int NoteGroup1LockResourceId = 0;
        boolean NoteGroupIsSelected = false;

        // 0x3 matches either a new group (0x1) or a full invalidation (0x2). A null group skips
        // the reads and keeps the defaults 0, 0 and false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (noteGroup != null) {
                    // read noteGroup.favResourceId
                    NoteGroupFavResourceId = noteGroup.getFavResourceId();
                    // read noteGroup.isSelected()
                    NoteGroupIsSelected = noteGroup.isSelected();
                    // read noteGroup.lockResourceId
                    NoteGroup1LockResourceId = noteGroup.getLockResourceId();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // The group itself, even when null, goes to loadNoteCards for fakeImage. The info
                // and lock buttons get icon ids and selectedImage gets the selection flag.
                com.zoho.notebook.adapters.NoteGroupGridAdapter.loadNoteCards(this.fakeImage, noteGroup);
                com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardInfoBtn, NoteGroupFavResourceId);
                com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardLockBtn, NoteGroup1LockResourceId);
                com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.selectedImage, NoteGroupIsSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noteGroup
        flag 1 (0x2L): null
    flag mapping end*/
}
