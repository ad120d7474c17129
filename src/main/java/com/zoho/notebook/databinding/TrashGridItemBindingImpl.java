/*
 * Concrete binding for trash_grid_item that maps the views, keeps a two-bit dirty mask and, in
 * executeBindings, sets the tick image and the title from the bound MixedModel. setZtrash or
 * invalidateAll sets a bit and requests a rebind. executeBindings then takes and clears the mask
 * under the lock and applies the model only when a bit was set.
 */
package com.zoho.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.models.zn.MixedModel;

public class TrashGridItemBindingImpl extends TrashGridItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists four ids at slots 3 to 6. Slots 0 to 2 are the root, trashBookTitle and tickImage,
        // read below from bindings[0], [1] and [2], giving 7 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.animating_view, 3);
        sViewsWithIds.put(R.id.fake_image, 4);
        sViewsWithIds.put(R.id.note_group_title, 5);
        sViewsWithIds.put(R.id.locked_image, 6);
    }

    public TrashGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TrashGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (com.zoho.notebook.widgets.ShadowImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[1]
            );
        // Clears the tags on the three views placed by slot rather than by id: the root and the
        // two views that executeBindings updates.
        this.noteCardItemContainer.setTag(null);
        this.tickImage.setTag(null);
        this.trashBookTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) means a full refresh. executeBindings tests the mask 0x3, so the
                // check covers both this bit and a model change.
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
        boolean variableSet = true;
        // Variable id 10 is the only one this binding accepts; any other id returns false and
        // leaves the model unchanged.
        if (10 == variableId) {
            setZtrash((MixedModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZtrash(@Nullable MixedModel Ztrash) {
        this.mZtrash = Ztrash;
        synchronized(this) {
            // Bit 0 (0x1) marks the model as changed, and or-ing keeps any pending full refresh.
            // notifyPropertyChanged(10) then tells property listeners, and requestRebind schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
        com.zoho.notebook.nb_core.models.zn.MixedModel ztrash = mZtrash;
        boolean ztrashIsSelected = false;
        boolean ztrashIsShowTitle = false;

        // A null model leaves both flags false, so both views get false. Example: a model with
        // isSelected true and isShowTitle false passes true for tickImage and false for
        // trashBookTitle.
        if ((dirtyFlags & 0x3L) != 0) {



                if (ztrash != null) {
                    // read ztrash.isSelected
                    ztrashIsSelected = ztrash.isSelected;
                    // read ztrash.isShowTitle
                    ztrashIsShowTitle = ztrash.isShowTitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.tickImage, ztrashIsSelected);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.trashBookTitle, ztrashIsShowTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ztrash
        flag 1 (0x2L): null
    flag mapping end*/
}
