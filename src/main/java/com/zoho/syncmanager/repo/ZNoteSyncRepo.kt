/*
 * Declares the contract for note sync operations. Each one is a suspend call that takes one
 * SYNC_CAPSULE describing the work and reports its outcome through callbacks the caller supplies,
 * not through a return value. Every member returns Unit, so results travel only through the
 * capsule handed to success or error. The success and error types match those
 * UpdateNotebookErrorHandler stores, so the same lambdas fit both. A few members add an insert
 * hook or a plain, non-suspending status callback.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

/**
 * Every member is suspend, so callers need a coroutine or another suspend function to reach any of
 * them.
 */
interface ZNoteSyncRepo {

    /**
     * Takes the status callback second, as a plain function that cannot call suspend code inside
     * it. Success and error, by contrast, are suspend lambdas.
     */
    suspend fun createNote(
        syncItem: SYNC_CAPSULE,
        syncStatusCallBack: (sync_capsule: SYNC_CAPSULE) -> Unit,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    /**
     * Has the same leading parameters as createNote, plus insertSyncItem at the end as a suspend
     * hook that receives a capsule. Positional callers must keep this exact order.
     */
    suspend fun updateNote(
        syncItem: SYNC_CAPSULE,
        syncStatusCallBack: (sync_capsule: SYNC_CAPSULE) -> Unit,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        insertSyncItem: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    /**
     * Uses the minimal shape that most members share: the item, then success, then error, with no
     * status or insert hook.
     */
    suspend fun deleteNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    /**
     * Although this is a listing call, it still takes a single capsule and returns nothing. Any
     * result has to come back through the capsule passed to a callback.
     */
    suspend fun getListOfNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    /**
     * Takes the same kinds of callbacks as updateNote but in a different order: insertSyncItem
     * comes before syncStatusCallBack, which is last. Lambda literals adapt to the expected type,
     * so positional calls copied from updateNote can compile while binding the wrong lambdas.
     * Named arguments avoid this.
     */
    suspend fun pushNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        insertSyncItem: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        syncStatusCallBack: (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getNoteDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    /**
     * Unlike updateNote, this has no status or insert hook. A caller that needs those must use
     * updateNote, pushNote or updateSharedNote.
     */
    suspend fun updateNotePatch(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun moveNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun saveToWriter(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun saveOffline(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun moveNoteInGroup(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun deleteNoteTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun restoreNoteTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun updateSmartContent(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getNoteSmartContents(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getResourceMindMap(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getMindMap(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getAllFavoriteNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    /**
     * From here to the end of the interface, every member except updateSharedNote uses the minimal
     * item, success, error shape.
     */
    suspend fun deleteShareOptionsNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun shareNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun updateShareOptionsNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedNoteDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun patchSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun downloadSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    /**
     * Its fourth hook is named insert, not insertSyncItem as in updateNote and pushNote, so
     * named-argument calls must use insert. It has no status callback.
     */
    suspend fun updateSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        insert: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun deAssociateSharedNoteTag(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun associateSharedNoteTags(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedNoteTags(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun updateSharedSmartContent(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedNoteSmartContents(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getAllSharedNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedWithMeNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedOfflineNotesInNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedResourceMindMap(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun saveSharedNoteToWriter(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedNotesInNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedByMeNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedNoteMindMap(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun downloadNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    )
    /**
     * The success and error types here match every other member despite the extra spacing, so one
     * pair of callbacks can be reused across these calls.
     */
    suspend fun getSharedNoteReminders(
        syncItem: SYNC_CAPSULE,
        success: suspend ( sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend ( sync_capsule: SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedNoteShareDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend ( sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend ( sync_capsule: SYNC_CAPSULE) -> Unit
    )


}
