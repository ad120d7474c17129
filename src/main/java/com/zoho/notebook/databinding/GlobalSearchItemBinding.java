/*
 * Binds one SearchModel to a global search result row: the model's header text and book name go
 * into two text views, its cover goes into fakeImage, and its header flag decides which parts of
 * the row show. The two text views are bound both ways: text-change listeners, attached on a full
 * bind, write edited text back into whichever SearchModel is current. Rows come from inflating
 * R.layout.global_search_item or from bind on a view tagged "layout/global_search_item_0";
 * setSearchModel and invalidateAll set bits in mDirtyFlags under the lock and request a rebind,
 * and executeBindings takes and clears those bits and updates the views.
 */
package com.zoho.notebook.databinding;

import android.a.m;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.search.SearchModel;
import com.zoho.notebook.search.ZGlobalSearchAdapter;
import com.zoho.notebook.utils.DataBindingUtils;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.ShadowImageView;

public class GlobalSearchItemBinding extends m {

    private static final m.b_2 sIncludes = null;
    /**
     * Only the container and the animating view are looked up by id, in slots 5 and 6; slots 0 to
     * 4 hold the root and the four views with bound values.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout animatingView;
    public final ShadowImageView fakeImage;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView2;
    public final CustomTextView nbNameTv;
    /**
     * Takes the String obtained from nbNameTv and stores it as the model's book name; mSearchModel
     * is read on every change, so the listener follows model swaps without being reattached and
     * does nothing while no model is set.
     */
    private android.a.g nbNameTvandroidTextAttrChanged = new android.a.g() {
        public void onChange() {
            String callbackArg_0 = android.a.a.c_2.a(GlobalSearchItemBinding.this.nbNameTv);
            SearchModel searchModel = GlobalSearchItemBinding.this.mSearchModel;
            if (searchModel != null) {
                searchModel.setBookName(callbackArg_0);
            }
        }
    };
    public final FrameLayout noteBookContainer;
    private SearchModel mSearchModel;
    /**
     * Same pattern as the book-name listener, but the header view's text goes to setHeaderText.
     */
    private android.a.g searchSectionHeaderandroidTextAttrChanged = new android.a.g() {
        public void onChange() {
            String callbackArg_0 = android.a.a.c_2.a(GlobalSearchItemBinding.this.searchSectionHeader);
            SearchModel searchModel = GlobalSearchItemBinding.this.mSearchModel;
            if (searchModel != null) {
                searchModel.setHeaderText(callbackArg_0);
            }
        }
    };
    public final CustomTextView searchSectionHeader;
    /**
     * Bit 1 marks a new search model and bit 2 a full invalidation; -1 sets every bit, so a new
     * binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.note_book_container, 5);
        sViewsWithIds.put(R.id.animating_view, 6);
    }

    public GlobalSearchItemBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.animatingView = (FrameLayout) bindings[6];
        this.fakeImage = (ShadowImageView) bindings[3];
        this.fakeImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.nbNameTv = (CustomTextView) bindings[4];
        this.nbNameTv.setTag(null);
        this.noteBookContainer = (FrameLayout) bindings[5];
        this.searchSectionHeader = (CustomTextView) bindings[1];
        this.searchSectionHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only a full invalidation reaches the listener-attaching branch of executeBindings,
            // because only it sets bit 2.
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
        switch (variableId) {
            // Only variable id 7 is handled; other ids return false.
            case 7:
                setSearchModel((SearchModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setSearchModel(SearchModel SearchModel) {
        this.mSearchModel = SearchModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id 7 that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public SearchModel getSearchModel() {
        return this.mSearchModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock leaves a model set during this pass with its own bit
        // for the next rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchModel searchModel = this.mSearchModel;
        boolean isHeader = false;
        String bookName = null;
        String headerText = null;
        int headerVisible = 0;
        if ((dirtyFlags & 3) != 0) {
            // With a null model both texts stay null and isHeader stays false, so the row is laid
            // out as a non-header.
            if (searchModel != null) {
                isHeader = searchModel.isHeader();
                bookName = searchModel.getBookName();
                headerText = searchModel.getHeaderText();
            }
            if ((dirtyFlags & 3) != 0) {
                if (isHeader) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so a header row hides mboundView2 and a
            // non-header row shows it; for example, isHeader true gives headerVisible 8.
            if (isHeader) {
                headerVisible = 8;
            }
        }
        // Mask 3 means that a new model and a full invalidation each refresh all five bound views
        // together.
        if ((dirtyFlags & 3) != 0) {
            ZGlobalSearchAdapter.setSearchResult(this.fakeImage, searchModel);
            this.mboundView2.setVisibility(headerVisible);
            android.a.a.c_2.a(this.nbNameTv, bookName);
            android.a.a.c_2.a(this.searchSectionHeader, headerText);
            DataBindingUtils.setViewVisibleStatus(this.searchSectionHeader, isHeader);
        }
        // Listeners are attached only when bit 2 is set, as by the invalidateAll in the
        // constructor; a plain setSearchModel sets bit 1 alone and leaves the listeners already in
        // place.
        if ((2 & dirtyFlags) != 0) {
            android.a.a.c_2.a(this.nbNameTv, (android.a.a.c_2.b_2) null, (android.a.a.c_2.c_3) null, (android.a.a.c_2.a_2) null, this.nbNameTvandroidTextAttrChanged);
            android.a.a.c_2.a(this.searchSectionHeader, (android.a.a.c_2.b_2) null, (android.a.a.c_2.c_3) null, (android.a.a.c_2.a_2) null, this.searchSectionHeaderandroidTextAttrChanged);
        }
    }

    public static GlobalSearchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }

    public static GlobalSearchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d_2 bindingComponent) {
        return (GlobalSearchItemBinding) android.a.e.a(inflater, (int) R.layout.global_search_item, root, attachToRoot, bindingComponent);
    }

    public static GlobalSearchItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.a.e.a());
    }

    public static GlobalSearchItemBinding inflate(LayoutInflater inflater, android.a.d_2 bindingComponent) {
        // Inflates without a parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.global_search_item, null, false), bindingComponent);
    }

    public static GlobalSearchItemBinding bind(View view) {
        return bind(view, android.a.e.a());
    }

    public static GlobalSearchItemBinding bind(View view, android.a.d_2 bindingComponent) {
        // Any other tag, or none, throws.
        if ("layout/global_search_item_0".equals(view.getTag())) {
            return new GlobalSearchItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
