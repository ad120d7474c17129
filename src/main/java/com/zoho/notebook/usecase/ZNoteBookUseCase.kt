/*
 * Manages notebooks for the user database by passing calls to two stores: the suspending
 * `zNotebookRepo` and the mostly blocking `userDbHelper.zNoteDataHelper`. `createNotebook` builds
 * a new untitled notebook, saves it and refreshes its view and search data. Trash and untrash
 * change the flag on the given object, then save it through `zCommonUseCase`. `removeNotebook`
 * deletes the notebook's note groups and notes, then its shortcut, then the notebook itself.
 */
package com.zoho.notebook.usecase

import android.content.Context
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.utils.ShortcutUtil
import com.zoho.notebook.nb_data.zusermodel.GuestVersion
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ZNoteBookUseCase @Inject constructor(@ApplicationContext private val context: Context,
                                            private val userRepo: UserDBRepoHelper,
                                            private val zCommonUseCase: ZCommonUseCase,
                                            private val zCoverUseCase: ZCoverUseCase) : BaseUseCase() {

    suspend fun addNewNotebook(zNotebook: ZNotebook) {
        userRepo.zNotebookRepo.insertOrUpdate(zNotebook)
    }

    /**
     * A remoteId of "-1" returns null and writes nothing. Any other value gets an untitled,
     * deletable notebook that is not trashed or removed, with a random cover. The notebook is
     * saved, its view and search data are updated, and the same object is returned.
     */
    suspend fun createNotebook(remoteId: String): ZNotebook? {
        if (remoteId.equals("-1")) {
            return null
        }
        val notebook = ZNotebook()
        notebook.title = context.getString(R.string.COM_NOTEBOOK_UNTITLED)
        notebook.deletable = true
        notebook.remoteId = remoteId
        notebook.trashed = false
        notebook.removed = false
        // Places the new notebook after all existing ones. For example, if the current maximum
        // sort order is 30000.0, the new notebook gets 40000.0.
        notebook.sortOrder = userRepo.userDbHelper.zNoteDataHelper.maxSortOrderAmongNotebooks + 10000.0
        val pojo = userRepo.userDbHelper.zNoteDataHelper.randomNoteBookCover
        notebook.zCover = pojo
        userRepo.userDbHelper.zNoteDataHelper.saveNoteBook(notebook)
        userRepo.userDbHelper.zNoteDataHelper.updateViewPojoAndSearchPojo(notebook)
        return notebook
    }

    fun getAllNotebooks(): List<ZNotebook> {
        return userRepo.userDbHelper.zNoteDataHelper.allNotebooks
    }

    suspend fun getDefaultNotebook(): ZNotebook? {
        return userRepo.zNotebookRepo.getDefaultNotebook()
    }

    fun getNextNotebookForBookId(modelId: Long): ZNotebook? {
        return userRepo.userDbHelper.zNoteDataHelper.getNextNotebookForBookId(modelId)
    }

    /**
     * A null id returns null without querying the repository.
     */
    suspend fun getNoteBookForRemoteId(notebookId: String?): ZNotebook? {
        return if (notebookId != null) {
            userRepo.zNotebookRepo.getByRemoteId(notebookId)
        } else {
            null
        }
    }

    suspend fun getNoteBooksForCoverId(modelId: Long): List<ZNotebook>? {
        return userRepo.zNotebookRepo.getByCoverId(modelId)
    }

    /**
     * A null sortOrder gives an empty list. Otherwise the helper's result is force-unwrapped, so a
     * null result throws a NullPointerException here.
     */
    fun getNoteBooksForSortOrder(sortOrder: Double?): List<ZNotebook> {
        return if (sortOrder == null) {
            emptyList()
        } else userRepo.userDbHelper.zNoteDataHelper.getNoteBooksForSortOrder(sortOrder)!!
    }

    private suspend fun delete(zNotebook: ZNotebook) {
        userRepo.zNotebookRepo.delete(zNotebook)
    }

    fun getNotebooksToBeUpdateLastAccessedTime(): List<ZNotebook> {
        // A null result from the helper becomes an empty list.
        return userRepo.userDbHelper.zNoteDataHelper.notebooksToBeUpdateLastAccessedTime ?: emptyList()
    }

    fun getPreviousNotebookForBookId(modelId: Long): ZNotebook? {
        return userRepo.userDbHelper.zNoteDataHelper.getPreviousNotebookForBookId(modelId)
    }

    suspend fun getNotebookById(id: Long): ZNotebook? {
        return userRepo.zNotebookRepo.getById(id)
    }

    suspend fun getNotebookForId(notebookId: Long?): ZNotebook? {
        return if (notebookId != null) {
            userRepo.zNotebookRepo.getById(notebookId)
        } else {
            null
        }
    }

    /**
     * Does nothing when null. The flag is set on the caller's own object before saving, so that
     * object shows the change even if the save fails.
     */
    suspend fun markNotebookTrashed(clickedItem: ZNotebook?) {
        if (clickedItem != null) {
            clickedItem.trashed = true
            zCommonUseCase.saveNoteBook(clickedItem)
        }
    }

    suspend fun changeDefaultNotebook(bookId: Long) {
        userRepo.zNotebookRepo.setDefaultNotebook(bookId)
    }

    fun moveConstrctiveSyncPendingNotesToDefaultNotebook(defaultBookId: Long) {
        userRepo.userDbHelper.zNoteDataHelper.moveConstrctiveSyncPendingNotesToDefaultNotebook(defaultBookId)
    }

    /**
     * Mirrors markNotebookTrashed: a null item is ignored, and the flag is cleared on the passed
     * object before saving.
     */
    suspend fun markNotebookUnTrashed(clickedItem: ZNotebook?) {
        if (clickedItem != null) {
            clickedItem.trashed = false
            zCommonUseCase.saveNoteBook(clickedItem)
        }
    }

    fun removeLockInAllNotebooks() {
        userRepo.zNotebookRepo.removeLockInAllNotebooks()
    }

    private suspend fun removeAllGuestVersionsData(noteId: Long) {
        val zGuestVersions: List<GuestVersion> = userRepo.zGuestVersionRepo.getByNoteId(noteId)
        for (zGuestVersion in zGuestVersions) {
            userRepo.zGuestVersionRepo.delete(zGuestVersion)
        }
    }

    /**
     * Returns early for a null notebook or one with no id. Otherwise it removes note groups first,
     * then the notes under the notebook, then the direct-share shortcut, and deletes the notebook
     * row last.
     */
    suspend fun removeNotebook(notebookToRemove: ZNotebook?) {
        if (notebookToRemove == null) {
            return
        }
        val notebookId = notebookToRemove.id ?: return
        val noteGroups = userRepo.zNoteGroupRepo.getAllNoteGroupsByNotebookId(notebookId)
        for (noteGroup in noteGroups) {
            zCommonUseCase.removeNoteGroup(noteGroup)
        }
        val notes = userRepo.zNoteRepo.justGetNotesForNoteBookId(notebookId)
        for (note in notes) {
            zCommonUseCase.removeNote(note)
        }
        ShortcutUtil().removeDirectShare(context, notebookToRemove)
        delete(notebookToRemove)
    }

    suspend fun saveNoteBook(zNotebook: ZNotebook): Long {
        return userRepo.userDbHelper.zNoteDataHelper.saveNoteBook(zNotebook)
    }

    /**
     * Sets the trashed flag by id in the repository without loading the notebook. Unlike
     * markNotebookTrashed, any in-memory ZNotebook instance keeps its old flag.
     */
    suspend fun trashNotebook(id: Long) {
        userRepo.zNotebookRepo.setTrashed(id, true)
    }

    suspend fun updateNoteOffsetForNotebook(id: Long, noteOffset: Int) {
        userRepo.zNotebookRepo.updateNoteOffsetForNotebook(id, noteOffset)
    }

    fun updateNotebookByQuery(query: String) {
        userRepo.zNotebookRepo.updateNotebookByQuery(query)
    }

}
