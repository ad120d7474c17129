/*
 * Binds one MixedModel to the views of a list row. setZmixedmodel (or setVariable with id 8)
 * stores the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both then call
 * requestRebind, so executeBindings runs later. executeBindings reads every model property once
 * and pushes text and visibility to the views whenever bit 0x1 or 0x2 is set. Only bit 0x2
 * attaches the header text watcher, whose listener writes edited text back into whichever model is
 * bound at that moment. Each method reads or writes the shared mDirtyFlags inside
 * synchronized(this).
 */
package com.zoho.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.models.zn.MixedModel;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.utils.DataBindingUtils;
import com.zoho.notebook.widgets.ShadowImageView;

public class ZmixedModelItemBindingImpl extends ZmixedModelItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings uses this table to place views that have ids but no binding expressions into
        // fixed slots 9 to 12 of the bindings array. The private constructor casts those slots to
        // the progress and sync-status views, so each slot number here must match the index used
        // there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.syncStatusContainer, 9);
        sViewsWithIds.put(R.id.progressParent, 10);
        sViewsWithIds.put(R.id.progressImageView, 11);
        sViewsWithIds.put(R.id.progress_circle, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView8 is the RelativeLayout held in slot 8. executeBindings gives it the model's
     * isLoading value, so it works as the counterpart of noteBookContainer.
     */
    @NonNull
    private final RelativeLayout mboundView8;
    // Inverse Binding Event Handlers
    private InverseBindingListener headerandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on each header text change once setTextWatcher has attached this listener. It
        // reads mZmixedmodel at call time, so after a model swap the text goes to the new model.
        @Override
        public void onChange() {
            // Inverse of mixedModel.headerText
            //         is mixedModel.setHeaderText((java.lang.String) callbackArg_0)
            String callbackArg_0 = header.getText().toString();
            // mixedModel != null
            boolean mixedModelJavaLangObjectNull = false;
            // mixedModel
            MixedModel mixedModel = mZmixedmodel;

            // With no model bound, the typed text is dropped and no error occurs.
            mixedModelJavaLangObjectNull = (mixedModel) != (null);
            if (mixedModelJavaLangObjectNull) {
                mixedModel.setHeaderText(callbackArg_0);
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ZmixedModelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 13 views. Tagged views land at their
        // binding index and the ids in sViewsWithIds land at slots 9 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ZmixedModelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. The casts must follow the order of the base class fields, for example slot 3
        // becomes fakeImage and slot 7 becomes tickImage.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[4]
            , (ShadowImageView) bindings[3]
            , (CustomTextView) bindings[1]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[2]
            , (CustomTextView) bindings[5]
            , (ProgressBar) bindings[12]
            , (AppCompatImageView) bindings[11]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate each bound view, so those tags are not
        // left on the views.
        this.bookTitle.setTag(null);
        this.fakeImage.setTag(null);
        this.header.setTag(null);
        this.lockedImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.noteBookContainer.setTag(null);
        this.noteGroupTitle.setTag(null);
        this.tickImage.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then queues the first
        // full bind, which also attaches the header watcher.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns 0x2 rather than ORing it, so a pending 0x1 is overwritten. Nothing is lost,
        // because 0x2 alone also passes every 0x3 check in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings clears the flags, and becomes true
        // again after any setter call.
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
        // Only variable id 8 is accepted. Any other id returns false without changing state, so
        // the caller can see that the variable does not belong to this layout.
        if (8 == variableId) {
            setZmixedmodel((MixedModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZmixedmodel(@Nullable MixedModel Zmixedmodel) {
        // The field is written before the flag is raised. executeBindings reads mZmixedmodel only
        // after taking its flag snapshot, so a model set during a bind is picked up by the next
        // pass.
        this.mZmixedmodel = Zmixedmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags under the lock and clears them. Any setter call that
        // arrives while the views are updating raises a fresh flag and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean mixedModelIsShowTitle = false;
        boolean mixedModelIsShowNGTitle = false;
        boolean mixedModelIsHeader = false;
        int mixedModelIsLoadingViewGONEViewVISIBLE = 0;
        int mixedModelIsLockedViewVISIBLEViewGONE = 0;
        boolean mixedModelIsLoading = false;
        String mixedModelGetHeaderText = null;
        boolean mixedModelIsLocked = false;
        String mixedModelGetTitle = null;
        boolean mixedModelIsSelected = false;
        MixedModel mixedModel = mZmixedmodel;

        // Examples: after setZmixedmodel alone the flags are 0x1, so 0x1 & 0x3 is nonzero and the
        // views update, but the watcher block is skipped. After invalidateAll the flags are 0x2,
        // so both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: texts are null and booleans are
                // false. That makes lockedImage GONE and noteBookContainer VISIBLE.
                if (mixedModel != null) {
                    // read mixedModel.isShowTitle
                    mixedModelIsShowTitle = mixedModel.isShowTitle;
                    // read mixedModel.isShowNGTitle()
                    mixedModelIsShowNGTitle = mixedModel.isShowNGTitle();
                    // read mixedModel.getTitle()
                    mixedModelGetTitle = mixedModel.getTitle();
                    // read mixedModel.isLocked()
                    mixedModelIsLocked = mixedModel.isLocked();
                    // read mixedModel.getHeaderText()
                    mixedModelGetHeaderText = mixedModel.getHeaderText();
                    // read mixedModel.isLoading()
                    mixedModelIsLoading = mixedModel.isLoading();
                    // read mixedModel.isHeader()
                    mixedModelIsHeader = mixedModel.isHeader();
                    // read mixedModel.isSelected
                    mixedModelIsSelected = mixedModel.isSelected;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(mixedModelIsLocked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mixedModelIsLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read mixedModel.isLocked() ? View.VISIBLE : View.GONE
                mixedModelIsLockedViewVISIBLEViewGONE = ((mixedModelIsLocked) ? (View.VISIBLE) : (View.GONE));
                // read mixedModel.isLoading() ? View.GONE : View.VISIBLE
                mixedModelIsLoadingViewGONEViewVISIBLE = ((mixedModelIsLoading) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // bookTitle and noteGroupTitle both show getTitle(), and their visibility comes
            // separately from isShowTitle and isShowNGTitle. fakeImage receives the whole model,
            // which may be null.
            TextViewBindingAdapter.setText(this.bookTitle, mixedModelGetTitle);
            DataBindingUtils.setViewVisibleStatus(this.bookTitle, mixedModelIsShowTitle);
            DataBindingUtils.setSearchResult(this.fakeImage, mixedModel);
            TextViewBindingAdapter.setText(this.header, mixedModelGetHeaderText);
            DataBindingUtils.setViewVisibleStatus(this.header, mixedModelIsHeader);
            this.lockedImage.setVisibility(mixedModelIsLockedViewVISIBLEViewGONE);
            // While loading, noteBookContainer is GONE and mboundView8 receives true. When not
            // loading, noteBookContainer is VISIBLE and mboundView8 receives false.
            DataBindingUtils.setViewVisibleStatus(this.mboundView8, mixedModelIsLoading);
            this.noteBookContainer.setVisibility(mixedModelIsLoadingViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.noteGroupTitle, mixedModelGetTitle);
            DataBindingUtils.setViewVisibleStatus(this.noteGroupTitle, mixedModelIsShowNGTitle);
            DataBindingUtils.setViewVisibleStatus(this.tickImage, mixedModelIsSelected);
        }
        // Only bit 0x2 reaches this block, so the watcher is attached once per invalidateAll and
        // not on every model change.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.header, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, headerandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zmixedmodel
        flag 1 (0x2L): null
        flag 2 (0x4L): mixedModel.isLoading() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): mixedModel.isLoading() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): mixedModel.isLocked() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): mixedModel.isLocked() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
