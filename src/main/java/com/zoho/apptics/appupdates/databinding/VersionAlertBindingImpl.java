/*
 * Concrete binding for version_alert that only locates views and keeps a one-bit dirty state,
 * because it has no variables or observed fields. The public constructor runs mapBindings over the
 * inflated root to fill a nine-slot array. The private constructor hands those slots to the
 * parent's fields. invalidateAll then schedules executeBindings, which only clears the flags.
 */
package com.zoho.apptics.appupdates.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.apptics.appupdates.R;

public class VersionAlertBindingImpl extends VersionAlertBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.version_alert_icon, 1);
    sViewsWithIds.put(R.id.version_alert_title, 2);
    sViewsWithIds.put(R.id.alert_desc, 3);
    sViewsWithIds.put(R.id.version_alert_desc, 4);
    sViewsWithIds.put(R.id.actions, 5);
    sViewsWithIds.put(R.id.update, 6);
    sViewsWithIds.put(R.id.remind_later, 7);
    sViewsWithIds.put(R.id.ignore, 8);
  }

  // views
  @NonNull
  private final ScrollView mboundView0;

  public VersionAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is one slot for the root plus the eight id entries above. A layout change that adds an id
    // has to raise this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private VersionAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds, e.g. bindings[5] is the view with id actions and bindings[1] is
    // the icon. The 0 means no observable fields.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ScrollView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Slot 0 is the root ScrollView. Its tag is cleared, and setRootTag then ties this binding to
    // the root view.
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the 0x1 bit is used, since there are no expressions to track separately.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction or invalidateAll until executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is bound here, so executing only resets the dirty state.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
