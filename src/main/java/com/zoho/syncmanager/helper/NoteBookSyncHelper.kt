/*
 * Queues notebook operations as sync capsules, with one method for each operation. Each method
 * asks getSyncCapsule for a capsule keyed by a fixed numeric code. Where the method has them, it
 * adds the notebook's modelId, udStatus and priority. The capsule then goes to
 * syncUseCase.insertSyncItem. Failures come back through handleError, which feeds the same
 * response to a notebook handler and then to a trash handler. Both handlers are built lazily from
 * the shared syncUseCase and the adapter.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.error.ZNotebookErrorHandler
import com.zoho.syncmanager.error.ZTrashErrorHandler

class NoteBookSyncHelper(syncAdapter: BaseSyncAdapter): BaseRepoHelper() {
    /**
     * Both handlers take syncUseCase from BaseRepoHelper along with the adapter. Because they are
     * lazy, they exist only once handleError has run.
     */
    private val mNBErrorHandler by lazy{ ZNotebookErrorHandler(syncUseCase, syncAdapter)}
    private val mTrashErrorHandler by lazy { ZTrashErrorHandler(syncUseCase, syncAdapter) }

    fun getAllNoteBooks(priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(108L, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getNotebooks() {
        // No priority is passed here, so the capsule gets whatever default getSyncCapsule applies.
        // This differs from getAllNoteBooks, which takes a priority from the caller.
        val syncItem = getSyncCapsule(100L)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getSharedOfflineNotesInNotebook(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        val syncItem = getSyncCapsule(356L, modelId, ud_status = udStatus, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getSharedNotebookDetail(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        val syncItem = getSyncCapsule(110L, modelId, ud_status = udStatus, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getNoteBookDetail(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        val syncItem = getSyncCapsule(107L, modelId, ud_status = udStatus, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun createNoteBook(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        val syncItem = getSyncCapsule(104L, modelId, ud_status = udStatus, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun deleteNoteBook(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        val syncItem = getSyncCapsule(106L, modelId, ud_status = udStatus, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun getSharedDetailOfNotebookSharedToMe(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        val syncItem = getSyncCapsule(109L, modelId, udStatus, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun updateNoteBook(modelId: Long, udStatus: TableColumnValues.UDStatus, priority: DbUtil.Priority = DbUtil.Priority.NORMAL): Unit {
        // Updates are queued with the given priority, the default one when none is given.
        val syncItem = getSyncCapsule(105L, modelId, ud_status = udStatus, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun deleteNotebookFromTrash(modelId: Long, priority: DbUtil.Priority) {
        // Trash operations send only the modelId and priority and leave udStatus to
        // getSyncCapsule's default.
        val syncItem = getSyncCapsule(507L, modelId, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun restoreNotebookFromTrash(modelId: Long, priority: DbUtil.Priority) {
        val syncItem = getSyncCapsule(504L, modelId, priority = priority)
        syncUseCase.insertSyncItem(syncItem)
    }

    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        // Both handlers receive every error, whether or not it concerns trash. The notebook
        // handler always acts on it before the trash handler sees it.
        mNBErrorHandler.handleError(errorResponse, syncItem)
        mTrashErrorHandler.handleError(errorResponse, syncItem)
    }
}
