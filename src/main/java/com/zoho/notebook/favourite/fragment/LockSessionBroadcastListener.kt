package com.zoho.notebook.favourite.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * A lock session start or end changes how locked notes are drawn, so their snapshots are redrawn.
 */
internal class LockSessionBroadcastListener(private val fragment: ZFavouriteFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (fragment.isAdded) {
            fragment.updateLockedNoteSnap()
        }
    }
}
