/*
 * Binds a SearchModel to one row of the recent_limited_search_item layout: title, description,
 * section header, show-more caption, lock icon, smart-search chip and a preview image.
 * setSearchModel stores the model, sets dirty bit 0x1 and requests a rebind; the library later
 * calls executeBindings, which reads each model property once and pushes text and visibility to
 * the views. The constructor locates the views with mapBindings and calls invalidateAll, whose bit
 * 0x2 also installs a text watcher on the section header, so edits flow back to the model through
 * searchSectionHeaderTextListener. mDirtyFlags is guarded by synchronizing on this.
 */
package com.zoho.notebook.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zoho.notebook.R;
import com.zoho.notebook.merge.NoteMergeAdapter;
import com.zoho.notebook.search.SearchModel;
import com.zoho.notebook.utils.DataBindingUtils;

public class RecentLimitedSearchItemBindingImpl extends RecentLimitedSearchItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are found by id; each number is that view's slot in
        // the array mapBindings fills, which is why the constructor reads bindings[9] and
        // bindings[10] for noteBookContainer and snapContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.note_book_container, 9);
        sViewsWithIds.put(R.id.snap_container, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * Runs when the header text changes once executeBindings has attached the watcher; it copies
     * the current text into the model and does nothing when no model is set.
     */
    private InverseBindingListener searchSectionHeaderTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.headerText
            //         is model.setHeaderText((String) callbackArg_0)
            String callbackArg_0 = searchSectionHeader.getText().toString();
            SearchModel model = mSearchModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            if (model != null) {
                modelJavaLangObjectNull = true;
            }




            if (modelJavaLangObjectNull) {
                // setter
                model.setHeaderText(callbackArg_0);
            }
        }
    };


    public RecentLimitedSearchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the slot array: slots 0 to 8 are the views found by their binding
        // tags, and 9 and 10 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RecentLimitedSearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[7]
            , (com.zoho.notebook.widgets.ShadowImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[1]
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[8]
            , (com.zoho.notebook.widgets.CustomChip) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views; the two views found by id
        // keep their tags.
        this.description.setTag(null);
        this.fakeImage.setTag(null);
        this.lockedImage.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rootItemContainer.setTag(null);
        this.searchSectionHeader.setTag(null);
        this.showMoreCaption.setTag(null);
        this.smartSearchChip.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x2 alone, so the first pass binds the
        // model and also installs the header watcher.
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

    /**
     * Only id 5 is accepted, the same id that setSearchModel announces through
     * notifyPropertyChanged; any other id returns false and changes nothing, and a value that is
     * not a SearchModel throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setSearchModel((com.zoho.notebook.search.SearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchModel(@Nullable com.zoho.notebook.search.SearchModel searchModel) {
        this.mSearchModel = searchModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // Only bit 0x1 was added, so the coming pass refreshes the views but leaves the header
        // watcher as the full pass installed it.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock, so a setSearchModel call that arrives
        // mid-pass sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelHeaderText = null;
        boolean isLocked = false;
        boolean modelIsShowMore = false;
        boolean modelIsSmartSearch = false;
        com.zoho.notebook.search.SearchModel model = mSearchModel;
        boolean modelIsHeader = false;
        Spannable modelSpannedBookName = null;
        Spannable modelSpannedDesc = null;
        java.lang.String modelBookName = null;
        int isLockedVisibility = 0;
        int smartSearchChipVisibility = 0;
        int titleVisibility = 0;

        // Mask 0x3 matches either a model change or a full rebind. With a null model every local
        // keeps its default: texts null, lock icon and chip GONE, title VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.isShowMore
                    modelIsShowMore = model.isShowMore();
                    // read model.isHeader
                    modelIsHeader = model.isHeader();
                    // read model.spannedBookName
                    modelSpannedBookName = model.getSpannedBookName();
                    // read model.bookName
                    modelBookName = model.getBookName();
                    // read model.isLocked
                    isLocked = model.isLocked();
                    // read model.isSmartSearch
                    modelIsSmartSearch = model.isSmartSearch();
                    // read model.headerText
                    modelHeaderText = model.getHeaderText();
                    // read model.spannedDesc
                    modelSpannedDesc = model.getSpannedDesc();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsHeader) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isLocked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The visibility values that follow make the chip and the title exclusive:
            // isSmartSearch true gives chip VISIBLE and title GONE, and false gives the reverse.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsSmartSearch) {
                        dirtyFlags |= 0xa00L;
                }
                else {
                        dirtyFlags |= 0x500L;
                }
            }

            // read isLocked ? View.VISIBLE : View.GONE
            isLockedVisibility = isLocked ? View.VISIBLE : View.GONE;
            // read isSmartSearch ? View.VISIBLE : View.GONE
            smartSearchChipVisibility = modelIsSmartSearch ? View.VISIBLE : View.GONE;
            // read isSmartSearch ? View.GONE : View.VISIBLE
            titleVisibility = modelIsSmartSearch ? View.GONE : View.VISIBLE;
        }
        // Below, isHeader ? true : isShowMore is a plain OR. A header row (isHeader true,
        // isShowMore false) yields true, so mboundView2 becomes GONE; a result row with both false
        // keeps it VISIBLE.
        boolean modelIsHeaderOrShowMore = false;
        int mboundView2Visibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // read isHeader || isShowMore
            modelIsHeaderOrShowMore = modelIsHeader ? true : modelIsShowMore;

            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsHeaderOrShowMore) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read (isHeader || isShowMore) ? View.GONE : View.VISIBLE
            mboundView2Visibility = modelIsHeaderOrShowMore ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.description, modelSpannedDesc);
            // Hands the whole model, which may be null, to NoteMergeAdapter to fill the preview
            // image.
            NoteMergeAdapter.setSearchResult(this.fakeImage, model);
            this.lockedImage.setVisibility(isLockedVisibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
            TextViewBindingAdapter.setText(this.searchSectionHeader, modelHeaderText);
            // Visibility for the header and the show-more caption is passed to DataBindingUtils as
            // the raw flags, unlike the other views, whose View constants are computed above.
            DataBindingUtils.setViewVisibleStatus(this.searchSectionHeader, modelIsHeader);
            TextViewBindingAdapter.setText(this.showMoreCaption, modelBookName);
            DataBindingUtils.setViewVisibleStatus(this.showMoreCaption, modelIsShowMore);
            this.smartSearchChip.setVisibility(smartSearchChipVisibility);
            TextViewBindingAdapter.setText(this.title, modelSpannedBookName);
            this.title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full rebind; the three null callbacks leave the inverse listener
            // as the only code notified of text changes.
            TextViewBindingAdapter.setTextWatcher(this.searchSectionHeader, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchSectionHeaderTextListener);
        }
    }
    // dirty flags: 0x1L the search model changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
