/*
 * Supplies one shared selection callback that lets text selection start but strips copy, cut and,
 * from API 23, share from its menu each time the menu is prepared. Other menu items stay, and
 * clicks are left unhandled.
 */
package com.zoho.zia_sdk.utils;

import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;

import d.b.p.a;

/**
 * <p>ActionMode Callback class for AppCompatTextView which change selection and
 * Set copying the selected text disabled.<p/>
 * <ul>
 * <code>
 * textView.setCustomSelectionActionModeCallback(CopyDisabledActionModeCallback.getInstance());
 * </code>
 * </ul>
 */
public class CopyDisabledActionModeCallback implements a.a_2 {

    public static CopyDisabledActionModeCallback copyDisabledActionModeCallback;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static CopyDisabledActionModeCallback getInstance() {
        if (copyDisabledActionModeCallback != null) {
            return copyDisabledActionModeCallback;
        } else {
            copyDisabledActionModeCallback = new CopyDisabledActionModeCallback();
        }
        return copyDisabledActionModeCallback;
    }

    @Override
    public boolean onCreateActionMode(a mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(a mode, Menu menu) {
        menu.removeItem(android.R.id.copy);
        menu.removeItem(android.R.id.cut);
        // The share-text menu id exists only from API 23, so older versions skip that removal.
        if (Build.VERSION.SDK_INT >= 23) {
            menu.removeItem(android.R.id.shareText);
        }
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
