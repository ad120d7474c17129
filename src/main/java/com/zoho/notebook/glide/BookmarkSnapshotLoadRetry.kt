/*
 * Called when a bookmark note's snapshot fails to load. The call is throttled per note id through
 * an in-memory map of last retry times. When a retry is allowed, the note is marked dirty and
 * flagged for regeneration, and a remote grid source and the support cache are cleared. The note
 * is then saved through the application's note data helper.
 */
package com.zoho.notebook.glide

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

import java.util.concurrent.ConcurrentHashMap

/**
 * Re-queues snapshot generation for a bookmark note whose snapshot failed to load,
 * at most once per [MIN_INTERVAL_MS] for each note.
 */
object BookmarkSnapshotLoadRetry {
    private const val MIN_INTERVAL_MS = 60_000L

    /**
     * Held in memory only and never pruned. A concurrent map allows calls from several threads.
     */
    private val lastRetryMsByNoteId = ConcurrentHashMap<Long, Long>()

    @JvmStatic
    fun onBookmarkSnapLoadFailed(note: ZNote?) {
        if (note == null) return
        if (note.zNoteTypeTemplate?.type != "note/bookmark") return
        val id = note.id ?: return
        val now = System.currentTimeMillis()
        val last = lastRetryMsByNoteId[id] ?: 0L
        // Example: the first failure finds last = 0 and passes; a failure 30 s later is skipped;
        // one at 60 s passes. The time is recorded before saving, so a failed save still counts as
        // a retry.
        if (now - last < MIN_INTERVAL_MS) return
        lastRetryMsByNoteId[id] = now
        try {
            note.dirty = true
            note.isShouldGenerateSnapshot = true
            // Only http or https sources are cleared; other values, such as local paths, are kept.
            note.snapshotSourceForGrid?.let { src ->
                if (src.startsWith("http://") || src.startsWith("https://")) {
                    note.snapshotSourceForGrid = null
                }
            }
            note.supportCache = null
            NoteBookApplication.getInstance().getzNoteDataHelper()?.saveNote(note)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }
}
