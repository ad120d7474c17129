/*
 * Fills a six-view update dialog from an AppUpdate model through Android data binding. The
 * constructor finds the views by their binding tags, clears those tags and marks everything dirty.
 * setAppUpdate or invalidateAll then record a dirty bit and request a rebind. executeBindings
 * takes and clears the bits under the lock and pushes text, visibility and click handlers onto the
 * views. Three cached listener classes are retargeted to the current model on each pass and
 * forward clicks to it.
 */
package com.zoho.janalytics.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.janalytics.AppUpdate;

public class AppUpdateDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView cancelButton;
    public final TextView updateButton;
    public final TextView dismissButton;
    public final TextView titleView;
    public final TextView messageView;
    private final LinearLayout rootLayout;
    private AppUpdate appUpdate;
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation, and the 0x3 checks in executeBindings
     * react to either. Starting at -1 sets every bit, so bindings stay pending until the first
     * pass.
     */
    private long dirtyFlags = -1L;
    private OnClickListenerImpl cachedListener;
    private OnClickListenerImpl1 cachedListener1;
    private OnClickListenerImpl2 cachedListener2;

    public AppUpdateDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // sViewsWithIds is null, so every view is found by tag. Slot 0 is the root, 1 the message
        // view, 2 the title view, 3 cancel, 4 dismiss and 5 update.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cancelButton = (TextView) bindings[3];
        this.cancelButton.setTag(null);
        this.updateButton = (TextView) bindings[5];
        this.updateButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dismissButton = (TextView) bindings[4];
        this.dismissButton.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static AppUpdateDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with this layout's tag, so the binding is never built over
        // another layout.
        if (!"layout/app_update_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppUpdateDialogBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting rather than OR-ing is enough, because 0x2 alone makes every binding
            // below run.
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
        // Id 1 is the appUpdate variable, and other ids return false to show the variable was not
        // taken. A value of another type fails the cast with ClassCastException.
        if (1 == variableId) {
            setAppUpdate((AppUpdate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppUpdate(AppUpdate appUpdate) {
        this.appUpdate = appUpdate;
        // The bit is set under the lock executeBindings uses to read and clear the flags, so a
        // change made during a pass is kept for the next one.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs meanwhile
        // leaves work for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int buttonVisibility = 0;
        int titleVisibility = 0;
        java.lang.String titleTitle = null;
        OnClickListenerImpl titleAppUpdateOnDownloadClickedAndroidViewViewAppUpdate = null;
        java.lang.String titleAppUpdateTitle = null;
        AppUpdate appUpdate = this.appUpdate;
        OnClickListenerImpl1 appUpdateOnLaterClickedAndroidViewViewAppUpdate = null;
        int appUpdateUpdateType = 0;
        OnClickListenerImpl2 appUpdateOnIgnoreClickedAndroidViewViewAppUpdate = null;
        java.lang.String message = null;
        boolean appUpdateUpdateTypeEqualsIntegerValue3 = false;
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model, every listener and text stays null and the type stays 0. The
            // views then lose their click handlers and text, the dismiss button shows and the
            // update button hides.
            if (appUpdate != null) {
                titleAppUpdateTitle = appUpdate.getTitle();
                // Each listener is made once, then only pointed at the current model on later
                // passes.
                if (cachedListener == null) {
                    cachedListener = new OnClickListenerImpl();
                    cachedListener.setAppUpdate(appUpdate);
                } else {
                    cachedListener.setAppUpdate(appUpdate);
                }
                titleAppUpdateOnDownloadClickedAndroidViewViewAppUpdate = cachedListener;
                message = appUpdate.getDownloadUrl();
                if (cachedListener1 == null) {
                    cachedListener1 = new OnClickListenerImpl1();
                    cachedListener1.setAppUpdate(appUpdate);
                } else {
                    cachedListener1.setAppUpdate(appUpdate);
                }
                appUpdateOnLaterClickedAndroidViewViewAppUpdate = cachedListener1;
                appUpdateUpdateType = appUpdate.getUpdateType();
                if (cachedListener2 == null) {
                    cachedListener2 = new OnClickListenerImpl2();
                    cachedListener2.setAppUpdate(appUpdate);
                } else {
                    cachedListener2.setAppUpdate(appUpdate);
                }
                appUpdateOnIgnoreClickedAndroidViewViewAppUpdate = cachedListener2;
            }
            int integerValue3 = 3;
            appUpdateUpdateTypeEqualsIntegerValue3 = appUpdateUpdateType == integerValue3;
            int integerValue1 = 1;
            boolean appUpdateUpdateTypeEqualsIntegerValue1 = appUpdateUpdateType == integerValue1;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= appUpdateUpdateTypeEqualsIntegerValue3 ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= appUpdateUpdateTypeEqualsIntegerValue1 ? 0x20L : 0x10L;
            }
            // Type 3 hides both the dismiss and the update button. Type 1 shows both. Any other
            // type shows dismiss and hides update.
            buttonVisibility = appUpdateUpdateTypeEqualsIntegerValue3 ? View.GONE : View.VISIBLE;
            titleVisibility = appUpdateUpdateTypeEqualsIntegerValue1 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Cancel calls onDownloadClicked, update calls onIgnoreClicked and dismiss calls
            // onLaterClicked. The title view shows the download URL and the message view shows the
            // title.
            this.cancelButton.setOnClickListener(titleAppUpdateOnDownloadClickedAndroidViewViewAppUpdate);
            this.updateButton.setOnClickListener(appUpdateOnIgnoreClickedAndroidViewViewAppUpdate);
            this.updateButton.setVisibility(titleVisibility);
            this.dismissButton.setOnClickListener(appUpdateOnLaterClickedAndroidViewViewAppUpdate);
            this.dismissButton.setVisibility(buttonVisibility);
            TextViewBindingAdapter.setText(this.titleView, message);
            TextViewBindingAdapter.setText(this.messageView, titleAppUpdateTitle);
        }
    }

    /**
     * Forwards a click and its view to onDownloadClicked. The setter returns this listener, or
     * null for a null model.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {

        private AppUpdate appUpdate;

        public OnClickListenerImpl setAppUpdate(AppUpdate appUpdate) {
            this.appUpdate = appUpdate;
            return (appUpdate == null ? null : this);
        }

        @Override
        public void onClick(View arg0) {
            // Expects a model to be set, which executeBindings does before attaching the listener.
            this.appUpdate.onDownloadClicked(arg0);
        }
    }

    /**
     * Same forwarding pattern, calling onLaterClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {

        private AppUpdate appUpdate;

        public OnClickListenerImpl1 setAppUpdate(AppUpdate appUpdate) {
            this.appUpdate = appUpdate;
            return (appUpdate == null ? null : this);
        }

        @Override
        public void onClick(View arg0) {
            this.appUpdate.onLaterClicked(arg0);
        }
    }

    /**
     * Same forwarding pattern, calling onIgnoreClicked.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {

        private AppUpdate appUpdate;

        public OnClickListenerImpl2 setAppUpdate(AppUpdate appUpdate) {
            this.appUpdate = appUpdate;
            return (appUpdate == null ? null : this);
        }

        @Override
        public void onClick(View arg0) {
            this.appUpdate.onIgnoreClicked(arg0);
        }
    }

}
