/*
 * Adds FLAG_SECURE to the activity window when locked, blocking screenshots and screen recording,
 * and clears it when unlocked.
 */
package com.zoho.notebook.activities

import android.view.WindowManager

internal fun updateWindowSecureFlag(activity: NoteBookActivity, isLocked: Boolean) {

    if (isLocked) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
