/*
 * Binds the note_card_group_grid_item layout to a single ZNote. setZNote stores the note and sets
 * bit 0 of a long of dirty flags. The runtime's later executeBindings pass reads the note's
 * favResourceId, lockResourceId and selection flag and pushes them, with the note itself, into
 * four views. The flags are guarded by locking on the instance, and bit 1 stands for a full
 * rebind. The constructor requests that full rebind once the inflated views are stored in the
 * superclass fields.
 */
package com.zoho.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;

public class NoteCardGroupGridItemBindingImpl extends NoteCardGroupGridItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views referenced only by id occupy slots 5–10. Slots 0–4 hold the expression-bound views
        // that mapBindings finds by their binding tags, with slot 0 being the root container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.note_card_controls, 5);
        sViewsWithIds.put(R.id.note_card_delete_btn, 6);
        sViewsWithIds.put(R.id.animating_view, 7);
        sViewsWithIds.put(R.id.syncStatusContainer, 8);
        sViewsWithIds.put(R.id.progressParent, 9);
        sViewsWithIds.put(R.id.progressImageView, 10);
    }

    public NoteCardGroupGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0–10; a smaller count would leave no room for progressImageView
        // at index 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NoteCardGroupGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must follow the superclass constructor's parameters. For example,
        // bindings[0], the root, becomes noteCardItemContainer, and bindings[7] becomes
        // animatingView.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            );
        // Removes the binding tags once mapping is done, freeing each view's tag slot. setRootTag
        // then records this binding on the root.
        this.fakeImage.setTag(null);
        this.noteCardInfoBtn.setTag(null);
        this.noteCardItemContainer.setTag(null);
        this.noteCardLockBtn.setTag(null);
        this.selectedImage.setTag(null);
        setRootTag(root);
        // Requests an initial full bind so the views are set even if setZNote is never called. A
        // null note leaves both icon ids at 0 and selection false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 replaces whatever was pending, which is enough because executeBindings
                // treats bits 0 and 1 alike.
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

    /**
     * Id 6 is the only variable this binding accepts; any other id changes nothing and returns
     * false. A value that is not a ZNote fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setZNote((com.zoho.notebook.nb_data.zusermodel.ZNote) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setZNote(@Nullable com.zoho.notebook.nb_data.zusermodel.ZNote ZNote) {
        this.mZNote = ZNote;
        // Sets the flag after storing the note, so any pass that snapshots the flags after this
        // point binds the new note.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for property id 6, the same id setVariable accepts, and then schedules
        // executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * With a local field count of 0 nothing is observed, so there is never a field change to
     * handle.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags before mZNote is read. A setZNote arriving mid-pass sets its bit again,
        // causing one more pass rather than a lost update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ZNoteFavResourceId = 0;
        com.zoho.notebook.nb_data.zusermodel.ZNote zNote = mZNote;
        boolean ZNoteIsSelected = false;
        int ZNoteLockResourceId = 0;

        // Either bit triggers the reads. A null note skips them and keeps the defaults.
        if ((dirtyFlags & 0x3L) != 0) {

                if (zNote != null) {
                    // read zNote.favResourceId
                    ZNoteFavResourceId = zNote.getFavResourceId();
                    // read zNote.isSelected()
                    ZNoteIsSelected = zNote.isSelected();
                    // read zNote.lockResourceId
                    ZNoteLockResourceId = zNote.getLockResourceId();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // The note itself, even when null, goes to loadNoteBookCovers for fakeImage. The
                // info and lock buttons receive resource ids, which are 0 when no note is set.
                com.zoho.notebook.adapters.NoteCardGridAdapter.loadNoteBookCovers(this.fakeImage, zNote);
                com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardInfoBtn, ZNoteFavResourceId);
                com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardLockBtn, ZNoteLockResourceId);
                com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.selectedImage, ZNoteIsSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zNote
        flag 1 (0x2L): null
    flag mapping end*/
}
