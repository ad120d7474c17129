/*
 * Concrete binding for the tagged note card: it finds the views once, then copies fields of a
 * TagModel onto them whenever the model changes. setModel and invalidateAll set bits in
 * mDirtyFlags under this object's lock and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and, if either bit is set, reads the model and pushes the
 * lock icon, favourite icon, selection visibility and search-result image to the views. The
 * model's contents are read once per pass, so later changes inside it only show after setModel or
 * invalidateAll is called again.
 */
package com.zoho.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.tags.TagModel;
import com.zoho.notebook.tags.ZTagAdapter;

public class TaggedNoteItemBindingImpl extends TaggedNoteItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression to slots 5 to 10 of the array
        // mapBindings fills; the views with expressions take slots 0 to 4 and are found through
        // their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.note_card_controls, 5);
        sViewsWithIds.put(R.id.note_card_delete_btn, 6);
        sViewsWithIds.put(R.id.animating_view, 7);
        sViewsWithIds.put(R.id.syncStatusContainer, 8);
        sViewsWithIds.put(R.id.progressParent, 9);
        sViewsWithIds.put(R.id.progressImageView, 10);
    }
    /**
     * Bit 0x1 marks a changed model and bit 0x2 a full invalidation; the initial -1 is overwritten
     * with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public TaggedNoteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 11 slots: index 0 is the root container, 1 to 4 are the tagged
        // views, 5 to 10 the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TaggedNoteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            );
        // Clears the binding tags that mapBindings used to locate these views, leaving their tags
        // free for other code.
        this.fakeImage.setTag(null);
        this.noteBookContainer.setTag(null);
        this.noteCardInfoBtn.setTag(null);
        this.noteCardLockBtn.setTag(null);
        this.selectedImage.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views reflect a null model even before any setModel
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which can drop a pending 0x1; this changes nothing
                // because executeBindings tests both bits with the same 0x3 mask.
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
        // Returns false for any id other than the model's, so a caller can tell this layout has no
        // such variable.
        boolean variableSet = true;
        // variable id 1 is the layout's "model" variable
        if (1 == variableId) {
            setModel((com.zoho.notebook.tags.TagModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zoho.notebook.tags.TagModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Set under the same lock executeBindings uses to read and reset the flags, so a
            // change made while a pass runs is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched and field changes never
        // cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means updates arriving during this pass set
            // fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagModel model = mModel;
        int favResourceId = 0;
        boolean selectedMode = false;
        int lockResourceId = 0;

        // With a null model the two ids stay 0 and selectedMode stays false, so the icon setters
        // receive resource 0 and setViewVisibleStatus receives false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.lockResourceId
                    lockResourceId = model.getLockResourceId();
                    // read model.isSelected()
                    selectedMode = model.isSelected();
                    // read model.favResourceId
                    favResourceId = model.getFavResourceId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives the model itself, including null.
            ZTagAdapter.setSearchResult(this.fakeImage, model);
            com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardInfoBtn, favResourceId);
            com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardLockBtn, lockResourceId);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.selectedImage, selectedMode);
        }
    }
}
