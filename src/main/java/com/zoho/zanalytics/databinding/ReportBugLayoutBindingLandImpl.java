/*
 * Binds a SupportModel to a layout of image buttons around a drawing area. Each ImageView gets a
 * drawable and a click listener that forwards to the model's arrow, blur, scribble, clear or mask
 * action. Changes arrive through setDefaultImpl or through property-change callbacks from the
 * registered model, and each one ORs a bit into mDirtyFlags. executeBindings later takes and
 * clears those bits and updates only the views whose mask overlaps them. Bit 0x1 stands for the
 * whole model, 0x2 to 0x10 for single properties, and 0x20 comes from invalidateAll. Listener
 * objects are cached in fields and re-pointed at the current model on each rebind.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReportBugLayoutBindingLandImpl extends ReportBugLayoutBinding  {

    /**
     * Sends the two views found by resource id rather than by binding tag to fixed slots, 6 for
     * touchview and 7 for toolkit, so mapBindings puts them at bindings[6] and bindings[7].
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zoho.notebook.R.id.touchview, 6);
        sViewsWithIds.put(com.zoho.notebook.R.id.toolkit, 7);
    }
    /**
     * Cached listeners, created on the first bind with a non-null model and reused afterwards;
     * executeBindings only swaps their value field to the current model.
     */
    public OnClickListenerImpl mDefaultImplTouchArrowModeAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mDefaultImplTouchBlurModeAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mDefaultImplOnClearAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener;
    public OnClickListenerImpl4 mDefaultImplOnMaskClickAndroidViewViewOnClickListener;

    public ReportBugLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects eight views under root into an array indexed 0 to 7 and hands it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ReportBugLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observer slot 0, the only slot setDefaultImpl registers a
        // model in.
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
        // These tags replace whatever tags the views carried while mapBindings located them; the
        // strings stay readable through View.getTag, and ivBin and ivMask both carry "delete".
        this.bArrow.setTag("arrow");
        this.bBlur.setTag("blur");
        this.bScribble.setTag("scribble");
        this.cardFace.setTag(null);
        this.ivBin.setTag("delete");
        this.ivMask.setTag("delete");
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with just 0x20 and schedules the
        // first bind, which therefore runs every block of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because bit 0x20 alone is in every mask
                // executeBindings tests, so earlier bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock executeBindings uses to clear it; the result is
        // true from construction until a bind has run with no change arriving since.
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
        // Id 7 is the only variable this binding accepts; any other id leaves it untouched and
        // returns false, so the caller can tell the variable was not taken.
        if (7 == variableId) {
            setDefaultImpl((com.zoho.zanalytics.SupportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDefaultImpl(@Nullable com.zoho.zanalytics.SupportModel DefaultImpl) {
        // Moves observer slot 0 onto the new model, so later property changes on it reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, DefaultImpl);
        this.mDefaultImpl = DefaultImpl;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so replacing the model refreshes all drawables and
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        // Uses id 7, the same id setVariable accepts, to tell observers of this binding that the
        // variable changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId returns false; a true return
        // tells the base class that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDefaultImpl((com.zoho.zanalytics.SupportModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDefaultImpl(com.zoho.zanalytics.SupportModel DefaultImpl, int fieldId) {
        // fieldId 0 is treated like a new model and sets 0x1; each other accepted id owns one bit,
        // and an unknown id returns false without marking anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that lands while views are
        // being updated sets a fresh bit and triggers another bind instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once so every block below uses the same one. The locals start null, so
        // with a null model any dirty block pushes null drawables and listeners onto its views.
        com.zoho.zanalytics.SupportModel defaultImpl = mDefaultImpl;
        android.graphics.drawable.Drawable defaultImplScribbleBrushGetResourcesJavaLangObjectGetDrawableCo36925161 = null;
        android.graphics.drawable.Drawable defaultImplBlurModeGetResourcesJavaLangObjectGetDrawableComZ36925160 = null;
        OnClickListenerImpl2 defaultImplOnClearAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable defaultImplBrushGetResourcesJavaLangObjectGetDrawableCom36925160 = null;
        OnClickListenerImpl4 defaultImplOnMaskClickAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable defaultImplArrowGetResourcesJavaLangObjectGetDrawableCom36925161 = null;
        OnClickListenerImpl1 defaultImplTouchBlurModeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 defaultImplTouchScribbleModeAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable defaultImplGetMaskIconJavaLangObjectGetDrawableCom36925161 = null;
        OnClickListenerImpl defaultImplTouchArrowModeAndroidViewViewOnClickListener = null;

        // Each drawable is loaded from the model's supportActivity resources only when its own
        // property bit, 0x1 or 0x20 is set, as in 0x31 = 0x20 | 0x10 | 0x1 here.
        if ((dirtyFlags & 0x31L) != 0) {

                if (defaultImpl != null) {
                    // read defaultImpl.supportActivity.getResources().getDrawable(com.zoho.notebook.R.drawable.janalytics_ic_scribble)
                    defaultImplScribbleBrushGetResourcesJavaLangObjectGetDrawableCo36925161 = (defaultImpl.supportActivity).getResources().getDrawable(com.zoho.notebook.R.drawable.janalytics_ic_scribble);
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

                if (defaultImpl != null) {
                    // read defaultImpl.supportActivity.getResources().getDrawable(com.zoho.notebook.R.drawable.janalytics_ic_blur)
                    defaultImplBlurModeGetResourcesJavaLangObjectGetDrawableComZ36925160 = (defaultImpl.supportActivity).getResources().getDrawable(com.zoho.notebook.R.drawable.janalytics_ic_blur);
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {

                // The mask icon comes from the model's getMaskIcon rather than from a fixed
                // resource, and it is re-read whenever property 11 changes.
                if (defaultImpl != null) {
                    // read defaultImpl.getMaskIcon()
                    defaultImplGetMaskIconJavaLangObjectGetDrawableCom36925161 = defaultImpl.getMaskIcon();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

                if (defaultImpl != null) {
                    // read defaultImpl.supportActivity.getResources().getDrawable(com.zoho.notebook.R.drawable.janalytics_ic_arrow)
                    defaultImplArrowGetResourcesJavaLangObjectGetDrawableCom36925161 = (defaultImpl.supportActivity).getResources().getDrawable(com.zoho.notebook.R.drawable.janalytics_ic_arrow);
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

                if (defaultImpl != null) {
                    // read defaultImpl::touchArrowMode
                    if (mDefaultImplTouchArrowModeAndroidViewViewOnClickListener == null) {
                        mDefaultImplTouchArrowModeAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mDefaultImplTouchArrowModeAndroidViewViewOnClickListener.value = defaultImpl;
                    defaultImplTouchArrowModeAndroidViewViewOnClickListener = mDefaultImplTouchArrowModeAndroidViewViewOnClickListener;
                    // read defaultImpl::touchBlurMode
                    if (mDefaultImplTouchBlurModeAndroidViewViewOnClickListener == null) {
                        mDefaultImplTouchBlurModeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    mDefaultImplTouchBlurModeAndroidViewViewOnClickListener.value = defaultImpl;
                    defaultImplTouchBlurModeAndroidViewViewOnClickListener = mDefaultImplTouchBlurModeAndroidViewViewOnClickListener;
                    // read defaultImpl::onClear
                    if (mDefaultImplOnClearAndroidViewViewOnClickListener == null) {
                        mDefaultImplOnClearAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    mDefaultImplOnClearAndroidViewViewOnClickListener.value = defaultImpl;
                    defaultImplOnClearAndroidViewViewOnClickListener = mDefaultImplOnClearAndroidViewViewOnClickListener;
                    // read defaultImpl::touchScribbleMode
                    if (mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener == null) {
                        mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener.value = defaultImpl;
                    defaultImplTouchScribbleModeAndroidViewViewOnClickListener = mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener;
                    // read defaultImpl.supportActivity.getResources().getDrawable(com.zoho.notebook.R.drawable.janalytics_ic_brush)
                    defaultImplBrushGetResourcesJavaLangObjectGetDrawableCom36925160 = (defaultImpl.supportActivity).getResources().getDrawable(com.zoho.notebook.R.drawable.janalytics_ic_brush);
                    // read defaultImpl::onMaskClick
                    if (mDefaultImplOnMaskClickAndroidViewViewOnClickListener == null) {
                        mDefaultImplOnMaskClickAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    mDefaultImplOnMaskClickAndroidViewViewOnClickListener.value = defaultImpl;
                    defaultImplOnMaskClickAndroidViewViewOnClickListener = mDefaultImplOnMaskClickAndroidViewViewOnClickListener;
                }
        }
        // Listeners are attached under the same 0x21 mask as the block that built them, so a view
        // only receives a listener in the pass that built it.
        if ((dirtyFlags & 0x21L) != 0) {

            this.bArrow.setOnClickListener(defaultImplTouchArrowModeAndroidViewViewOnClickListener);
            this.bBlur.setOnClickListener(defaultImplTouchBlurModeAndroidViewViewOnClickListener);
            this.bScribble.setOnClickListener(defaultImplTouchScribbleModeAndroidViewViewOnClickListener);
            this.ivBin.setOnClickListener(defaultImplOnClearAndroidViewViewOnClickListener);
            // ivBin shows the brush drawable, which has no property bit of its own and is
            // refreshed only here, when the model is replaced or everything is invalidated.
            this.ivBin.setImageDrawable(defaultImplBrushGetResourcesJavaLangObjectGetDrawableCom36925160);
            this.ivMask.setOnClickListener(defaultImplOnMaskClickAndroidViewViewOnClickListener);
        }
        // Each remaining image is set under the same mask that loaded it; with a null model the
        // loaded value is null and the view's image is cleared.
        if ((dirtyFlags & 0x25L) != 0) {

            this.bArrow.setImageDrawable(defaultImplArrowGetResourcesJavaLangObjectGetDrawableCom36925161);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.bBlur.setImageDrawable(defaultImplBlurModeGetResourcesJavaLangObjectGetDrawableComZ36925160);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.bScribble.setImageDrawable(defaultImplScribbleBrushGetResourcesJavaLangObjectGetDrawableCo36925161);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.ivMask.setImageDrawable(defaultImplGetMaskIconJavaLangObjectGetDrawableCom36925161);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Filled in by executeBindings before the listener is set on a view; each click calls
         * touchArrowMode on whatever model the field holds at that moment.
         */
        public com.zoho.zanalytics.SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.touchArrowMode();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.touchBlurMode();
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to ivBin, so tapping the brush image runs the model's onClear.
            this.value.onClear();
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.touchScribbleMode();
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public com.zoho.zanalytics.SupportModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to ivMask, whose image comes from getMaskIcon.
            this.value.onMaskClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
