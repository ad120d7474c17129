/*
 * Fills ShortcutItemBinding from a ShortcutModel. setZshortcut stores the model, sets dirty bit
 * 0x1 under the lock and schedules a rebind; executeBindings later takes and clears the bits and
 * writes the model's description and icon resource to the views. invalidateAll forces the same
 * pass with bit 0x2. No observable fields are tracked, so edits inside the model need another
 * setZshortcut or invalidateAll to show.
 */
package com.zoho.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zoho.notebook.R;

public class ShortcutItemBindingImpl extends ShortcutItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 7 are found by id. Slots 0 to 2 come from the layout's binding tags, which
        // the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shortcutItem, 3);
        sViewsWithIds.put(R.id.reorderIcon, 4);
        sViewsWithIds.put(R.id.topSpace, 5);
        sViewsWithIds.put(R.id.default_divider, 6);
        sViewsWithIds.put(R.id.bottomSpace, 7);
    }

    public ShortcutItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShortcutItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eight-slot array from mapBindings is cast into the base fields in constructor order,
        // so each index must match the layout's numbering.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (com.zoho.notebook.nb_core.widgets.CustomTextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Space) bindings[5]
            );
        this.container.setTag(null);
        this.description.setTag(null);
        this.shortcutIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone is enough to rewrite both the description and the icon,
                // because it falls within the 0x3 mask checked in executeBindings.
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
        // Variable id 9 is the shortcut; other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (9 == variableId) {
            setZshortcut((com.zoho.notebook.settings.models.ShortcutModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setZshortcut(@Nullable com.zoho.notebook.settings.models.ShortcutModel Zshortcut) {
        this.mZshortcut = Zshortcut;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 9 are told before the rebind is queued. The flag was already set
        // under the lock, so the pending pass sees it.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits together means a setZshortcut during the view updates
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String zshortcutDescription = null;
        int zshortcutIconResource = 0;
        com.zoho.notebook.settings.models.ShortcutModel zshortcut = mZshortcut;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null shortcut leaves the description null and the icon resource 0, and both
                // are still written to the views.
                if (zshortcut != null) {
                    // read zshortcut.description
                    zshortcutDescription = zshortcut.getDescription();
                    // read zshortcut.iconResource
                    zshortcutIconResource = zshortcut.getIconResource();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, zshortcutDescription);
            this.shortcutIcon.setImageResource(zshortcutIconResource);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zshortcut
        flag 1 (0x2L): null
    flag mapping end*/
}
