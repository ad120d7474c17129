/*
 * Shows the two drawables a UserConsentModel supplies in the consent screen's logo and privacy
 * image views. setDialogVar and setVariable store the model, set bit 0 of mDirtyFlags and request
 * a rebind, and executeBindings then reads both drawables and applies them. The model itself is
 * not observed, so later changes inside it reach the views only when the model is set again or the
 * binding is invalidated.
 */
package com.zoho.zanalytics.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.zanalytics.UserConsentModel;

public class ZanalyticsUserConsentBindingImpl extends ZanalyticsUserConsentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The title and description TextViews go to slots 3 and 4; slots 0 to 2 hold the root
        // ScrollView and the two image views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_consent_title, 3);
        sViewsWithIds.put(R.id.user_consent_description, 4);
    }

    public ZanalyticsUserConsentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ZanalyticsUserConsentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local-field count is 0 because nothing is observed; bindings[2] becomes the logo
        // view and bindings[1] the privacy view, following the superclass parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.logoImage.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.privacyImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones flags with bit 1 alone, which still passes the 0x3
                // check in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 9, the same id sent to notifyPropertyChanged in setDialogVar;
        // other ids return false.
        if (9 == variableId) {
            setDialogVar((UserConsentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialogVar(@Nullable UserConsentModel DialogVar) {
        this.mDialogVar = DialogVar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no local field is registered that could call it.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserConsentModel DialogVar = mDialogVar;
        Drawable dialogVarGetConsentImage = null;
        Drawable dialogVarGetLogoImage = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both drawables stay null, so the next step clears both images.
                if (DialogVar != null) {
                    // read dialogVar.consentImage
                    dialogVarGetConsentImage = DialogVar.getConsentImage();
                    // read dialogVar.logoImage
                    dialogVarGetLogoImage = DialogVar.getLogoImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.logoImage.setImageDrawable(dialogVarGetLogoImage);
            this.privacyImage.setImageDrawable(dialogVarGetConsentImage);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogVar
        flag 1 (0x2L): null
    flag mapping end*/
}
