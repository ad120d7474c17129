/*
 * Binds one ZNotebook to the all_notes layout: the notebook's cover goes into fakeImage and its
 * selected state drives the visibility of selectedImage. A binding is created either by inflating
 * R.layout.all_notes or by bind on an existing view tagged "layout/all_notes_0"; the constructor
 * then looks up every view by slot and schedules a first full bind. setNoteBook and invalidateAll
 * set bits in mDirtyFlags under the object's lock and request a rebind, and executeBindings later
 * takes and clears those bits and pushes the notebook's values to the views.
 */
package com.zoho.notebook.databinding;

import android.a.m;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.NoteBookAdapter;
import com.zoho.notebook.utils.DataBindingUtils;
import com.zoho.notebook.widgets.AdapterTitleTextView;
import com.zoho.notebook.zusermodel.ZNotebook;

public class AllNotesBinding extends m {

    private static final m.b_2 sIncludes = null;
    /**
     * Maps view ids that carry no bound values to their slots in the bindings array, 3 to 8; slots
     * 0 to 2 hold the root and the two views that are fed from the notebook.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout animatingView;
    public final SimpleDraweeView fakeImage;
    private final LinearLayout mboundView0;
    public final FrameLayout noteBookContainer;
    public final AdapterTitleTextView noteBookTitleEdittext;
    public final LinearLayout noteCardControls;
    public final ImageButton noteCardDeleteBtn;
    public final ImageButton noteCardInfoBtn;
    public final ImageView selectedImage;
    /**
     * Bit 1 marks a new notebook and bit 2 a full invalidation; the start value -1 has every bit
     * set, so a new binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1;
    private ZNotebook mNoteBook;

    static {
        sViewsWithIds.put(R.id.note_book_container, 3);
        sViewsWithIds.put(R.id.note_card_controls, 4);
        sViewsWithIds.put(R.id.note_card_info_btn, 5);
        sViewsWithIds.put(R.id.note_card_delete_btn, 6);
        sViewsWithIds.put(R.id.animating_view, 7);
        sViewsWithIds.put(R.id.note_book_title_edittext, 8);
    }

    public AllNotesBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, one per view cast below; each cast relies on the layout placing that view in
        // that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.animatingView = (FrameLayout) bindings[7];
        this.fakeImage = (SimpleDraweeView) bindings[1];
        this.fakeImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteBookContainer = (FrameLayout) bindings[3];
        this.noteBookTitleEdittext = (AdapterTitleTextView) bindings[8];
        this.noteCardControls = (LinearLayout) bindings[4];
        this.noteCardDeleteBtn = (ImageButton) bindings[6];
        this.noteCardInfoBtn = (ImageButton) bindings[5];
        this.selectedImage = (ImageView) bindings[2];
        this.selectedImage.setTag(null);
        setRootTag(root);
        // Schedules one full bind, so the views are filled even if setNoteBook is never called, in
        // which case the notebook is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending notebook bit is replaced by the
            // full-invalidation bit; both fall within mask 3, so executeBindings still refreshes
            // every bound view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is handled; any other id returns false so the caller can tell it was
        // not taken.
        switch (variableId) {
            case 5:
                setNoteBook((ZNotebook) variable);
                return true;
            default:
                return false;
        }
    }

    public void setNoteBook(ZNotebook NoteBook) {
        // Only the dirty bit is guarded by the lock; the field itself is written outside it.
        this.mNoteBook = NoteBook;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id 5 that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public ZNotebook getNoteBook() {
        return this.mNoteBook;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Reading and clearing under the lock means a setNoteBook arriving during this pass sets a
        // fresh bit for the next rebind instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ZNotebook notebook = this.mNoteBook;
        boolean isSelected = false;
        // Mask 3 covers both the notebook bit and the full-invalidation bit; a null notebook
        // counts as not selected.
        if ((dirtyFlags & 3) != 0) {
            if (notebook != null) {
                isSelected = notebook.isSelected();
            } else {
                isSelected = false;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The notebook is passed even when null; for example flags 3, from construction
            // followed by setNoteBook, refresh both views in one pass.
            NoteBookAdapter.loadNoteBookCovers(this.fakeImage, notebook);
            DataBindingUtils.setViewVisibleStatus(this.selectedImage, isSelected);
        }
    }

    public static AllNotesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }

    public static AllNotesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d_2 bindingComponent) {
        return (AllNotesBinding) android.a.e.a(inflater, (int) R.layout.all_notes, root, attachToRoot, bindingComponent);
    }

    public static AllNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.a.e.a());
    }

    public static AllNotesBinding inflate(LayoutInflater inflater, android.a.d_2 bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root-tag check applies on
        // this path too.
        return bind(inflater.inflate(R.layout.all_notes, null, false), bindingComponent);
    }

    public static AllNotesBinding bind(View view) {
        return bind(view, android.a.e.a());
    }

    public static AllNotesBinding bind(View view, android.a.d_2 bindingComponent) {
        // Only a root tagged for the all_notes layout is accepted; any other tag, or none, throws.
        if ("layout/all_notes_0".equals(view.getTag())) {
            return new AllNotesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
