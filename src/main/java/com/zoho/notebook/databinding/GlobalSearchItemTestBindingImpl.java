/*
 * Binds a SearchModel onto one search-result row and copies text edits back into the model. The
 * constructor maps the layout's views into a 13-slot array and then calls invalidateAll.
 * executeBindings pushes the model's trash, header and loader flags, titles, header text and icon
 * into visibilities, texts and an image. Three text listeners write edits in nbNameTv,
 * noteGroupTitle and searchSectionHeader back into the model. All state changes pass through
 * mDirtyFlags: setSearchModel sets 0x1, invalidateAll sets 0x2, and executeBindings reads and
 * clears the flags under the object lock before it reads mSearchModel.
 */
package com.zoho.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;

public class GlobalSearchItemTestBindingImpl extends GlobalSearchItemTestBinding  {

    /**
     * No included layouts are merged into this row, so mapBindings is given null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slots in the bindings array
     * (10, 11 and 12), which the private constructor then hands to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.note_book_container, 10);
        sViewsWithIds.put(R.id.animating_view, 11);
        sViewsWithIds.put(R.id.header_container, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView1 and mboundView3 are the unnamed layouts at slots 1 and 3; executeBindings
     * toggles the first by the loader flag and the second by the header flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener nbNameTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of searchModel.notegroupTitle
            //         is searchModel.setNotegroupTitle((java.lang.String) callbackArg_0)
            String callbackArg_0 = nbNameTv.getText().toString();
            // localize variables for thread safety
            // searchModel != null
            boolean searchModelJavaLangObjectNull = false;
            // searchModel.setNotegroupTitle(callbackArg_0)
            boolean searchModelSetNotegroupTitleCallbackArg_0 = false;
            // searchModel
            com.zoho.notebook.search.SearchModel searchModel = mSearchModel;

            // The model is read once into a local before the null check, so a concurrent
            // setSearchModel cannot swap it between the check and the setter call.
            searchModelJavaLangObjectNull = (searchModel) != (null);
            if (searchModelJavaLangObjectNull) {


                searchModelSetNotegroupTitleCallbackArg_0 = true;
            }
            if (searchModelSetNotegroupTitleCallbackArg_0) {
                searchModel.setNotegroupTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as the nbNameTv listener, but from noteGroupTitle; both listeners write the
     * same notegroupTitle property, so the view edited last decides the stored title.
     */
    private InverseBindingListener noteGroupTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of searchModel.notegroupTitle
            //         is searchModel.setNotegroupTitle((java.lang.String) callbackArg_0)
            String callbackArg_0 = noteGroupTitle.getText().toString();
            // localize variables for thread safety
            // searchModel
            com.zoho.notebook.search.SearchModel searchModel = mSearchModel;
            // searchModel != null
            boolean searchModelJavaLangObjectNull = false;
            // searchModel.setNotegroupTitle(callbackArg_0)
            boolean searchModelSetNotegroupTitleCallbackArg_0 = false;


            searchModelJavaLangObjectNull = (searchModel) != (null);
            if (searchModelJavaLangObjectNull) {


                searchModelSetNotegroupTitleCallbackArg_0 = true;
            }
            if (searchModelSetNotegroupTitleCallbackArg_0) {
                searchModel.setNotegroupTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies searchSectionHeader's text into the model's header text, again only when a model is
     * present at edit time.
     */
    private InverseBindingListener searchSectionHeaderandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of searchModel.headerText
            //         is searchModel.setHeaderText((java.lang.String) callbackArg_0)
            String callbackArg_0 = searchSectionHeader.getText().toString();
            // localize variables for thread safety
            // searchModel.setHeaderText(callbackArg_0)
            boolean searchModelSetHeaderTextCallbackArg_0 = false;
            // searchModel
            com.zoho.notebook.search.SearchModel searchModel = mSearchModel;
            // searchModel != null
            boolean searchModelJavaLangObjectNull = false;


            searchModelJavaLangObjectNull = (searchModel) != (null);
            if (searchModelJavaLangObjectNull) {


                searchModelSetHeaderTextCallbackArg_0 = true;
            }
            if (searchModelSetHeaderTextCallbackArg_0) {
                searchModel.setHeaderText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Dirty flags; -1 means everything needs to be bound.
    private long mDirtyFlags = -1L;


    /**
     * mapBindings walks the root view and fills a 13-slot array (indices 0 to 12) from the tagged
     * views and sViewsWithIds.
     */
    public GlobalSearchItemTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13,
                        sIncludes, sViewsWithIds
                )
        );
    }
    private GlobalSearchItemTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base class constructor's parameter order slot by slot; the
        // local field count is 0 because no observable fields are tracked, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.ImageView) bindings[5]
                , (com.zoho.notebook.widgets.ShadowImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.ImageView) bindings[7]
                , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[8]
                , (android.widget.FrameLayout) bindings[10]
                , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[6]
                , (android.widget.ProgressBar) bindings[9]
                , (android.widget.LinearLayout) bindings[0]
                , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[2]
        );
        // Clears the binding tags that mapBindings used to locate these views, leaving the tags
        // free once mapping is done.
        this.deletedItem.setTag(null);
        this.fakeImage.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.nbIcon.setTag(null);
        this.nbNameTv.setTag(null);
        this.noteGroupTitle.setTag(null);
        this.progressBar.setTag(null);
        this.rootItemContainer.setTag(null);
        this.searchSectionHeader.setTag(null);
        setRootTag(root);
        // Called last so that the first executeBindings pass binds every view and attaches the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 instead of OR-ing it in; no pending bit is lost, because every block in
            // executeBindings that 0x1 triggers is also triggered by 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; this row has no child bindings to ask.
     */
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
        // Variable id 5 is the only one accepted; any other id returns false so the caller knows
        // the variable was not applied.
        if (5 == variableId) {
            setSearchModel((com.zoho.notebook.search.SearchModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchModel(@Nullable com.zoho.notebook.search.SearchModel searchModel) {
        // The model reference is written outside the lock; only the flag update is synchronized.
        this.mSearchModel = searchModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 5 on this binding, then schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }



    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots the flags and resets them to 0 under the lock, so a change that arrives during
        // binding sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        com.zoho.notebook.search.SearchModel searchModel = mSearchModel;
        boolean searchModelTrash = false;
        int searchModelTrashVISIBLEViewGONE = 0;
        int searchModelHeaderVISIBLEViewGONE = 0;
        int searchModelLoaderViewGONEViewVISIBLE = 0;
        boolean searchModelIsHeader = false;
        android.graphics.drawable.Drawable searchModelIcon = null;
        java.lang.String searchModelNotegroupTitle = null;
        boolean searchModelIsLoader = false;
        java.lang.String searchModelHeaderText = null;

        // The 0x3 mask runs this block after a model change (0x1) or a full invalidate (0x2). With
        // a null model every flag stays false and every string null, so deletedItem gets GONE
        // while mboundView1 and mboundView3 get VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (searchModel != null) {
                    // read searchModel.trash
                    searchModelTrash = searchModel.isTrash();
                    // read searchModel.header
                    searchModelIsHeader = searchModel.isHeader();
                    // read searchModel.loader
                    searchModelIsLoader = searchModel.isLoader();
                    // read searchModel.notegroupTitle
                    searchModelNotegroupTitle = searchModel.getNotegroupTitle();
                    // read searchModel.headerText
                    searchModelHeaderText = searchModel.getHeaderText();
                    // read searchModel.icon
                    searchModelIcon = searchModel.getIcon();
                }
            // Records in the local copy which branch the trash ternary takes: 0x8 when true, 0x4
            // when false.
            if((dirtyFlags & 0x3L) != 0) {
                if(searchModelTrash) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Header branch bits: 0x80 when the row is a header, 0x40 when it is not.
            if((dirtyFlags & 0x3L) != 0) {
                if(searchModelIsHeader) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Loader branch bits: 0x20 when loading, 0x10 when not.
            if((dirtyFlags & 0x3L) != 0) {
                if(searchModelIsLoader) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read searchModel.trash ? View.VISIBLE : View.GONE
                searchModelTrashVISIBLEViewGONE = ((searchModelTrash) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read searchModel.header ? View.GONE : View.VISIBLE
                searchModelHeaderVISIBLEViewGONE = ((searchModelIsHeader) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read searchModel.loader ? View.GONE : View.VISIBLE
                searchModelLoaderViewGONEViewVISIBLE = ((searchModelIsLoader) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a model with header true and loader false leaves mboundView3 GONE and
        // mboundView1 VISIBLE, passes true for the section header's visible status and false for
        // the progress bar's.
        if ((dirtyFlags & 0x3L) != 0) {

            this.deletedItem.setVisibility(searchModelTrashVISIBLEViewGONE);
            // fakeImage gets the whole model, including a null one, and
            // NoteMergeAdapter.setSearchResult decides what to draw.
            com.zoho.notebook.merge.NoteMergeAdapter.setSearchResult(this.fakeImage, searchModel);
            this.mboundView1.setVisibility(searchModelLoaderViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(searchModelHeaderVISIBLEViewGONE);
            this.nbIcon.setImageDrawable(searchModelIcon);
            // The same title is written to nbNameTv and noteGroupTitle, so both show one value
            // after each pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nbNameTv, searchModelNotegroupTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteGroupTitle, searchModelNotegroupTitle);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.progressBar, searchModelIsLoader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchSectionHeader, searchModelHeaderText);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.searchSectionHeader, searchModelIsHeader);
        }
        // Text watchers are attached only when bit 0x2 is set, that is after invalidateAll, not on
        // each model change; the listeners read mSearchModel when the edit happens, so they need
        // no rebinding when the model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nbNameTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nbNameTvandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteGroupTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noteGroupTitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchSectionHeader, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchSectionHeaderandroidTextAttrChanged);
        }
    }
}
