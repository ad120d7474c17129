package com.zoho.notebook.tags

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * A lock session start or end changes how locked notes are drawn, so their snapshots are redrawn.
 */
class TagsGroupLockSessionReceiver(private val fragment: TagsGroupFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (fragment.isAdded) {
            fragment.updateLockedNoteSnap()
        }
    }
}
