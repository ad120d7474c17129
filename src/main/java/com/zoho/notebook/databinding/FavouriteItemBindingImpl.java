/*
 * Binds a grid item model onto the favourite card layout through Android data binding. setModel
 * marks a dirty bit and requests a rebind, and executeBindings later pushes the model's favourite
 * icon, lock icon, selection state and search-result state into the matching views. One long of
 * dirty bits is shared by the setters, hasPendingBindings and executeBindings, and access to it is
 * guarded by synchronizing on this instance. Bit 0x1 means the model changed, and bit 0x2 means
 * everything was invalidated.
 */
package com.zoho.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;

public class FavouriteItemBindingImpl extends FavouriteItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the views that have no binding expression to array slots 5 to 10; slots 0 to 4 are
        // left for the root and the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.note_card_controls, 5);
        sViewsWithIds.put(R.id.note_card_delete_btn, 6);
        sViewsWithIds.put(R.id.animating_view, 7);
        sViewsWithIds.put(R.id.syncStatusContainer, 8);
        sViewsWithIds.put(R.id.progressParent, 9);
        sViewsWithIds.put(R.id.progressImageView, 10);
    }

    public FavouriteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the slot count, one more than the highest index used (10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FavouriteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type held at that slot, and the argument order must match
        // the parent constructor. The 0 is the count of observed local fields, which fits
        // onFieldChange ignoring every change.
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
        // Resets the tags on the bound views to null before the first bind is scheduled below.
        this.fakeImage.setTag(null);
        this.noteBookContainer.setTag(null);
        this.noteCardInfoBtn.setTag(null);
        this.noteCardLockBtn.setTag(null);
        this.selectedImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags: 0x2 alone makes executeBindings refresh every
                // view, because its 0x3 mask covers that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending bind, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the model variable. Any other id returns false, so the caller knows nothing was
        // applied.
        if (1 == variableId) {
            setModel((com.zoho.notebook.models.ZGridItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zoho.notebook.models.ZGridItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Marks only the model bit; notifying property 1 and requesting a rebind leave the
            // view updates to executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Because reading and clearing happen under the lock, a setModel that arrives mid-bind
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.notebook.models.ZGridItemModel Model = mModel;
        int modelFavResourceId = 0;
        int modelLockResourceId = 0;
        boolean modelIsSelected = false;

        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the values are
        // read. With a null model they fall back to 0, 0 and false, which are passed on as they
        // are.
        if ((dirtyFlags & 0x3L) != 0) {
            // read model.favResourceId
            modelFavResourceId = ((Model != null) ? Model.getFavResourceId(): 0);
            // read model.lockResourceId
            modelLockResourceId = ((Model != null) ? Model.getLockResourceId(): 0);
            // read model.isSelected()
            modelIsSelected = ((Model != null) ? Model.isSelected(): false);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The search-result helper receives the whole model, possibly null, rather than a
            // single property.
            com.zoho.notebook.utils.DataBindingUtils.setSearchResult(this.fakeImage, Model);
            com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardInfoBtn, modelFavResourceId);
            com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardLockBtn, modelLockResourceId);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.selectedImage, modelIsSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
