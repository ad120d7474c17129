/*
 * Concrete binding for the single diagnostic row: it maps the inflated views into slots, tracks
 * changes in a dirty-flag word and, on the deferred rebind pass, copies the bound SpannableString
 * into the text view. setVariable records a new string and sets the variable bit, and
 * invalidateAll sets the full-rebind bit. executeBindings takes both bits under the object's lock
 * before touching any view.
 */
package com.zoho.zanalytics.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.nb_core.R;

public class SingleDiagnosticInfoBindingImpl extends SingleDiagnosticInfoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the divider is looked up by id; the other two views are found through binding tags,
    // giving three slots in total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 2);
  }

  /**
   * Bit 0x1 marks the diagnosis string as changed and bit 0x2 forces a full rebind; starting at
   * all ones keeps hasPendingBindings true until the first pass runs.
   */
  public long mDirtyFlags = -1L;

  public SingleDiagnosticInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SingleDiagnosticInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.view.View) bindings[2]
        );
    // Clearing the tags that located these views frees them for other uses once the binding holds
    // the references.
    this.diagnosticInfo.setTag(null);
    this.diagnosticLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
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
    // 8 is the binding id of the diagnosis variable; any other id returns false so the caller
    // knows this binding did not accept it.
    if (8 == variableId) {
      this.mDiagnosisVar = (SpannableString) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(8);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered here, so field changes never mark anything dirty or
    // trigger a rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared together under the lock, so a change that arrives mid-pass sets
      // a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SpannableString diagnosisVar = this.mDiagnosisVar;
    // 0x3 covers both the variable bit and the full-rebind bit, so the text is refreshed when the
    // string changed or when everything was invalidated.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diagnosticInfo, diagnosisVar);
    }
  }
}
