/*
 * Implements the trash item binding. setZtrash and invalidateAll set bits 0x1 and 0x2 in
 * mDirtyFlags and request a rebind, and executeBindings copies and clears that mask under the
 * object lock. When either bit is set, it reads the loading, locked, title, title-visibility and
 * wrapped-object values from the ZTrash model, falling back to false and null when the model is
 * null. These values drive the preview image, the lock and container visibility, the loading
 * overlay and two title views, which both receive the same text.
 */
package com.zoho.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;

import d.m.e_2;

public class ZtrashItemBindingImpl extends ZtrashItemBinding {

    public static final ViewDataBinding.j_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tick_image, 7);
        // Only tick_image and progress_circle are located by id, into slots 7 and 8; the
        // constructor reads the other views from slots 0 to 6.
        sViewsWithIds.put(R.id.progress_circle, 8);
    }
    /**
     * The root LinearLayout and the RelativeLayout in slot 6 have no field in the base class, so
     * they are kept here; mboundView6 receives the loading status.
     */
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout mboundView6;

    public ZtrashItemBindingImpl(e_2 bindingComponent, View root) {
        // Nine slots cover the highest index read, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ZtrashItemBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zoho.notebook.widgets.ShadowImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zoho.notebook.widgets.CustomTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.zoho.notebook.widgets.CustomTextView) bindings[3]
            );
        this.fakeImage.setTag(null);
        this.lockedImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.noteBookContainer.setTag(null);
        this.noteGroupTitle.setTag(null);
        this.trashBookTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 23 is accepted, and it is the same id that setZtrash reports through
        // notifyPropertyChanged.
        if (23 == variableId) {
            setZtrash((com.zoho.notebook.nb_core.models.zn.ZTrash) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZtrash(com.zoho.notebook.nb_core.models.zn.ZTrash Ztrash) {
        this.mZtrash = Ztrash;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls can share one pass.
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
        int cond2Int = 0;
        boolean ZtrashisLocked = false;
        java.lang.String ZtrashgetTitle = null;
        int cond0Int = 0;
        boolean ZtrashisShowTitle = false;
        java.lang.Object Ztrashobject = null;
        com.zoho.notebook.nb_core.models.zn.ZTrash Ztrash = mZtrash;
        boolean ZtrashisLoading = false;
        boolean ZtrashisShowNGTitle = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves every value at its default: loading and locked are false,
                // the title and object are null, and both title flags are false.
                if (Ztrash != null) {
                    // read Ztrash.isLoading
                    ZtrashisLoading = Ztrash.isLoading();
                    // read Ztrash.object
                    Ztrashobject = Ztrash.getObject();
                    // read Ztrash.isShowTitle
                    ZtrashisShowTitle = Ztrash.isShowTitle;
                    // read Ztrash.title
                    ZtrashgetTitle = Ztrash.getTitle();
                    // read Ztrash.isShowNGTitle
                    ZtrashisShowNGTitle = Ztrash.isShowNGTitle();
                    // read Ztrash.isLocked
                    ZtrashisLocked = Ztrash.isLocked();
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= (ZtrashisLoading) ? (0x8L) : (0x4L);
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= (ZtrashisLocked) ? (0x20L) : (0x10L);
                }

            // read Ztrash.isLoading ? 8 : 0
            if (ZtrashisLoading) {
                cond0Int = 0x8;
            }
            // read Ztrash.isLocked ? 0 : 8
            if (!ZtrashisLocked) {
                cond2Int = 0x8;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The wrapped object is passed untyped and may be null.
            com.zoho.notebook.trash.adapter.ZTestTrashAdapter.setSearchResult(this.fakeImage, Ztrashobject);
            this.lockedImage.setVisibility(cond2Int);
            com.zoho.notebook.adapters.CoversFlowAdapter.setViewVisibleStatus(this.mboundView6, ZtrashisLoading);
            this.noteBookContainer.setVisibility(cond0Int);
            // noteGroupTitle and trashBookTitle get the same title, and whether each one shows is
            // set by the separate isShowNGTitle and isShowTitle values.
            c.b.b.b.a.a(this.noteGroupTitle, ZtrashgetTitle);
            com.zoho.notebook.adapters.CoversFlowAdapter.setViewVisibleStatus(this.noteGroupTitle, ZtrashisShowNGTitle);
            c.b.b.b.a.a(this.trashBookTitle, ZtrashgetTitle);
            com.zoho.notebook.adapters.CoversFlowAdapter.setViewVisibleStatus(this.trashBookTitle, ZtrashisShowTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ztrash
        flag 1 (0x2L): null
    flag mapping end*/
}
