/*
 * Copies a WhatsNewModel's title, description and image resource into two CustomTextViews and an
 * ImageView on item_whats_new. mapBindings fills a seven-slot array: slot 0 is the root, 1 the
 * image, 2 the title, 3 the description, and 4 to 6 the guidelines, which are listed in
 * sViewsWithIds. setModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the object's lock, then writes the
 * current model's values to the views.
 */
package com.zoho.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.whatsnew.WhatsNewModel;

public class ItemWhatsNewBindingImpl extends ItemWhatsNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only views that have ids but no bound values; each value is the array slot that
        // the private constructor casts, so 4, 5 and 6 must match bindings[4] to bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideLeft, 4);
        sViewsWithIds.put(R.id.leftMargin, 5);
        sViewsWithIds.put(R.id.rightMargin, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public ItemWhatsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size, one slot each for indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemWhatsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which reports no change for any field.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[2]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            );
        // Only views that receive bound values have their tags reset here; setRootTag below then
        // sets the root's tag.
        this.featureDescription.setTag(null);
        this.featureTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x2, so the first executeBindings writes to the views even if no
        // model is set yet. The texts become null and the image resource becomes 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so a pending 0x1 bit is dropped; 0x2 alone still
                // passes the 0x3 mask in executeBindings, and the model is read anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, model or invalidate, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the model
        if (1 == variableId) {
            setModel((WhatsNewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable WhatsNewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the id that setVariable maps to the model.
        notifyPropertyChanged(1);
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
            // The flags are copied and cleared together under the lock. A setModel that arrives
            // while the views are being written sets a new bit and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelResourceId = 0;
        CharSequence modelDescription = null;
        String modelTitle = null;
        // Reading mModel once into a local makes all three values come from the same model, even
        // if setModel runs during the update.
        WhatsNewModel model = mModel;

        // Mask 0x3 covers both the model bit and the invalidate bit. With a null model, the
        // defaults of 0 and null stay in place.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.resourceId
                    modelResourceId = model.getResourceId();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.description
                    modelDescription = model.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask as the read above, so the views never take values that were
            // not just read from the current model.
            TextViewBindingAdapter.setText(this.featureDescription, modelDescription);
            TextViewBindingAdapter.setText(this.featureTitle, modelTitle);
            this.mboundView1.setImageResource(modelResourceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
