/*
 * Binds a SupportModel to the report-bug screen by keeping a bit set of what changed and
 * refreshing only the matching views. setDefaultImpl and property changes on the model set bits
 * and ask for a rebind; executeBindings later takes the bits, clears them, and updates image
 * drawables and click listeners. The constructor maps the eight views, sets tags, and forces a
 * first full pass through invalidateAll. Each click listener is a small holder, reused across
 * passes, that forwards a click to one method on the current model.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;

public class ReportBugLayoutBindingImpl extends ReportBugLayoutBinding  {

    /**
     * touchview and toolkit are found by id and land in slots 6 and 7 of the bindings array; the
     * constructor reads the other views from slots 0 to 5.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.touchview, 6);
        sViewsWithIds.put(R.id.toolkit, 7);
    }
    // OnClickListener
    public OnClickListenerImpl mDefaultImplTouchArrowModeAndroidViewViewOnClickListener;
    /**
     * Each listener is created on the first pass that has a non-null model and kept in its field;
     * later passes only repoint its value.
     */
    public OnClickListenerImpl1 mDefaultImplTouchBlurModeAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mDefaultImplOnClearAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener;
    public OnClickListenerImpl4 mDefaultImplOnMaskClickAndroidViewViewOnClickListener;

    public ReportBugLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 8 slots, one for each view
        // passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ReportBugLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects: the SupportModel, registered as local field 0 in
        // setDefaultImpl.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (com.zoho.zanalytics.TouchView) bindings[6]
            );
        this.bArrow.setTag("arrow");
        this.bBlur.setTag("blur");
        this.bScribble.setTag("scribble");
        // cardFace gets a null tag, replacing whatever tag it had.
        this.cardFace.setTag(null);
        this.ivBin.setTag("delete");
        this.ivMask.setTag("delete");
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass sees fully built views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x20, so this single bit refreshes
                // every listener and drawable; it also overwrites the all-ones start value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding id of the defaultImpl variable
        if (7 == variableId) {
            setDefaultImpl((com.zoho.zanalytics.SupportModel) variable);
        }
        else {
            // Any other id is not a variable of this layout, so the call reports that nothing was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDefaultImpl(@Nullable com.zoho.zanalytics.SupportModel DefaultImpl) {
        // Moves observation to the new model, so its property changes reach onFieldChange as local
        // field 0.
        updateRegistration(0, DefaultImpl);
        this.mDefaultImpl = DefaultImpl;
        synchronized(this) {
            // Bit 0 is in every mask of executeBindings, so a new model refreshes all views, just
            // as invalidateAll does.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeDefaultImpl((com.zoho.zanalytics.SupportModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole model changed; the others are single bindable properties
    private boolean onChangeDefaultImpl(com.zoho.zanalytics.SupportModel DefaultImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // Property ids 11, 1, 5 and 16 set bits 1 to 4, one per icon in the mapping below. For
            // example, property 5 sets 0x8; in executeBindings only the 0x29 mask shares that bit,
            // so just bBlur gets a new drawable.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id leaves the flags untouched and reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start null, so with a null model each refreshed view loses its drawable or
        // listener.
        com.zoho.zanalytics.SupportModel defaultImpl = mDefaultImpl;
        android.graphics.drawable.Drawable defaultImplResourcesGetDrawableJanalyticsIcScribble = null;
        android.graphics.drawable.Drawable defaultImplResourcesGetDrawableJanalyticsIcBrush = null;
        OnClickListenerImpl defaultImplTouchArrowModeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 defaultImplTouchBlurModeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 defaultImplOnClearAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 defaultImplTouchScribbleModeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 defaultImplOnMaskClickAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable defaultImplResourcesGetDrawableJanalyticsIcArrow = null;
        android.graphics.drawable.Drawable defaultImplResourcesGetDrawableJanalyticsIcBlur = null;
        android.graphics.drawable.Drawable maskIcon = null;

        // 0x31 is bits 0, 4 and 5: new model, scribble icon change, or full invalidation.
        if ((dirtyFlags & 0x31L) != 0) {



                if (defaultImpl != null) {
                    // read defaultImpl.supportActivity.resources.getDrawable(R.drawable.janalytics_ic_scribble)
                    defaultImplResourcesGetDrawableJanalyticsIcScribble = defaultImpl.supportActivity.getResources().getDrawable(R.drawable.janalytics_ic_scribble);
                }
        }
        // 0x21 has no property bit, so listeners and the brush icon refresh only for a new model
        // or a full invalidation.
        if ((dirtyFlags & 0x21L) != 0) {



                if (defaultImpl != null) {
                    // read defaultImpl::touchArrowMode
                    defaultImplTouchArrowModeAndroidViewViewOnClickListener = (mDefaultImplTouchArrowModeAndroidViewViewOnClickListener == null) ? (mDefaultImplTouchArrowModeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDefaultImplTouchArrowModeAndroidViewViewOnClickListener;
                    defaultImplTouchArrowModeAndroidViewViewOnClickListener.value = defaultImpl;
                    // read defaultImpl::touchBlurMode
                    defaultImplTouchBlurModeAndroidViewViewOnClickListener = (mDefaultImplTouchBlurModeAndroidViewViewOnClickListener == null) ? (mDefaultImplTouchBlurModeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDefaultImplTouchBlurModeAndroidViewViewOnClickListener;
                    defaultImplTouchBlurModeAndroidViewViewOnClickListener.value = defaultImpl;
                    // read defaultImpl::onClear
                    defaultImplOnClearAndroidViewViewOnClickListener = (mDefaultImplOnClearAndroidViewViewOnClickListener == null) ? (mDefaultImplOnClearAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDefaultImplOnClearAndroidViewViewOnClickListener;
                    defaultImplOnClearAndroidViewViewOnClickListener.value = defaultImpl;
                    // read defaultImpl::touchScribbleMode
                    defaultImplTouchScribbleModeAndroidViewViewOnClickListener = (mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener == null) ? (mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener;
                    defaultImplTouchScribbleModeAndroidViewViewOnClickListener.value = defaultImpl;
                    // read defaultImpl.supportActivity.resources.getDrawable(R.drawable.janalytics_ic_brush)
                    defaultImplResourcesGetDrawableJanalyticsIcBrush = defaultImpl.supportActivity.getResources().getDrawable(R.drawable.janalytics_ic_brush);
                    // read defaultImpl::onMaskClick
                    defaultImplOnMaskClickAndroidViewViewOnClickListener = (mDefaultImplOnMaskClickAndroidViewViewOnClickListener == null) ? (mDefaultImplOnMaskClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mDefaultImplOnMaskClickAndroidViewViewOnClickListener;
                    defaultImplOnMaskClickAndroidViewViewOnClickListener.value = defaultImpl;
                }
        }
        // 0x29 is bits 0, 3 and 5: new model, blur icon change, or full invalidation.
        if ((dirtyFlags & 0x29L) != 0) {



                if (defaultImpl != null) {
                    // read defaultImpl.supportActivity.resources.getDrawable(R.drawable.janalytics_ic_blur)
                    defaultImplResourcesGetDrawableJanalyticsIcBlur = defaultImpl.supportActivity.getResources().getDrawable(R.drawable.janalytics_ic_blur);
                }
        }
        // The mask icon comes from getMaskIcon rather than a fixed drawable, so it can change
        // while the model stays the same; bit 1 refreshes just ivMask.
        if ((dirtyFlags & 0x23L) != 0) {



                if (defaultImpl != null) {
                    // read defaultImpl.getMaskIcon()
                    maskIcon = defaultImpl.getMaskIcon();
                }
        }
        // 0x25 is bits 0, 2 and 5: new model, arrow icon change, or full invalidation.
        if ((dirtyFlags & 0x25L) != 0) {



                if (defaultImpl != null) {
                    // read defaultImpl.supportActivity.resources.getDrawable(R.drawable.janalytics_ic_arrow)
                    defaultImplResourcesGetDrawableJanalyticsIcArrow = defaultImpl.supportActivity.getResources().getDrawable(R.drawable.janalytics_ic_arrow);
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Locals are applied even when null, so without a model these views have no click
            // handling.
            this.bArrow.setOnClickListener(defaultImplTouchArrowModeAndroidViewViewOnClickListener);
            this.bBlur.setOnClickListener(defaultImplTouchBlurModeAndroidViewViewOnClickListener);
            this.bScribble.setOnClickListener(defaultImplTouchScribbleModeAndroidViewViewOnClickListener);
            this.ivBin.setOnClickListener(defaultImplOnClearAndroidViewViewOnClickListener);
            // The brush drawable on ivBin is refreshed together with the listeners, never by a
            // single property bit.
            this.ivBin.setImageDrawable(defaultImplResourcesGetDrawableJanalyticsIcBrush);
            this.ivMask.setOnClickListener(defaultImplOnMaskClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.bArrow.setImageDrawable(defaultImplResourcesGetDrawableJanalyticsIcArrow);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.bBlur.setImageDrawable(defaultImplResourcesGetDrawableJanalyticsIcBlur);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.bScribble.setImageDrawable(defaultImplResourcesGetDrawableJanalyticsIcScribble);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Null when there is no model or getMaskIcon returns null, which leaves ivMask empty.
            this.ivMask.setImageDrawable(maskIcon);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * A listener is only attached after value is set to a non-null model in executeBindings.
         */
        public com.zoho.zanalytics.SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is ignored; the call goes to the current model.
            this.value.touchArrowMode();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as above, for blur mode.
            this.value.touchBlurMode();
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to ivBin.
            this.value.onClear();
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to bScribble.
            this.value.touchScribbleMode();
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to ivMask.
            this.value.onMaskClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): defaultImpl
        flag 1 (0x2L): mask icon
        flag 2 (0x4L): arrow icon
        flag 3 (0x8L): blur icon
        flag 4 (0x10L): scribble icon
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
