/*
 * Pushes the colors and icon of an AppUpdateAlertUI into the views of the version_alert layout.
 * The constructor maps the inflated views into a nine-slot array, hands them to the parent, clears
 * their tags and schedules a full bind. setUi, or setVariable with id 21, stores the model, sets a
 * dirty bit and requests a rebind. executeBindings then takes and clears mDirtyFlags under the
 * object's lock and, if either dirty bit is set, copies each model field into its view.
 */
package com.zoho.zanalytics.inappupdates.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.zanalytics.inappupdates.AppUpdateAlertUI;

public class VersionAlertBindingImpl extends VersionAlertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alert_desc, 7);
        sViewsWithIds.put(R.id.actions, 8);
    }
    // views
    @NonNull
    public final ScrollView mboundView0;

    public VersionAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: slot 0 is the root ScrollView, 1 to 6 are the bound
        // views cast below, and 7 and 8 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VersionAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags the layout used to locate these views; setRootTag then tags the root
        // with this binding so bind can find it later.
        this.ignore.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.remindLater.setTag(null);
        this.update.setTag(null);
        this.versionAlertDesc.setTag(null);
        this.versionAlertIcon.setTag(null);
        this.versionAlertTitle.setTag(null);
        setRootTag(root);
        // Sets a dirty bit, so the first executeBindings writes all views even if no model has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // setUi sets 0x1L instead, and executeBindings acts on either bit through the mask
                // 0x3L.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the id of the ui variable, the same id setUi passes to notifyPropertyChanged; any
        // other id returns false.
        if (21 == variableId) {
            setUi((com.zoho.zanalytics.inappupdates.AppUpdateAlertUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUi(@Nullable AppUpdateAlertUI Ui) {
        this.mUi = Ui;
        synchronized(this) {
            // OR keeps a bit already set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setUi that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int uiInversedThemeColor = 0;
        int uiThemeColor = 0;
        int uiBackgroundColor = 0;
        int uiVersionAlertIconDrawableResource = 0;
        int uiPrimaryTextColor = 0;
        com.zoho.zanalytics.inappupdates.AppUpdateAlertUI ui = mUi;
        int uiSecondaryTextColor = 0;

        // With a null model every value stays 0, and a color of 0 is fully transparent for the
        // text colors and the background.
        if ((dirtyFlags & 0x3L) != 0) {

                if (ui != null) {
                    // read ui.inversedThemeColor
                    uiInversedThemeColor = ui.inversedThemeColor;
                    // read ui.themeColor
                    uiThemeColor = ui.themeColor;
                    // read ui.backgroundColor
                    uiBackgroundColor = ui.backgroundColor;
                    // read ui.versionAlertIconDrawableResource
                    uiVersionAlertIconDrawableResource = ui.versionAlertIconDrawableResource;
                    // read ui.primaryTextColor
                    uiPrimaryTextColor = ui.primaryTextColor;
                    // read ui.secondaryTextColor
                    uiSecondaryTextColor = ui.secondaryTextColor;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ignore.setTextColor(uiThemeColor);
            this.mboundView0.setBackground(new ColorDrawable(uiBackgroundColor));
            this.remindLater.setTextColor(uiThemeColor);
            // The update action uses the inversed theme color, while ignore and remind later use
            // the theme color.
            this.update.setTextColor(uiInversedThemeColor);
            this.versionAlertDesc.setTextColor(uiSecondaryTextColor);
            // getDrawable(int) resolves the resource id without a theme.
            this.versionAlertIcon.setImageDrawable(this.versionAlertIcon.getContext().getResources().getDrawable(uiVersionAlertIconDrawableResource));
            this.versionAlertTitle.setTextColor(uiPrimaryTextColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
