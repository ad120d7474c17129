/*
 * Concrete binding for object_selection_item: it maps the layout's views into the base fields and
 * sets their visibility from a SearchModel. Setting the model or calling invalidateAll sets bits
 * in mDirtyFlags under a lock and requests a rebind. Later, executeBindings takes and clears those
 * bits, reads four booleans from the model and updates seven views. The binding tracks no
 * observable fields, so onFieldChange reports no change for any id.
 */
package com.zoho.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.merge.NoteMergeAdapter;
import com.zoho.notebook.search.SearchModel;
import com.zoho.notebook.utils.DataBindingUtils;
import com.zoho.notebook.widgets.ShadowImageView;

public class ObjectSelectionItemBindingImpl extends ObjectSelectionItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only animating_view is registered by id, at slot 8. mapBindings fills the other slots from
    // the layout's binding tags, and the constructor then clears those tags with setTag(null).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.animating_view, 8);
  }
  @NonNull
  private final LinearLayout mboundView1;
  /**
   * Starts with every bit set, so the binding counts as pending before the constructor's
   * invalidateAll runs. Bit 0x1 marks a new model and 0x2 a full invalidation.
   */
  private long mDirtyFlags = -1L;

  public ObjectSelectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and returns a 9-slot array indexed by binding slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ObjectSelectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observable local fields. Slot 0 is the root LinearLayout, slot 1 is kept below
    // as mboundView1, and slot 8 is the animating view.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[8]
        , (ImageView) bindings[4]
        , (ShadowImageView) bindings[3]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[6]
        , (ProgressBar) bindings[7]
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[5]
        );
    this.deletedItem.setTag(null);
    this.fakeImage.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.noteBookContainer.setTag(null);
    this.orderNumber.setTag(null);
    this.progressBar.setTag(null);
    this.rootItemContainer.setTag(null);
    this.selectedImage.setTag(null);
    // Links the root view back to this binding, so a later bind on the same view can reuse it.
    setRootTag(root);
    // Forces the first executeBindings to update every view, even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough here, because 0x2 alone satisfies every 0x3 check in
        // executeBindings.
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
    // 5 is the only variable id this binding accepts, the same id that setSearchModel notifies.
    // Any other id is ignored and returns false.
    if (5 == variableId) {
      setSearchModel((SearchModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSearchModel(@Nullable SearchModel SearchModel) {
    this.mSearchModel = SearchModel;
    synchronized(this) {
      // Marks the model dirty under the same lock that executeBindings uses. It then notifies
      // listeners of property 5 and schedules a rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: 
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags in one locked step, so a change made while the views are
      // updating sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SearchModel searchModel = mSearchModel;
    int searchModelIsTrashViewVISIBLEViewGONE = 0;
    int searchModelIsSelectedViewVISIBLEViewGONE = 0;
    boolean searchModelIsTrash = false;
    boolean searchModelIsHeader = false;
    boolean searchModelIsLoader = false;
    int searchModelIsHeaderViewGONEViewVISIBLE = 0;
    int searchModelIsLoaderViewGONEViewVISIBLE = 0;
    boolean searchModelIsSelected = false;

    // Either bit, a new model or a full invalidation, causes all values to be recomputed. A null
    // model leaves all four booleans false.
    if ((dirtyFlags & 0x3L) != 0) {

        if (searchModel != null) {
          // read searchModel.isTrash()
          searchModelIsTrash = searchModel.isTrash();
          // read searchModel.isHeader()
          searchModelIsHeader = searchModel.isHeader();
          // read searchModel.isSelected()
          searchModelIsSelected = searchModel.isSelected();
          // read searchModel.isLoader()
          searchModelIsLoader = searchModel.isLoader();
        }
      if((dirtyFlags & 0x3L) != 0) {
        if(searchModelIsTrash) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(searchModelIsHeader) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(searchModelIsSelected) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(searchModelIsLoader) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }

            // read searchModel.isTrash() ? View.VISIBLE : View.GONE
            searchModelIsTrashViewVISIBLEViewGONE = (searchModelIsTrash) ? (View.VISIBLE) : (View.GONE);
            // read searchModel.isHeader() ? View.GONE : View.VISIBLE
            searchModelIsHeaderViewGONEViewVISIBLE = (searchModelIsHeader) ? (View.GONE) : (View.VISIBLE);
            // read searchModel.isSelected() ? View.VISIBLE : View.GONE
            searchModelIsSelectedViewVISIBLEViewGONE = (searchModelIsSelected) ? (View.VISIBLE) : (View.GONE);
            // read searchModel.isLoader() ? View.GONE : View.VISIBLE
            searchModelIsLoaderViewGONEViewVISIBLE = (searchModelIsLoader) ? (View.GONE) : (View.VISIBLE);
    }
    // Example: with a null model, all four booleans are false. So deletedItem, orderNumber and
    // selectedImage become GONE, while mboundView1 and noteBookContainer become VISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {

        this.deletedItem.setVisibility(searchModelIsTrashViewVISIBLEViewGONE);
        // Receives the model itself, which may be null.
        NoteMergeAdapter.setSearchResult(this.fakeImage, searchModel);
        this.mboundView1.setVisibility(searchModelIsLoaderViewGONEViewVISIBLE);
        this.noteBookContainer.setVisibility(searchModelIsHeaderViewGONEViewVISIBLE);
        this.orderNumber.setVisibility(searchModelIsSelectedViewVISIBLEViewGONE);
        // Passes the raw loader flag to the helper, whereas mboundView1 is hidden exactly when
        // isLoader is true.
        DataBindingUtils.setViewVisibleStatus(this.progressBar, searchModelIsLoader);
        this.selectedImage.setVisibility(searchModelIsSelectedViewVISIBLEViewGONE);
    }
  }
}
