/*
 * Wires the four buttons of a shake dialog to a ShakeDialogModel through Android data binding. The
 * constructor maps eight views and marks everything dirty. setShakeDialogModel or invalidateAll
 * then set a dirty bit and request a rebind. executeBindings takes and clears those bits under the
 * lock and attaches listeners that forward clicks to the model. It sets no text or image, and the
 * icon, title and message views are only exposed as fields.
 */
package com.zoho.janalytics.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.janalytics.R;
import com.zoho.janalytics.ShakeDialogModel;

public class ShakeDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views go into slots 5, 6 and 7 by resource id rather than by binding tag, so
        // the constructor leaves their tags alone.
        sViewsWithIds.put(R.id.shake_dialog_icon, 5);
        sViewsWithIds.put(R.id.janalytics_feedback_title, 6);
        sViewsWithIds.put(R.id.janalytics_feedback_message, 7);
    }

    public final Button laterButton;
    public final Button skipButton;
    public final Button updateButton;
    public final Button closeButton;
    public final TextView messageView;
    public final TextView titleView;
    public final ImageView iconView;
    private final LinearLayout rootLayout;
    private ShakeDialogModel shakeDialogModel;
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation. -1 starts with every bit set, so the
     * first pass always attaches listeners.
     */
    private long dirtyFlags = -1L;
    private OnClickListenerImpl cachedListener;
    private OnClickListenerImpl1 cachedListener1;
    private OnClickListenerImpl2 cachedListener2;
    private OnClickListenerImpl3 cachedListener3;

    public ShakeDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root layout, and slots 1 to 4 are the close, later, skip and update
        // buttons. All five are found by tag and then untagged.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        laterButton = (Button) bindings[2];
        laterButton.setTag(null);
        skipButton = (Button) bindings[3];
        skipButton.setTag(null);
        updateButton = (Button) bindings[4];
        updateButton.setTag(null);
        closeButton = (Button) bindings[1];
        closeButton.setTag(null);
        messageView = (TextView) bindings[7];
        titleView = (TextView) bindings[6];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        iconView = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static ShakeDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with this layout's tag, so the binding cannot be built over
        // another layout.
        if (!"layout/shake_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShakeDialogBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 0x2 is enough, because that bit alone makes executeBindings
            // reattach every listener.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 8 is this layout's model variable, and other ids return false. A value of the wrong
        // type fails the cast.
        if (8 == variableId) {
            setShakeDialogModel((ShakeDialogModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShakeDialogModel(ShakeDialogModel shakeDialogModel) {
        this.shakeDialogModel = shakeDialogModel;
        // Setting the bit under the same lock executeBindings uses keeps a change made during a
        // pass for the next one.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing together under the lock means a model set mid-pass leaves a fresh
        // dirty bit behind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShakeDialogModel shakeDialogModel = this.shakeDialogModel;
        OnClickListenerImpl shakeDialogModelOnShowFeedbackDialogAndroidViewViewShakeDialogModel = null;
        OnClickListenerImpl1 shakeDialogModelDisableShakeAndroidViewViewShakeDialogModel = null;
        OnClickListenerImpl2 shakeDialogModelOpenShakeFeedbackAndroidViewViewShakeDialogModel = null;
        OnClickListenerImpl3 shakeDialogModelDismissDialogAndroidViewViewShakeDialogModel = null;
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model, all four listeners stay null, so the pass below removes click
            // handling from every button.
            if (shakeDialogModel != null) {
                // Each listener is made once and afterwards only retargeted, so repeated passes do
                // not allocate.
                if (cachedListener == null) {
                    cachedListener = new OnClickListenerImpl();
                    cachedListener.setShakeDialogModel(shakeDialogModel);
                } else {
                    cachedListener.setShakeDialogModel(shakeDialogModel);
                }
                shakeDialogModelOnShowFeedbackDialogAndroidViewViewShakeDialogModel = cachedListener;
                if (cachedListener1 == null) {
                    cachedListener1 = new OnClickListenerImpl1();
                    cachedListener1.setShakeDialogModel(shakeDialogModel);
                } else {
                    cachedListener1.setShakeDialogModel(shakeDialogModel);
                }
                shakeDialogModelDisableShakeAndroidViewViewShakeDialogModel = cachedListener1;
                if (cachedListener2 == null) {
                    cachedListener2 = new OnClickListenerImpl2();
                    cachedListener2.setShakeDialogModel(shakeDialogModel);
                } else {
                    cachedListener2.setShakeDialogModel(shakeDialogModel);
                }
                shakeDialogModelOpenShakeFeedbackAndroidViewViewShakeDialogModel = cachedListener2;
                if (cachedListener3 == null) {
                    cachedListener3 = new OnClickListenerImpl3();
                    cachedListener3.setShakeDialogModel(shakeDialogModel);
                } else {
                    cachedListener3.setShakeDialogModel(shakeDialogModel);
                }
                shakeDialogModelDismissDialogAndroidViewViewShakeDialogModel = cachedListener3;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Later opens shake feedback, skip disables shake, update dismisses the dialog, and
            // close shows the feedback dialog.
            this.laterButton.setOnClickListener(shakeDialogModelOpenShakeFeedbackAndroidViewViewShakeDialogModel);
            this.skipButton.setOnClickListener(shakeDialogModelDisableShakeAndroidViewViewShakeDialogModel);
            this.updateButton.setOnClickListener(shakeDialogModelDismissDialogAndroidViewViewShakeDialogModel);
            this.closeButton.setOnClickListener(shakeDialogModelOnShowFeedbackDialogAndroidViewViewShakeDialogModel);
        }
    }

    /**
     * Forwards a click and its view to showFeedbackDialog. The setter returns this listener, or
     * null for a null model.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {

        private ShakeDialogModel shakeDialogModel;

        public OnClickListenerImpl setShakeDialogModel(ShakeDialogModel shakeDialogModel) {
            this.shakeDialogModel = shakeDialogModel;
            return (shakeDialogModel == null ? null : this);
        }

        @Override
        public void onClick(View arg0) {
            // Expects a model, which executeBindings always sets before attaching the listener.
            this.shakeDialogModel.showFeedbackDialog(arg0);
        }
    }

    /**
     * Same forwarding pattern, calling disableShake.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {

        private ShakeDialogModel shakeDialogModel;

        public OnClickListenerImpl1 setShakeDialogModel(ShakeDialogModel shakeDialogModel) {
            this.shakeDialogModel = shakeDialogModel;
            return (shakeDialogModel == null ? null : this);
        }

        @Override
        public void onClick(View arg0) {
            this.shakeDialogModel.disableShake(arg0);
        }
    }

    /**
     * Same forwarding pattern, calling openShakeFeedback.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {

        private ShakeDialogModel shakeDialogModel;

        public OnClickListenerImpl2 setShakeDialogModel(ShakeDialogModel shakeDialogModel) {
            this.shakeDialogModel = shakeDialogModel;
            return (shakeDialogModel == null ? null : this);
        }

        @Override
        public void onClick(View arg0) {
            this.shakeDialogModel.openShakeFeedback(arg0);
        }
    }

    /**
     * Same forwarding pattern, calling dismissDialog.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {

        private ShakeDialogModel shakeDialogModel;

        public OnClickListenerImpl3 setShakeDialogModel(ShakeDialogModel shakeDialogModel) {
            this.shakeDialogModel = shakeDialogModel;
            return (shakeDialogModel == null ? null : this);
        }

        @Override
        public void onClick(View arg0) {
            this.shakeDialogModel.dismissDialog(arg0);
        }
    }

}
