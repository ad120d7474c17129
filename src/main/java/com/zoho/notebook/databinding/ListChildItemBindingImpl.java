/*
 * Fills a list_child_item row from a ZNote. The constructor maps 15 views into an array, hands
 * them to ListChildItemBinding, clears tags on the bound views and schedules a full binding.
 * setNote, or setVariable with ID 2, stores the note and sets a dirty bit. executeBindings then
 * takes and clears the bits under a lock. It pushes the note to fakeImageListGroup and the note's
 * favourite and lock resource IDs to the info and lock buttons. A null note still runs the pass,
 * with both IDs left at zero.
 */
package com.zoho.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;

public class ListChildItemBindingImpl extends ListChildItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.note_card_list_group_container, 4);
        sViewsWithIds.put(R.id.note_card_list_group_controls, 5);
        sViewsWithIds.put(R.id.note_card_delete_list_btn, 6);
        sViewsWithIds.put(R.id.note_card_share_list_btn, 7);
        sViewsWithIds.put(R.id.list_item_container, 8);
        sViewsWithIds.put(R.id.note_card_list_more_options, 9);
        sViewsWithIds.put(R.id.mask_view, 10);
        sViewsWithIds.put(R.id.syncStatusContainer, 11);
        sViewsWithIds.put(R.id.progressParent, 12);
        sViewsWithIds.put(R.id.progressImageView, 13);
        sViewsWithIds.put(R.id.group_indicator_container, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ListChildItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indices 0 to 14, as named in sViewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ListChildItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; for example,
        // groupIndicatorContainer is slot 14 but second in the list, and reordering them would
        // assign views to the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            );
        // Only the four views in slots 0 to 3 carried mapping tags, so only they are cleared.
        this.fakeImageListGroup.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteCardInfoListBtn.setTag(null);
        this.noteCardLockListBtn.setTag(null);
        setRootTag(root);
        // Replaces the initial all-bits value with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending note bit, but both checks in executeBindings
                // test 0x3, so the note is still bound.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0 no observables are registered, so there is never a change to
        // handle.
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
            // Any other ID leaves the binding unchanged and reports false.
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
        // Announces property 2 to listeners, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setNote arriving mid-pass sets a new bit and
            // gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.notebook.nb_data.zusermodel.ZNote note = mNote;
        // Zero remains the value given to both buttons when the note is null.
        int noteLockResourceId = 0;
        int favResId = 0;

        // Example: the first pass after construction has flags 0x2, and 0x2 & 0x3 = 0x2, so the
        // views are bound even though no note was set.
        if ((dirtyFlags & 0x3L) != 0) {



                if (note != null) {
                    // read note.lockResourceId
                    noteLockResourceId = note.getLockResourceId();
                    // read note.favResourceId
                    favResId = note.getFavResourceId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadListNote receives the note itself, possibly null, while the buttons get only the
            // extracted resource IDs.
            com.zoho.notebook.adapters.AnimatedExpandableAdapter.loadListNote(this.fakeImageListGroup, note);
            com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardInfoListBtn, favResId);
            com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardLockListBtn, noteLockResourceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): null
    flag mapping end*/
}
