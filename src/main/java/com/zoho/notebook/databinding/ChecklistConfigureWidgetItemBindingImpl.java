/*
 * Implements the item binding by recording changed inputs in a bit mask and applying them on the
 * next binding pass. The constructor maps both views from the root, clears their tags and marks
 * everything dirty. setModel and setVariable set the model bit and request a rebind.
 * executeBindings takes and clears the mask under the object lock, then passes fakeImage and the
 * model to ChecklistWidgetAdapter.setSearchResult when either bit is set.
 */
package com.zoho.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChecklistConfigureWidgetItemBindingImpl extends ChecklistConfigureWidgetItemBinding {

  /**
   * Both are null, so mapBindings has no included layouts or extra ID-only views to collect.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ChecklistConfigureWidgetItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests two slots: index 0 is the RelativeLayout and index 1 the ImageView, matching the
    // casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ChecklistConfigureWidgetItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        );
    // Clears the tags on both views once mapping is done.
    this.animatingView.setTag(null);
    this.fakeImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2L is the full-refresh bit; it satisfies the 0x3 mask in executeBindings even when no
        // model has been set, so the adapter is still called with a null model.
        mDirtyFlags = 2L;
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
    // 1 is the binding id of the "model" variable
    if (1 == variableId) {
      setModel((com.zoho.notebook.nb_data.zusermodel.ZNote) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.zoho.notebook.nb_data.zusermodel.ZNote Model) {
    // The field is written before the lock is taken; only the dirty bit is guarded.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so field changes never trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock means a setModel call made during binding
      // sets a fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zoho.notebook.nb_data.zusermodel.ZNote model = mModel;
    // 0x3 covers the model bit (1) and the refresh bit (2). For example, the mask is 1 after
    // setModel and 2 after invalidateAll, and either value runs the adapter call.
    if ((dirtyFlags & 0x3L) != 0) {

        com.zoho.notebook.appwidget.ChecklistWidgetAdapter.setSearchResult(this.fakeImage, model);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
