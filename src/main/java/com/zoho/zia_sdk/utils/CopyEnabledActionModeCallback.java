/*
 * Supplies one shared selection callback that starts the selection mode and leaves its menu
 * exactly as built, so copy and the other default items remain and clicks are left unhandled.
 */
package com.zoho.zia_sdk.utils;

import android.view.Menu;
import android.view.MenuItem;

import d.b.p.a;

/**
 * <p>ActionMode Callback class for AppCompatTextView which change selection
 * except copy the selected text</p>
 * <p>Usage : </p>
 * <ul>
 * <code>
 * textView.setCustomSelectionActionModeCallback(CopyEnabledActionModeCallback.getInstance());
 * </code>
 * </ul>
 */
public class CopyEnabledActionModeCallback implements a.a_2 {

    public static CopyEnabledActionModeCallback copyEnabledActionModeCallback;

    /**
     * Lazily creates the instance held in the static field, then returns the same object on every
     * later call.
     */
    public static CopyEnabledActionModeCallback getInstance() {
        if (copyEnabledActionModeCallback != null) {
            return copyEnabledActionModeCallback;
        } else {
            copyEnabledActionModeCallback = new CopyEnabledActionModeCallback();
        }
        return copyEnabledActionModeCallback;
    }

    @Override
    public boolean onCreateActionMode(a mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(a mode, Menu menu) {
        // Returns true without touching the menu, unlike the copy-disabled callback.
        return true;
    }

    @Override
    public boolean onActionItemClicked(a mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(a mode) {

    }
}
