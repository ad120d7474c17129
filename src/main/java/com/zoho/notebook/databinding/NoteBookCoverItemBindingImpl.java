/*
 * Implements the cover item binding and tracks pending work in the mDirtyFlags bit mask: setCover
 * sets bit 0x1 and invalidateAll sets bit 0x2, and each then requests a rebind. executeBindings
 * copies and clears the mask under the object lock. If either bit is set, it reads the cover's
 * tick and stock state and pushes the cover image and two icon statuses through CoversFlowAdapter
 * helpers. Cover is the only bindable variable, and no observable fields are tracked, so
 * onFieldChange never starts any work.
 */
package com.zoho.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;

import d.m.e_2;

public class NoteBookCoverItemBindingImpl extends NoteBookCoverItemBinding {

    public static final ViewDataBinding.j_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // testLayout is the only view located by id and goes into slot 4 of the bindings array
        // that the constructor reads; slots 0 to 3 hold the other views.
        sViewsWithIds.put(R.id.testLayout, 4);
    }

    public NoteBookCoverItemBindingImpl(e_2 bindingComponent, View root) {
        // Five slots are requested, indices 0 to 4, which matches the casts in the three-argument
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public NoteBookCoverItemBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.zoho.notebook.widgets.ShadowImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.noteCoverParentLayout.setTag(null);
        this.settingsCoverImage.setTag(null);
        this.settingsCoverImageDelete.setTag(null);
        this.settingsCoverImageSelect.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first pass applies the cover state even if setCover is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits; 0x2 on its own still passes the 0x3
                // test in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this binding has no such
        // variable.
        if (18 == variableId) {
            setCover((com.zoho.notebook.nb_data.zusermodel.ZCover) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCover(com.zoho.notebook.nb_data.zusermodel.ZCover Cover) {
        this.mCover = Cover;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask, so a change cannot slip in between that read and the clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
            // Clearing the mask before the views are updated means a setCover that arrives
            // mid-pass sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean cond1 = false;
        com.zoho.notebook.nb_data.zusermodel.ZCover Cover = mCover;
        boolean cond2 = false;
        java.lang.Boolean Coverstock = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null cover, cond1 stays false and Coverstock stays null; safeUnbox turns
                // null into false, so cond2 becomes true. For example, a stock cover gives cond2
                // false for the delete icon, while a non-stock cover gives true.
                if (Cover != null) {
                    // read Cover.isShowTick
                    cond1 = Cover.isShowTick();
                    // read Cover.stock
                    Coverstock = Cover.getStock();
                }

                // read !Cover.stock
                cond2 = !androidx.databinding.ViewDataBinding.safeUnbox(Coverstock);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // loadCovers receives the cover even when it is null.
            com.zoho.notebook.adapters.CoversFlowAdapter.loadCovers(this.settingsCoverImage, Cover);
            com.zoho.notebook.adapters.CoversFlowAdapter.setViewVisibleStatus(this.settingsCoverImageDelete, cond2);
            com.zoho.notebook.adapters.CoversFlowAdapter.setViewVisibleStatus(this.settingsCoverImageSelect, cond1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cover
        flag 1 (0x2L): null
    flag mapping end*/
}
