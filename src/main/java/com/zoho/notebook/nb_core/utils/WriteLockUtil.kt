package com.zoho.notebook.nb_core.utils

import java.util.Collections

/**
 * Ids of the shared notes this device holds the write lock for.
 */
class WriteLockUtil {
    private val lockedNoteIds: MutableSet<Long> = Collections.synchronizedSet(HashSet())

    fun writeLockAcquired(noteId: Long) {
        lockedNoteIds.add(noteId)
    }

    fun writeLockRevoked(noteId: Long) {
        lockedNoteIds.remove(noteId)
    }

    /**
     * The set only holds locks this device acquired, so a lock held elsewhere is never reported.
     */
    fun isNoteWriteLocked(noteId: Long, byThisDevice: Boolean): Boolean {
        return byThisDevice && lockedNoteIds.contains(noteId)
    }
}
