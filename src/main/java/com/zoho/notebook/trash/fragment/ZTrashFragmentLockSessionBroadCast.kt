package com.zoho.notebook.trash.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Reloads the trash list when the lock session changes, so locked items show their lock state.
 */
internal class ZTrashFragmentLockSessionBroadCast(private val fragment: ZTrashFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (fragment.isAdded) {
            fragment.getTrashedObjects()
        }
    }
}
