/*
 * Backs the ZNoteRepo contract by delegating every call to the note data helper obtained from
 * userDBHelper.getZNoteDataHelper() on each call. Most methods map one to one onto a helper
 * method, sometimes under a different name. insertOrUpdate and delete go straight to the helper's
 * zNoteDao, and the note-group share revert goes through the helper's zNotegroupHelper. Suspend
 * and plain methods both call the helper directly with no dispatcher switch, so the thread that
 * does the work is whichever one the caller is on.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.helper.saveNoteSize
import com.zoho.notebook.nb_data.zusermodel.ZNote


class ZNoteRepoImpl(val context: Context,
                    private val appDB: RepoAppDataHelper,
                    private val loginPreferences: LoginPreferences,
                    private val userDBHelper: UserDBHelper): ZNoteRepo {
    override fun setStatus(modelId: Long, status: Int) {
        userDBHelper.getZNoteDataHelper().setNoteStatus(modelId, status)
    }

    override suspend fun insertOrUpdate(model: ZNote): Long {
       // Writes through the DAO's insertOrReplace and not a helper method, and returns the DAO's
       // Long result unchanged.
       return userDBHelper.getZNoteDataHelper().dao.zNoteDao.insertOrReplace(model)
    }

    override suspend fun getNotesForNoteBookId(noteBookId: Long): List<ZNote> {
        return userDBHelper.getZNoteDataHelper().getNotesForNoteBookId(noteBookId)
    }

    override suspend fun getGuestVersionForNote(noteId: Long): Int {
        return userDBHelper.getZNoteDataHelper().getGuestVersionForNote(noteId)
    }

    override suspend fun getNoteForId(id: Long): ZNote? {
       return userDBHelper.getZNoteDataHelper().getNoteForId(id)
    }

    override suspend fun getNoteForRemoteId(remoteId: String): ZNote? {
        return userDBHelper.getZNoteDataHelper().getNoteForRemoteId(remoteId)
    }

    override suspend fun getNoteForName(name: String): ZNote? {
        return userDBHelper.getZNoteDataHelper().getNoteForName(name)
    }

    override suspend fun markNoteAsActive(modelId: Long) {
        userDBHelper.getZNoteDataHelper().markNoteAsActive(modelId)
    }

    override suspend fun delete(model: ZNote) {
        // Deletes through the DAO directly, using the model passed in.
        userDBHelper.getZNoteDataHelper().dao.zNoteDao.delete(model)
    }

    override suspend fun incrementGuestVersionForNote(noteId: Long) {
        userDBHelper.getZNoteDataHelper().incrementGuestVersionForNote(noteId)
    }

    override suspend fun getNotesInTrash(groupId: Long): List<ZNote> {
        // The group id is passed through as given, so the helper decides which trashed notes
        // belong to that group.
        return userDBHelper.getZNoteDataHelper().getNotesInTrash(groupId)

    }

    override suspend fun revertPublicShareForNoteFromNoteBooks(noteBookId: Long){
        // Returning the helper call's Unit result is the same as calling it and returning nothing.
        return userDBHelper.getZNoteDataHelper().revertPublicShareForNoteFromNoteBooks(noteBookId)
    }

    override suspend fun revertPublicShareForNoteFromNoteGroups(noteGroupId: Long) {
        // Unlike its notebook counterpart above, this revert is routed through the helper's
        // zNotegroupHelper and not a method on the data helper itself.
        return userDBHelper.getZNoteDataHelper().zNotegroupHelper.revertPublicShareForNoteFromNoteGroups(noteGroupId)
    }

    override suspend fun justGetNotesForNoteBookId(noteBookId: Long): List<ZNote> {
        // Calls a separate helper method from getNotesForNoteBookId, so the two lookups are not
        // interchangeable here.
        return userDBHelper.getZNoteDataHelper().justGetNotesForNoteBookId(noteBookId)
    }

    override suspend fun isNoteIsSameNoteTypeByResourceId(
        resourceId: Long,
        typeFile: String
    ): Boolean {
        return userDBHelper.getZNoteDataHelper().isNoteIsSameNoteTypeByResourceId(
            resourceId,
            typeFile
        )
    }

    override suspend fun isNoteTrashed(noteId: Long): Boolean {
        return userDBHelper.getZNoteDataHelper().isNoteTrashed(
            noteId
        )
    }

    override suspend fun saveNoteSize(noteId: Long, noteSize: Int) {
        // The call resolves to a helper member if one takes (Long, Long); otherwise it uses the
        // imported saveNoteSize extension. The Int size is widened with toLong(), which is
        // lossless for every Int, so a size of 2048 arrives as 2048L.
        userDBHelper.getZNoteDataHelper().saveNoteSize(
            noteId,
            noteSize.toLong()
        )
    }


    override fun removeLockInAllNotes() {
        userDBHelper.getZNoteDataHelper().removeLockInAllNotes()
    }

    override fun updateNoteByQuery(query: String) {
        // The query text is forwarded unchanged; this class adds no conditions of its own.
        userDBHelper.getZNoteDataHelper().updateNoteByQuery(query)
    }

    override fun updateNotebookIdForTrashedNotes(
        existingNoteBookId: Long,
        currentNotebookId: Long
    ) {
        userDBHelper.getZNoteDataHelper().updateNotebookIdForTrashedNotes(
            existingNoteBookId,
            currentNotebookId
        )
    }

    override fun updateNotebookIdInAssociatedNoteByGroupId(noteGroupId: Long, notebookId: Long) {
        userDBHelper.getZNoteDataHelper().updateNotebookIdInAssociatedNoteByGroupId(
            noteGroupId,
            notebookId
        )
    }

    override fun setConstructiveSyncStatus(modelId: Long, status: Int) {
        // The repo-level name maps onto the helper's note-specific setNoteConstructiveSyncStatus.
        userDBHelper.getZNoteDataHelper().setNoteConstructiveSyncStatus(
            modelId,
            status
        )
    }

    override fun setErrorMsg(modelId: Long, errorMsg: String) {
        userDBHelper.getZNoteDataHelper().setNoteErrorMsg(
            modelId,
            errorMsg
        )
    }
    override fun setNoteAsTrashed(modelId: Long) {
        userDBHelper.getZNoteDataHelper().setNoteAsTrashed(
            modelId
        )
    }
    override fun setRemoteId(modelID: Long, noteCardRemoteId: String) {
        // The remote id is stored through the helper's setNoteServerId, so "remote id" and "server
        // id" refer to the same field here.
        userDBHelper.getZNoteDataHelper().setNoteServerId(
            modelID,
            noteCardRemoteId
        )
    }

}
