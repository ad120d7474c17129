/*
 * Concrete binding for the settings layout that only looks up views and carries no variables or
 * expressions. The constructor maps twelve view slots, hands them to the superclass in the order
 * it expects, and then marks itself dirty. executeBindings merely clears the dirty state, so a
 * binding pass never changes any view.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;

public class ActivityZanalyticsSettingsBindingImpl extends ActivityZanalyticsSettingsBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root RelativeLayout
        // and is therefore not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.share_stats_title, 1);
        sViewsWithIds.put(R.id.share_stats_switch, 2);
        sViewsWithIds.put(R.id.share_stats_desc, 3);
        sViewsWithIds.put(R.id.crash_report, 4);
        sViewsWithIds.put(R.id.share_crash_title, 5);
        sViewsWithIds.put(R.id.share_crash_switch, 6);
        sViewsWithIds.put(R.id.share_crash_desc, 7);
        sViewsWithIds.put(R.id.include_email, 8);
        sViewsWithIds.put(R.id.share_email_title, 9);
        sViewsWithIds.put(R.id.share_email_switch, 10);
        sViewsWithIds.put(R.id.share_email_desc, 11);
    }

    public ActivityZanalyticsSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of twelve entries, slots 0 to 11, which the private
        // constructor casts to the types the superclass constructor takes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityZanalyticsSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Switch) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit; invalidateAll narrows that to the
        // single 0x1 flag and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Reports every variable id as handled although nothing is stored, since the flag mapping
        // below lists no variable for this layout.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags under the lock, so hasPendingBindings turns false; no view is
            // touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
