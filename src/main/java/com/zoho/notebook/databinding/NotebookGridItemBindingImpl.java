/*
 * Locates the notebook_grid_item views, copies a ZNotebook's cover, icon resources, lock state and
 * selection state into them, and tracks pending work with a two-bit dirty mask. setNoteBook and
 * invalidateAll each set a bit and request a rebind. executeBindings later takes and clears the
 * mask under the object lock, reads the notebook once and applies the values. Both bits lead to
 * the same full update, so any change rewrites every bound view.
 */
package com.zoho.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;

public class NotebookGridItemBindingImpl extends NotebookGridItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no bound expression to their slots in the bindings
        // array, slots 7 to 10. Slot 0 is the root and slots 1 to 6 are the views that
        // executeBindings writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.note_book_container, 7);
        sViewsWithIds.put(R.id.note_card_controls, 8);
        sViewsWithIds.put(R.id.animating_view, 9);
        sViewsWithIds.put(R.id.note_book_title_edittext, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NotebookGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 11 slots, one per view this binding keeps,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NotebookGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false. The slot index decides which view becomes which
        // field, so each index must match the slot numbering used by mapBindings.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (com.zoho.notebook.widgets.ShadowImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (com.zoho.notebook.widgets.AdapterTitleTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        // Views captured from the array have their tags reset to null, clearing the tags used to
        // locate them.
        this.fakeImage.setTag(null);
        this.lockedImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteCardDeleteBtn.setTag(null);
        this.noteCardInfoBtn.setTag(null);
        this.noteCardLockBtn.setTag(null);
        this.selectedImage.setTag(null);
        // Tags root with this binding, then invalidateAll schedules the first full binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which also replaces the all-ones starting value.
                // Because executeBindings tests the mask 0x3, bit 1 alone is enough to refresh
                // every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind was requested and executeBindings has not yet cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted, and it goes to setNoteBook. Any other id returns false
        // so the caller knows the variable was not taken. A value of another type throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setNoteBook((com.zoho.notebook.nb_data.zusermodel.ZNotebook) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoteBook(@Nullable com.zoho.notebook.nb_data.zusermodel.ZNotebook NoteBook) {
        this.mNoteBook = NoteBook;
        synchronized(this) {
            // ORing keeps a pending bit 1 from invalidateAll while bit 0 marks the notebook as
            // changed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 3, the same id setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int noteBookInfoResourceId = 0;
        int noteBookDeleteResourceId = 0;
        boolean noteBookLock = false;
        int noteBookOutSideLockResourceId = 0;
        int noteBookLockResourceId = 0;
        boolean noteBookSelected = false;
        com.zoho.notebook.nb_data.zusermodel.ZNotebook noteBook = null;
        int noteBookTickResourceId = 0;
        synchronized(this) {
            // The mask is read and cleared in one locked step. A setNoteBook that arrives during
            // binding therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The notebook is read once, so both blocks below work from the same object.
        noteBook = mNoteBook;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null notebook the locals keep their 0 and false defaults. Those defaults, and
            // the null notebook for the cover, are still applied below.
            if (noteBook != null) {
                // read noteBook.infoResourceId
                noteBookInfoResourceId = noteBook.getInfoResourceId();
                // read noteBook.ShowLockIcon
                noteBookLock = noteBook.isShowLockIcon();
                // read noteBook.deleteResourceId
                noteBookDeleteResourceId = noteBook.getDeleteResourceId();
                // read noteBook.outSideLockResourceId
                noteBookOutSideLockResourceId = noteBook.getOutSideLockResourceId();
                // read noteBook.lockResourceId
                noteBookLockResourceId = noteBook.getLockResourceId();
                // read noteBook.selected
                noteBookSelected = noteBook.isSelected();
                // read noteBook.tickResourceId
                noteBookTickResourceId = noteBook.getTickResourceId();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setNoteBook the mask is 0x1, and 0x1 & 0x3 is nonzero. Every view
            // below is rewritten, not only the view whose value changed.
            com.zoho.notebook.utils.DataBindingUtils.setBookCover(this.fakeImage, noteBook);
            this.lockedImage.setImageResource(noteBookOutSideLockResourceId);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.lockedImage, noteBookLock);
            com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardDeleteBtn, noteBookDeleteResourceId);
            com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardInfoBtn, noteBookInfoResourceId);
            com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardLockBtn, noteBookLockResourceId);
            this.selectedImage.setImageResource(noteBookTickResourceId);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.selectedImage, noteBookSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noteBook
        flag 1 (0x2L): null
    flag mapping end*/
}
