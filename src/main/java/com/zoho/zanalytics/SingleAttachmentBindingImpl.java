/*
 * Binds an Attachment's title and file size to two text views. It uses a four-bit dirty mask: bit
 * 0 means the variable was replaced, bit 1 the title changed, bit 2 the size changed and bit 3 a
 * full refresh. Setters and field-change callbacks set bits under the object lock. executeBindings
 * then snapshots and clears the mask and updates only the views whose bits are set. Showing the
 * size also rewrites attachVar.fileSize from a raw number into a kilobyte string.
 */
package com.zoho.zanalytics;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SingleAttachmentBindingImpl extends SingleAttachmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only these two views are found by id, in slots 3 and 4. Slots 0 to 2 are found through
        // layout tags, which is why the constructor clears those three tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zoho.notebook.R.id.attachment, 3);
        sViewsWithIds.put(com.zoho.notebook.R.id.remove_attachment, 4);
    }

    public SingleAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SingleAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which is the Attachment registered in setAttachVar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            );
        this.attachImageName.setTag(null);
        this.attachImageSize.setTag(null);
        this.attachmentLayout.setTag(null);
        setRootTag(root);
        // Marks a full refresh, so the first executeBindings sets both text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds to any pending bits. Bit 3 alone is enough because
                // both masks in executeBindings include it.
                mDirtyFlags = 0x8L;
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
        // 2: attachVar
        if (2 == variableId) {
            setAttachVar((Attachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachVar(@Nullable Attachment AttachVar) {
        // Registers the new Attachment in observer slot 0, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, AttachVar);
        this.mAttachVar = AttachVar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAttachVar((Attachment) object, fieldId);
        }
        return false;
    }
    /**
     * Marks only the bit for the property that changed. For example, a title change (id 20) sets
     * 0x2, so only the name view is updated. Returns false for unrelated property ids, so they
     * don't force a rebind.
     */
    private boolean onChangeAttachVar(Attachment AttachVar, int fieldId) {
        // 0: all fields
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 20: title
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 10: fileSize
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask under the lock, so a change made during this pass sets new
        // bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringBeanAttachVarFileSizeAndHashHashAndHash = null;
        java.lang.String attachVarTitle = null;
        com.zoho.zanalytics.Attachment attachVar = mAttachVar;

        // 0xb covers bits 0, 1 and 3: a new variable, a title change or a full refresh.
        if ((dirtyFlags & 0xbL) != 0) {



            if (attachVar != null) {
                // read attachVar.title
                attachVarTitle = attachVar.title;
            }
        }
        // 0xd covers bits 0, 2 and 3: a new variable, a size change or a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {



                if (attachVar != null) {
                    // fileSize must be non-null here. Values that already contain "KB" are shown
                    // as they are, which stops an already-converted size from being divided again
                    // on a later pass.
                    if (attachVar.fileSize.contains("KB")) {
                        androidStringBeanAttachVarFileSizeAndHashHashAndHash = attachVar.fileSize;
                    }
                    else {
                        // convert the raw size to kilobytes; "-" marks a size that can't be parsed
                        float sizeInKb;
                        try {
                            // Divides by 1000, so "2048" becomes 2.048 and is stored as "2.048
                            // KB". A non-numeric value such as "abc" throws and takes the "-"
                            // branch. On a later pass "-" throws again, so it stays "-".
                            sizeInKb = Float.parseFloat(attachVar.fileSize) / 1000.0F;
                        } catch (Exception e) {
                            Utils.printErrorLog(e);
                            sizeInKb = -0.1F;
                        }
                        if (sizeInKb == -0.1F) {
                            // The result is written back into the Attachment itself, not just the
                            // view.
                            attachVar.fileSize = "-";
                        }
                        else {
                            attachVar.fileSize = sizeInKb + " KB";
                        }
                        androidStringBeanAttachVarFileSizeAndHashHashAndHash = attachVar.fileSize;
                    }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.attachImageName, attachVarTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.attachImageSize, androidStringBeanAttachVarFileSizeAndHashHashAndHash);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachVar
        flag 1 (0x2L): attachVar.title
        flag 2 (0x4L): attachVar.fileSize
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
