/*
 * Defines the note repository contract. It covers reads by id, remote id, name or notebook,
 * inserts and deletes, trash handling, public-share reverts, and per-note fields such as size,
 * status, error message and remote id. Suspend members must be called from a coroutine or another
 * suspend function. The plain members run entirely on the caller's thread.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZNote

interface ZNoteRepo {

    fun setStatus(modelId: Long, status: Int)

    suspend fun insertOrUpdate(model: ZNote): Long

    suspend fun getNotesForNoteBookId(noteBookId: Long): List<ZNote>

    /**
     * The guest version is an Int counter that incrementGuestVersionForNote raises.
     */
    suspend fun getGuestVersionForNote(noteId: Long): Int

    suspend fun getNoteForId(id: Long): ZNote?

    suspend fun getNoteForRemoteId(remoteId: String): ZNote?

    suspend fun getNoteForName(name: String): ZNote?

    suspend fun markNoteAsActive(modelId: Long)

    suspend fun delete(model: ZNote)

    suspend fun incrementGuestVersionForNote(noteId: Long)
    suspend fun getNotesInTrash(groupId: Long): List<ZNote>

    suspend fun revertPublicShareForNoteFromNoteBooks(noteBookId: Long)

    suspend fun revertPublicShareForNoteFromNoteGroups(noteGroupId: Long)

    suspend fun justGetNotesForNoteBookId(noteBookId: Long): List<ZNote>
    suspend fun isNoteIsSameNoteTypeByResourceId(resourceId: Long, typeFile: String): Boolean
    suspend fun isNoteTrashed(noteId: Long): Boolean


    suspend fun saveNoteSize(noteId: Long, noteSize: Int)


    fun removeLockInAllNotes()

    /**
     * Takes a whole query string and not typed parameters, so the caller decides what it changes.
     */
    fun updateNoteByQuery(query: String)


    /**
     * Notes that are trashed under existingNoteBookId are moved to currentNotebookId.
     */
    fun updateNotebookIdForTrashedNotes(
        existingNoteBookId: Long,
        currentNotebookId: Long
    )

    fun updateNotebookIdInAssociatedNoteByGroupId(noteGroupId: Long, notebookId: Long)

    fun setConstructiveSyncStatus(modelId: Long, status: Int)

    fun setErrorMsg(modelId: Long, errorMsg: String)
    fun setNoteAsTrashed(modelId: Long)
    fun setRemoteId(modelID: Long, noteCardRemoteId: String)
}
