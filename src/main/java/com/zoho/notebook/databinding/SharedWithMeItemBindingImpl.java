/*
 * Binds a ZGridItemModel to an item view holding two title texts, an image, a notebook container,
 * a loading container and a tick image. setModel and invalidateAll set bits in mDirtyFlags under
 * the object lock and ask the base class for a rebind. executeBindings then takes and clears those
 * bits, reads the model once and pushes title, visibility and selection state to the views. No
 * observable fields are tracked, so a change made inside the same model object shows only after
 * setModel or invalidateAll runs again.
 */
package com.zoho.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zoho.notebook.R;

public class SharedWithMeItemBindingImpl extends SharedWithMeItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 10 are found by view id. Slots 0 to 6 are filled by mapBindings from the
        // layout's binding tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.syncStatusContainer, 7);
        sViewsWithIds.put(R.id.progressParent, 8);
        sViewsWithIds.put(R.id.progressImageView, 9);
        sViewsWithIds.put(R.id.progress_circle, 10);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout loadingContainer;

    public SharedWithMeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11-slot array is cast into the base fields in constructor order, so each index must
        // match the layout's numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SharedWithMeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[3]
            , (com.zoho.notebook.widgets.ShadowImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            );
        this.bookTitle.setTag(null);
        this.fakeImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingContainer = (android.widget.RelativeLayout) bindings[6];
        this.loadingContainer.setTag(null);
        this.noteBookContainer.setTag(null);
        this.noteGroupTitle.setTag(null);
        this.tickImage.setTag(null);
        // Tags the root with this binding and queues a first full bind, so the views show the
        // null-model defaults even before setModel is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both 0x1 and 0x2 fall inside the 0x3 mask checked in executeBindings, so either
                // bit refreshes every view.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; a value of another type fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setModel((com.zoho.notebook.models.ZGridItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.zoho.notebook.models.ZGridItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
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
        // Reading and zeroing the flags in one locked step means a setModel that lands during the
        // view updates leaves its bit set for the next pass instead of being cleared with this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        boolean modelLoading = false;
        boolean modelSelected = false;
        com.zoho.notebook.models.ZGridItemModel model = mModel;
        int noteBookImageVisible = 0;
        boolean modelShowTitle = false;
        boolean modelLoading1 = false;
        boolean modelShowNGTitle = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every value at its default: a null title and every boolean
                // false.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.loading
                    modelLoading = model.isLoading();
                    // read model.selected
                    modelSelected = model.isSelected();
                    // read model.showTitle
                    modelShowTitle = model.isShowTitle();
                    // read model.showNGTitle
                    modelShowNGTitle = model.isShowNGTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Loading drives two views in opposite ways. With loading true, the notebook
                // container gets View.GONE and the loading container gets true; with loading false
                // they get VISIBLE and false.
                if(modelLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.loading ? true : false
                modelLoading1 = ((modelLoading) ? (true) : (false)) ;
            // read model.loading ? View.GONE : View.VISIBLE
            noteBookImageVisible = ((modelLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both title views get the same text; showTitle decides bookTitle and showNGTitle
            // decides noteGroupTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookTitle, modelTitle);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.bookTitle, modelShowTitle);
            com.zoho.notebook.utils.DataBindingUtils.setSearchResult(this.fakeImage, model);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.loadingContainer, modelLoading1);
            this.noteBookContainer.setVisibility(noteBookImageVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteGroupTitle, modelTitle);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.noteGroupTitle, modelShowNGTitle);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.tickImage, modelSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
