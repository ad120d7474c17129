/*
 * Binds a sentiment screen layout to a SentimentModel through Android data binding, using a
 * bitmask of dirty flags to decide when a rebind is due. The constructor maps the layout into a
 * nine-slot view array and passes the three tagged image views and the untagged toolbar parts to
 * the base class. Setting the model marks bit 0x1 and invalidateAll marks bit 0x2; either one
 * requests a rebind. executeBindings then reads and clears the flags under the lock, and wires
 * click listeners onto the attach, next and send icons, or clears them when the model is null.
 * Each listener keeps one instance per icon, and its public model field is refilled on every
 * rebind.
 */
package com.zoho.zanalytics.databinding;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.zanalytics.R;
import com.zoho.zanalytics.ShakeForFeedbackEngine;
import com.zoho.zanalytics.SupportStatus;
import com.zoho.zanalytics.Utils;

public class SentimentLayoutBindingImpl extends SentimentLayoutBinding  {

    /**
     * Maps the ids of views that carry no binding expression to their slot in the bindings array,
     * here slots 4 to 8. Slot 0 is the root and slots 1 to 3 are the three tagged image views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sentiment_toolbar, 4);
        sViewsWithIds.put(R.id.main_toolbar_layout, 5);
        sViewsWithIds.put(R.id.main_toolbar_title, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.sentiment_frame, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    public OnClickListenerImpl mDefaultImplOnNextAndroidViewViewOnClickListener;
    /**
     * Listener fields stay null until the first rebind that sees a non-null model, and are then
     * kept for later rebinds.
     */
    public OnClickListenerImpl1 mDefaultImplSendAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mDefaultImplOnAttachAndroidViewViewOnClickListener;

    public SentimentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 9 slots, using the tags on
        // bound views and the sViewsWithIds table for the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private SentimentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, the model registered at index 0 in
        // setDefaultImpl. The casts fix the slot of each view, so a layout change that moves a
        // view would break the cast.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // The tags only served to find these views during mapping, so they are cleared once the
        // views are captured.
        this.ivAttach.setTag(null);
        this.ivNavigateNext.setTag(null);
        this.ivSend.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bit 0x2, so the first executeBindings runs the listener branch even with no model
        // and leaves all three listeners null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the all-ones start value. Bit 0x2 alone is enough, because
                // executeBindings only tests against the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. This binding has no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the model variable, the same id passed to notifyPropertyChanged below.
        // Any other id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (7 == variableId) {
            setDefaultImpl((com.zoho.zanalytics.SentimentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDefaultImpl(@Nullable com.zoho.zanalytics.SentimentModel DefaultImpl) {
        // Registers the model as local field 0, so its change notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, DefaultImpl);
        this.mDefaultImpl = DefaultImpl;
        synchronized(this) {
            // The monitor guards mDirtyFlags against executeBindings, which reads and clears the
            // flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the only local field, the model. Any other index returns false.
                return onChangeDefaultImpl(fieldId);
        }
        return false;
    }
    public final boolean onChangeDefaultImpl(int fieldId) {
        // Field id 0 signals that the whole model changed. Changes to single properties return
        // false and cause no rebind, because no expression in this binding reads them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A bit set by another thread while
        // bindings run is then kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.zanalytics.SentimentModel defaultImpl = mDefaultImpl;
        OnClickListenerImpl defaultImplOnNextClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 defaultImplOnSendClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 defaultImplOnAttachClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both the model bit and the full-invalidate bit. After the constructor the
        // flags are 0x2, and 0x2 & 0x3 = 2, so this branch runs. With the model still null, the
        // listener locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (defaultImpl != null) {
                    // listener instances are reused across rebinds, only the model is swapped
                    if (mDefaultImplOnNextAndroidViewViewOnClickListener == null) {
                        mDefaultImplOnNextAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mDefaultImplOnNextAndroidViewViewOnClickListener.value = defaultImpl;
                    defaultImplOnNextClickAndroidViewViewOnClickListener = mDefaultImplOnNextAndroidViewViewOnClickListener;
                    if (mDefaultImplSendAndroidViewViewOnClickListener == null) {
                        mDefaultImplSendAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    mDefaultImplSendAndroidViewViewOnClickListener.value = defaultImpl;
                    defaultImplOnSendClickAndroidViewViewOnClickListener = mDefaultImplSendAndroidViewViewOnClickListener;
                    if (mDefaultImplOnAttachAndroidViewViewOnClickListener == null) {
                        mDefaultImplOnAttachAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    mDefaultImplOnAttachAndroidViewViewOnClickListener.value = defaultImpl;
                    defaultImplOnAttachClickAndroidViewViewOnClickListener = mDefaultImplOnAttachAndroidViewViewOnClickListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivAttach.setOnClickListener(defaultImplOnAttachClickAndroidViewViewOnClickListener);
            this.ivNavigateNext.setOnClickListener(defaultImplOnNextClickAndroidViewViewOnClickListener);
            this.ivSend.setOnClickListener(defaultImplOnSendClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model assigned by executeBindings before the listener is attached to the next
         * icon.
         */
        public com.zoho.zanalytics.SentimentModel value;

        @Override
        public void onClick(android.view.View arg0) {
            if(value == null)
            {
                throw new NullPointerException();
            }
            else{
                Utils.getCurrentActivityForFeedback();
                throw new NullPointerException();
            }
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Holds the model that executeBindings assigns for the send icon.
         */
        public com.zoho.zanalytics.SentimentModel value;

        @Override
        public void onClick(android.view.View arg0) {
            if(value == null)
            {
                throw new NullPointerException();
            }
            try {
                Utils.getCurrentActivityForFeedback();
            } catch (Exception e) {
                new NullPointerException().printStackTrace();
                return;
            }
            throw new NullPointerException();
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Holds the model that executeBindings assigns for the attach icon.
         */
        public com.zoho.zanalytics.SentimentModel value;

        @Override
        public void onClick(android.view.View arg0) {
            if(value == null)
            {
                throw new NullPointerException();
            }
            SupportStatus supportStatus = ShakeForFeedbackEngine.supportStatus;
            // The shared support status is told that an external app is opening, but only when one
            // has been set on ShakeForFeedbackEngine.
            if (supportStatus != null) {
                supportStatus.onExternalAppOpen();
            }
            new Intent("android.intent.action.GET_CONTENT").putExtra("android.intent.extra.LOCAL_ONLY", true)
                    .setType("image/*").putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            Utils.getCurrentActivityForFeedback();
            throw new NullPointerException();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): default_impl
        flag 1 (0x2L): null
    flag mapping end*/
}
