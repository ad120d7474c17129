/*
 * Handles server error responses for collection sync items by applying local cleanup that depends
 * on the item's sync type and the error code. handleError is the entry point and picks a handler
 * by sync_type. Each handler first passes any exception attached to the response to
 * exceptionHandle, then switches on the error code. Most branches do their adapter work and queue
 * deletions inside runInThread blocks. Several handlers send codes they do not match to the
 * inherited handleErrors, while the update handlers hand every code to separate coroutine
 * functions.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule
import com.zoho.syncmanager.util.Status
import com.zoho.syncmanager.repo.updateSyncItemData
import kotlinx.serialization.json.Json

/**
 * syncUseCase reads and changes the sync queue, and syncAdapter supplies the note group adapter;
 * syncAdapter is also passed to BaseErrorHandler.
 */
internal class ZCollectionErrorHandler(val syncUseCase: SyncUseCase,internal val syncAdapter : BaseSyncAdapter) :  BaseErrorHandler(syncAdapter){

    /**
     * Removes the item from the sync queue inside runInThread; handlers call it after scheduling
     * their group changes, and because it is not private it can also be called from outside this
     * class.
     */
    fun deleteSyncItem(syncItem: SYNC_CAPSULE){
        runInThread{
            syncUseCase.deleteSyncItem(syncItem)
        }
    }

    /**
     * Used for sync type 704. After the exception is recorded, only code 1049 leads to further
     * work, through handleDeletedCollection.
     */
    private fun handleCommonGroupError(eResponse: ErrorResponse, syncItem : SYNC_CAPSULE) {
        eResponse.exception?.let {
            it.stackTraceToString().setNoteGroupErrorMsg(syncItem)
            it.exceptionHandle(syncItem)}

        when(eResponse.code){
            1049 -> {
                handleDeletedCollection(syncItem,eResponse)
            }
        }
    }


    private fun handleCreateGroupError(eResponse: ErrorResponse ,syncItem: SYNC_CAPSULE) {

        eResponse.exception?.let {
            it.stackTraceToString().setNoteGroupErrorMsg(syncItem)
            it.exceptionHandle(syncItem)
        }
        when(eResponse.code){

            1048, 1049 ->{
                runInThread {
                    // Queued 712 and 710 items with the same model_id are deleted before the
                    // create item itself, so they are not left in the queue once the create item
                    // is gone.
                    val itemTypeList = listOf<Long>(712L, 710L)

                    /** Pending sync items of these types for the same group are dropped together with the create item. **/

                    val pendingSyncItemList = syncUseCase.getPendingSyncItemBySyncTypeAndModelId(itemTypeList,syncItem.model_id)

                    // An empty result deletes nothing, and the create item is still removed below.
                    pendingSyncItemList.let {
                        for(itemToBeDeleted in it){
                            syncUseCase.deleteSyncItem(itemToBeDeleted)
                        }
                    }

                    deleteSyncItem(syncItem)
                }
            }



            1105 ->{

                // The message is split on "-" and the trimmed second piece goes to the adapter;
                // for "E - abc - d" that is "abc". A null message returns before deleteSyncItem,
                // which leaves the item queued. A message with no "-" skips the adapter call, but
                // the item is still deleted because the let block's value is not null.
                eResponse.message?.let {
                    val split = it.split("-")
                    if (split.size > 1) {
                        val errorMsg = split.get(1).trim()
                        runInThread {
                            syncAdapter.noteGroupSyncAdapter().handleCreateGroupErrorForNoteCardNotWithinNotebook(errorMsg,syncItem.model_id)
                        }
                    }
                } ?: return

                deleteSyncItem(syncItem)

            }
            1050, 1051 ->{

                // Same message parsing and null handling as code 1105, but the piece goes to the
                // handler for trashed or deleted note cards.
                eResponse.message?.let {
                    val split = it.split("-")
                    if (split.size > 1) {
                        val errorMsg = split.get(1).trim()
                        runInThread {
                            syncAdapter.noteGroupSyncAdapter().handleCreateGroupErrorForTrashedOrDeletedNoteCard(errorMsg,syncItem.model_id)
                        }
                    }
                } ?: return
                deleteSyncItem(syncItem)

            }

            /** The group is marked with status 19 and its create item is removed. **/
            1064, 1065 ->{
                runInThread {
                    syncAdapter.noteGroupSyncAdapter().setGroupStatus(syncItem.model_id, 19)
                }
                deleteSyncItem(syncItem)
            }


            4500 -> {
                // Unlike the other branches, these three calls run directly on the calling thread
                // rather than inside runInThread.
                syncUseCase.updateSyncItem(syncItem.updateSyncItemData(status = Status.SYNC_WAITING_FOR_DEPENDENT_SYNC.toLong(),errorCode = 4500L))
                syncUseCase.insertSyncItem(637L.getSyncCapsule(priority  = DbUtil.Priority.IMMEDIATE))
                deleteSyncItem(syncItem)
            } else -> {
                handleErrors(eResponse, syncItem)
            }
        }
    }

    /**
     * Called by handleCommonGroupError and handleGetNotesInGroupError. For sync types 702, 704 and
     * 706 the local group is removed through onRemoveNoteGroup and the item is dropped; any other
     * type goes to handleErrors.
     */
    private fun handleDeletedCollection(syncItem: SYNC_CAPSULE,eResponse: ErrorResponse) {

        when(syncItem.sync_type.toInt()){
            702, 704, 706 ->{
                    runInThread {
                        val nGSAdapter = syncAdapter.noteGroupSyncAdapter()
                        nGSAdapter.onRemoveNoteGroup(syncItem.model_id)
                    }
                deleteSyncItem(syncItem)
            }
            else ->{
                handleErrors(eResponse, syncItem)
            }
        }
    }

    private fun handleGetNoteGroupDetailError(eResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        eResponse.exception?.let {
            it.stackTraceToString().setNoteGroupErrorMsg(syncItem)
            it.exceptionHandle(syncItem)
        }

        when(eResponse.code){
            1049 -> {
                runInThread {
                    val nGSAdapter = syncAdapter.noteGroupSyncAdapter()
                    nGSAdapter.onRemoveNoteGroup(syncItem.model_id)
                }
            }
            else ->{
                handleErrors(eResponse, syncItem)
            }
        }
    }


    private fun handleGetNotesInGroupError(eResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // Here the exception goes only to exceptionHandle, so unlike the other handlers no error
        // message is stored for the group.
        eResponse.exception?.let {
            it.exceptionHandle(syncItem)
        }
        when (eResponse.code) {
            1049, 1082 -> {
                addLog("ErrorHandler : This Collection is deleted and marked with the same status")
                handleDeletedCollection(syncItem,eResponse)
            }
            // Code 1066 marks both the group and the notes inside it deleted, while 1048 below
            // marks only the group. Both then drop the item from inside the same runInThread
            // block.
            1066 -> {
                addLog("ErrorHandler : This Collection is trashed and marked with the same status")
                runInThread {
                    val nGSAdapter = syncAdapter.noteGroupSyncAdapter()
                    nGSAdapter.markNoteGroupDeleted(syncItem.model_id)
                    syncAdapter.noteGroupSyncAdapter().markNoteDeletedInsideNoteGroup(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
            }
            1048 -> {
                runInThread {
                    val nGSAdapter = syncAdapter.noteGroupSyncAdapter()
                    nGSAdapter.markNoteGroupDeleted(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
            }
            else -> {
                handleErrors(eResponse, syncItem)
            }
        }

    }

    private fun handleMoveGroupError(eResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {

        eResponse.exception?.let {
            it.stackTraceToString().setNoteGroupErrorMsg(syncItem)
            it.exceptionHandle(syncItem)
        }

        when (eResponse.code) {

            // These four codes set the group's move sync status to 19, and no deleteSyncItem call
            // is made here. Any other code starts the coroutine handler in runInThread and also
            // calls handleErrors straight away.
            1105, 1081, 1049, 1066 -> {

                runInThread {
                    val nGSAdapter = syncAdapter.noteGroupSyncAdapter()
                    nGSAdapter.setMoveSyncStatus(syncItem.model_id, 19)
                }
            }
            else -> {
                runInThread { handleMoveGroupErrorCoroutine(eResponse, this@ZCollectionErrorHandler, syncItem) }
                handleErrors(eResponse,syncItem)}
        }
    }

    /**
     * Every code goes to handleUpdateGroupErrorCoroutine, which receives this handler instance
     * along with the response and the item.
     */
    private fun handleUpdateGroupError(eResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        eResponse.exception?.let {
            it.stackTraceToString().setNoteGroupErrorMsg(syncItem)
            it.exceptionHandle(syncItem)
        }
        runInThread { handleUpdateGroupErrorCoroutine(eResponse, this@ZCollectionErrorHandler, syncItem) }
    }

    /**
     * Forwards the release callback it gets from handleError to retryUpdateGroupNewNotesError,
     * which is run inside runInThread.
     */
    private fun handleUpdateGroupNewNotesError(eResponse: ErrorResponse ,syncItem: SYNC_CAPSULE,releaseAndUpdateSyncItemSuspended : suspend (SYNC_CAPSULE, SYNC_CAPSULE) -> Unit) {
        eResponse.exception?.let {
            it.stackTraceToString().setNoteGroupErrorMsg(syncItem)
            it.exceptionHandle(syncItem)
        }
        runInThread { retryUpdateGroupNewNotesError(eResponse, syncItem, releaseAndUpdateSyncItemSuspended) }
    }

    /**
     * string_extra holds the collection as ZNNoteCard JSON, and when it is null nothing happens.
     * The remote id is removed once from a copy of noteCardIds, so [a, b, a] minus a gives [b, a].
     * If the id is absent, a server log is written and the item is not released. If noteCardIds is
     * null, isRemoved is null rather than false, so the callback still runs and stores the
     * collection with a null list.
     */
    suspend fun removeNoteCardFromCollection(syncItem: SYNC_CAPSULE, modelRemoteId: String?, releaseAndUpdateSyncItemSuspended : suspend (SYNC_CAPSULE, SYNC_CAPSULE) -> Unit){
        val collection = syncItem.string_extra?.let { Json.decodeFromString<ZNNoteCard>(it) } ?: return
        val noteCardsInCollectionRemoteIds = collection.noteCardIds?.toMutableList()
        val isRemoved = noteCardsInCollectionRemoteIds?.remove(modelRemoteId)

        if(isRemoved == false){
            addServerLog("NoteCard with remoteId $modelRemoteId not found in the collection ${syncItem.model_id} while handling error.")
            return
        }

        /**Stores the collection without the removed note card in the sync item and releases it.**/
        releaseAndUpdateSyncItemSuspended(syncItem, syncItem.updateSyncItemData(stringExtra = Json.encodeToString(collection.copy(noteCardIds = noteCardsInCollectionRemoteIds))))
    }
    /**
     * Returns null when eResponse is null. Otherwise it dispatches on sync_type, and types other
     * than the seven listed are ignored. Only type 712 receives releaseAndUpdateSyncItemSuspended.
     */
    fun handleError(
        eResponse: ErrorResponse?,
        syncItem: SYNC_CAPSULE,
        releaseAndUpdateSyncItemSuspended: suspend (SYNC_CAPSULE, SYNC_CAPSULE) -> Unit
    ) = eResponse?.let { response ->
        when(syncItem.sync_type.toInt()){
            700 -> handleCreateGroupError(response, syncItem)
            704 -> handleCommonGroupError(response, syncItem)
            706 -> handleGetNotesInGroupError(response, syncItem)
            707 -> handleMoveGroupError(response, syncItem)
            710 -> handleUpdateGroupError(response, syncItem)
            711 -> handleGetNoteGroupDetailError(response, syncItem)
            712 -> handleUpdateGroupNewNotesError(response, syncItem,releaseAndUpdateSyncItemSuspended)
            else -> {}
        }
    }

}
