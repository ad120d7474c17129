/*
 * Binds the shake_for_feedback layout to the views and the DefaultFeedbackModel. A static map
 * gives layout IDs slots 9 to 24; the constructor fills a 25-slot array through mapBindings, casts
 * each slot to its view type in the order ShakeBinding expects, sets tags and queues a first
 * binding. Dirty bits track what needs rebinding: 0x1 when the model changes and 0x2 after
 * invalidateAll. executeBindings takes and clears them under a lock; with no model it removes the
 * listeners, drawables and backgrounds it manages.
 */
package com.zoho.zanalytics;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ShakeBindingImpl extends ShakeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only these IDs are looked up by ID; slots 0 to 8, also read in the constructor, are not
        // listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_activity_card_face, 9);
        sViewsWithIds.put(R.id.civ_touchview, 10);
        sViewsWithIds.put(R.id.main_activity_card_back, 11);
        sViewsWithIds.put(R.id.mail_detail, 12);
        sViewsWithIds.put(R.id.anoyn_switch, 13);
        sViewsWithIds.put(R.id.email, 14);
        sViewsWithIds.put(R.id.sv_feedback_text, 15);
        sViewsWithIds.put(R.id.et_feedback, 16);
        sViewsWithIds.put(R.id.hellofab, 17);
        sViewsWithIds.put(R.id.ll_undo, 18);
        sViewsWithIds.put(R.id.iv_undo, 19);
        sViewsWithIds.put(R.id.ll_redo, 20);
        sViewsWithIds.put(R.id.iv_redo, 21);
        sViewsWithIds.put(R.id.iv_send, 22);
        sViewsWithIds.put(R.id.iv_next, 23);
        sViewsWithIds.put(R.id.iv_back, 24);
    }
    @NonNull
    public final LinearLayout mboundView2;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first binding pass
     * clears it.
     */
    public long mDirtyFlags = -1L;

    public ShakeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count, one past the highest index used, 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private ShakeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.zoho.zanalytics.TouchView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (android.widget.FrameLayout) bindings[0]
            , (com.zoho.zanalytics.JpFab) bindings[17]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[15]
            );
        // The arrow, blur and scribble buttons get fixed string tags, while the other bound views
        // get their tags cleared to null.
        this.bArrow.setTag("arrow");
        this.bBlur.setTag("blur");
        this.bScribble.setTag("scribble");
        this.flParent.setTag(null);
        this.llBack.setTag(null);
        this.llNext.setTag(null);
        this.llSend.setTag(null);
        this.mainActivityRoot.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first pass so the views reflect the model's state before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending bits are replaced by 0x2.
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
        // Variable ID 7 is the defaultImpl; any other ID is refused with false and nothing
        // changes.
        if (7 == variableId) {
            setDefaultImpl((com.zoho.zanalytics.DefaultFeedbackModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDefaultImpl(@Nullable com.zoho.zanalytics.DefaultFeedbackModel DefaultImpl) {
        this.mDefaultImpl = DefaultImpl;
        synchronized(this) {
            // OR keeps a pending 0x2; for example 0x2 becomes 0x3 and the next pass still runs
            // once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock means a change during the pass sets
        // fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.zanalytics.DefaultFeedbackModel defaultImpl = mDefaultImpl;
        // 0x3 covers both a model change and invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                if (defaultImpl != null) {
                    Utils.getContextForFeedback();
                    throw null;
                    }

                // With no model, the managed listeners, images and backgrounds are set to null.
                this.bArrow.setOnClickListener(null);
                this.bArrow.setImageDrawable(null);
                this.bBlur.setOnClickListener(null);
                this.bBlur.setImageDrawable(null);
                this.bScribble.setOnClickListener(null);
                this.bScribble.setImageDrawable(null);
                this.llBack.setOnClickListener(null);
                this.llNext.setOnClickListener(null);
                this.llSend.setOnClickListener(null);
                this.mainActivityRoot.setBackground(null);
                this.mboundView2.setBackground(null);
        }
    }


    /* flag mapping
        flag 0 (0x1L): defaultImpl
        flag 1 (0x2L): null
    flag mapping end*/
}
