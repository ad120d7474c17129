/*
 * Binds a SupportModel to the support screen's three image buttons by giving each one a click
 * listener that calls back into the model. The model arrives through setVariable or
 * setDefaultImpl, which set bit 0 of mDirtyFlags and request a rebind, while invalidateAll sets
 * bit 1. executeBindings then takes and clears the flags under the lock and, when either bit is
 * set, reattaches the listeners. Changes the model reports for field 0 also set bit 0 through
 * onFieldChange.
 */
package com.zoho.zanalytics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.zanalytics.SupportModel;

public class SupportLayoutBindingImpl extends SupportLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding-array slots 4 to 8; slots 0 to 3, used for the root
        // LinearLayout and the three image views, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sentiment_toolbar, 4);
        sViewsWithIds.put(R.id.main_toolbar_layout, 5);
        sViewsWithIds.put(R.id.main_toolbar_title, 6);
        sViewsWithIds.put(com.zoho.notebook.nb_core.R.id.progressBar, 7);
        sViewsWithIds.put(R.id.sentiment_frame, 8);
    }
    // listeners
    public OnClickListenerImpl2 mDefaultImplOnAttachAndroidViewViewOnClickListener;
    public OnClickListenerImpl mDefaultImplOnNextAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mDefaultImplSendAndroidViewViewOnClickListener;

    public SupportLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots match the indices 0 to 8 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SupportLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local-field count, since the model is the only observed object and is
        // registered as field 0 in setDefaultImpl.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[7]
            , (FrameLayout) bindings[8]
            , (Toolbar) bindings[4]
            );
        this.ivAttach.setTag(null);
        this.ivNavigateNext.setTag(null);
        this.ivSend.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run even before a model is set; with no model the
        // listeners stay null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value with bit 1
                // alone, which still passes the 0x3 check in executeBindings.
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
        // Only variable id 7 is accepted; any other id returns false and leaves the binding
        // unchanged, and a value of another type throws ClassCastException.
        if (7 == variableId) {
            setDefaultImpl((SupportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDefaultImpl(@Nullable SupportModel DefaultImpl) {
        // Registers the model as observed local field 0, so its change notifications arrive in
        // onFieldChange.
        updateRegistration(0, DefaultImpl);
        this.mDefaultImpl = DefaultImpl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with the same id 7 that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDefaultImpl((SupportModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDefaultImpl(SupportModel DefaultImpl, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true, which prompts a rebind; any other field id
        // is ignored.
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
        // Copying and zeroing the flags inside the lock means a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupportModel DefaultImpl = mDefaultImpl;
        OnClickListenerImpl onNextClickListener = null;
        OnClickListenerImpl1 sendClickListener = null;
        OnClickListenerImpl2 onAttachClickListener = null;

        // Mask 0x3 covers both bits: after setDefaultImpl the flags are 0x1 and 0x1 & 0x3 = 1,
        // after invalidateAll 0x2 & 0x3 = 2, so either path rebinds.
        if ((dirtyFlags & 0x3L) != 0) {
            if (DefaultImpl != null) {
                // Each listener object is created once and reused, with only its value pointed at
                // the current model, so rebinding allocates no new listeners.
                if (mDefaultImplOnNextAndroidViewViewOnClickListener == null) {
                    mDefaultImplOnNextAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                mDefaultImplOnNextAndroidViewViewOnClickListener.value = DefaultImpl;
                onNextClickListener = mDefaultImplOnNextAndroidViewViewOnClickListener;

                if (mDefaultImplSendAndroidViewViewOnClickListener == null) {
                    mDefaultImplSendAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                mDefaultImplSendAndroidViewViewOnClickListener.value = DefaultImpl;
                sendClickListener = mDefaultImplSendAndroidViewViewOnClickListener;

                if (mDefaultImplOnAttachAndroidViewViewOnClickListener == null) {
                    mDefaultImplOnAttachAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                mDefaultImplOnAttachAndroidViewViewOnClickListener.value = DefaultImpl;
                onAttachClickListener = mDefaultImplOnAttachAndroidViewViewOnClickListener;
            }
        }
        // When the model is null the locals remain null, so this step removes the click listeners
        // from all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivAttach.setOnClickListener(onAttachClickListener);
            this.ivNavigateNext.setOnClickListener(onNextClickListener);
            this.ivSend.setOnClickListener(sendClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        public SupportModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onNext();
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        public SupportModel value;
        @Override
        public void onClick(View arg0) {
            // Unlike the other two listeners, this one passes the clicked view to the model.
            this.value.send(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        public SupportModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onAttach();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): defaultImpl
        flag 1 (0x2L): null
    flag mapping end*/
}
