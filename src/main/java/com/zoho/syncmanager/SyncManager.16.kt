package com.zoho.syncmanager

import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.data_classes.RegisterRequest
import com.zoho.notebook_api_kit.data_classes.SyncRegisterRequest
import com.zoho.notebook_api_kit.data_classes.SyncResisterProperties
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.EventStateResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.NoteBoardReorderResponse
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.VersionNoteRequest
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.repo.resetToDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Single entry point that forwards to the network adapter (direct server calls with callbacks) or
 * to the sync helpers (work queued by priority and UD status). Every method looks up the adapter
 * or helper on each call instead of holding a reference.
 */
object SyncManager {

    /***************************************** Network Calls  ***************************************/

    suspend fun removeUsersFromNotebookSharedByMeDeferred(
        notebookId: String, emailIdList: List<String>, sharedType: String?, success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {
        // The "Deferred" remove calls talk to the server directly instead of queuing sync work.
        // The result arrives only through the success or error callback.
        getMNetworkAdapter().notebookNetworkAdapter.removeUsersFromNotebookSharedByMe(
            notebookId, emailIdList, sharedType, success,error)
    }

    /**
     * Co-owner variant. It takes the same arguments as the owner call and goes to a separate
     * adapter method.
     */
    suspend fun removeUserFromNotebookByCoOwnerDeferred(
        notebookId: String, emailIdList: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().notebookNetworkAdapter.removeUserFromNotebookByCoOwner(
            notebookId, emailIdList, sharedType, success,error)
    }

    suspend fun removeUserFromPrivateSharedNotebook(
        notebookId: String, emailIdList: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().notebookNetworkAdapter.removeUserFromPrivateSharedNotebook(
            notebookId, emailIdList, sharedType, success,error)
    }

    suspend fun removeUserFromNoteSharedByMeDeferred(
        notebookId: String, noteCardId: String, emailIds: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().noteCardNetworkAdapter.removeUserFromNoteSharedByMe(
            notebookId, noteCardId, emailIds, sharedType, success,error)
    }

    /**
     * Unlike the owner variant, no notebookId is sent; the note is identified by noteCardId alone.
     */
    suspend fun removeUserFromNoteSharedByCoOwnerDeferred(
        noteCardId: String, emailIds: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().noteCardNetworkAdapter.removeUserFromNoteSharedByCoOwner(
            noteCardId, emailIds, sharedType, success,error)
    }

    suspend fun removeUsersFromNoteBoardSharedByMeDeferred(
        noteBoardId: String, emailIds: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().noteBoardNetworkAdapter.removeUsersFromNoteBoardSharedByMe(
            noteBoardId, emailIds, sharedType, success,error)
    }

    suspend fun removeUsersFromCollectionSharedByMeDeferred(
        noteBookId: String, collectionId: String, emailIds: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().collectionNetworkAdapter.removeUsersFromCollectionSharedByMe(
            noteBookId, collectionId, emailIds, sharedType, success,error)
    }

    /**
     * Co-owner removal is keyed by collectionId alone, while the owner variant also needs the
     * notebook id.
     */
    suspend fun removeUsersFromCollectionByCoOwnerDeferred(
        collectionId: String, emailIds: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().collectionNetworkAdapter.removeUsersFromCollectionByCoOwner(
            collectionId, emailIds, sharedType, success,error)
    }

    suspend fun removeUsersFromWhiteBoardSharedByMeDeferred(
        whiteBoardId: String, emailIds: List<String>, sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        getMNetworkAdapter().whiteBoardNetworkAdapter.removeUsersFromWhiteBoardSharedByMe(
            whiteBoardId, emailIds, sharedType, success, error)
    }

    /**
     * preCursorNoteBoardId names the board the moved board should follow. It may be null.
     */
    suspend fun reorderNoteBoard(
        noteBoardId: String, sortColumn: String, preCursorNoteBoardId: String?,
        success: suspend (SuccessResponse<NoteBoardReorderResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Wrapping success and error in lambdas only forwards the response. Passing them directly,
        // as reorderBoardList does, behaves the same.
        getMNetworkAdapter().noteBoardNetworkAdapter.reorderNoteBoard(
            noteBoardId,
            sortColumn,
            preCursorNoteBoardId,
            { success(it) },
            { error(it) }
        )
    }

    /**
     * preCursorNoteBoardId is nullable here as well, and is passed to the adapter as is.
     */
    suspend fun reorderBoardList(
        noteBoardId: String, boardListId: String, preCursorNoteBoardId: String?,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ){
        getMNetworkAdapter().noteBoardNetworkAdapter.reorderBoardList(
            noteBoardId, boardListId, preCursorNoteBoardId, success, error)
    }

    /**
     * Unlike the share and remove calls, these callbacks are not suspend functions, so callers
     * cannot suspend inside them.
     */
    suspend fun registerDeviceDeferred(registerRequest : RegisterRequest, successCallback : (NetworkResponse) -> Unit, errorCallback : (ErrorResponse) -> Unit){
        getMNetworkAdapter().commonNetworkAdapter.registerDevice(registerRequest,
            {successCallback(it)},
            {errorCallback(it)})
    }

    suspend fun registerSyncDeferred(os : String, version : String, device : String,
                                     osVersion : String, successCallback : (EventStateResponse) -> Unit,
                                     errorCallback : (ErrorResponse) -> Unit) {
        // The os value is kept out of the properties object and set on the outer request below.
        // Only version, device and osVersion go into the properties.
        val registerProperties = SyncResisterProperties(version, device, osVersion)
        val syncRequest = SyncRegisterRequest(os, registerProperties)
        // The plain callbacks are wrapped in lambdas so they fit the adapter's callback
        // parameters. The response is handed through unchanged.
        getMNetworkAdapter().commonNetworkAdapter.registerSync(syncRequest,
            {successCallback(it)},
            {errorCallback(it)})
    }

    suspend fun resetPasswordLinkDeferred(successCallback : (NetworkResponse) -> Unit, errorCallback : (ErrorResponse) -> Unit) {
        getMNetworkAdapter().userProfileNetworkAdapter.getResetPasswordLink(
            {successCallback(it)},
            {errorCallback(it)})
    }

    /*************************************** Network Calls End ***************************************/


    /**********************************************  NoteCard **************************************/

    fun restoreNoteFromTrash(modelId: Long, priority: DbUtil.Priority, udStatus : TableColumnValues.UDStatus) {
        // Restores run through the sync helper, so the change is queued with the given priority
        // and UD status rather than sent immediately.
        getMSyncHelper().mNoteCardSyncHelper.restoreNoteFromTrash(modelId, priority, udStatus)
    }

    fun reorderNotes(
        modelId : Long, priority : DbUtil.Priority,udStatus : TableColumnValues.UDStatus
    ) {
        // The reorder calls for notes, notebooks and all notes share one custom-sort helper. They
        // differ only in which entity the model id refers to.
        getMSyncHelper().mCustomSortSyncHelper.reorderNotes(modelId, priority,udStatus)
    }


    /*********************************************** NoteGroup  ***********************************/

    fun restoreNoteGroupFromTrash(
        modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus
    ) {
        getMSyncHelper().mNoteGroupSyncHelper.restoreNoteGroupFromTrash(modelId, priority ,udStatus)
    }

    /*********************************************** Notebook  ***********************************/

    fun reorderNotebook(
        modelId : Long, priority : DbUtil.Priority,udStatus : TableColumnValues.UDStatus
    ) {
        getMSyncHelper().mCustomSortSyncHelper.reorderNotebook(modelId, priority,udStatus)
    }

    fun reorderAllNotes(modelId: Long, priority: DbUtil.Priority, udStatus : TableColumnValues.UDStatus) {
        getMSyncHelper().mCustomSortSyncHelper.reorderAllNotes(modelId, priority, udStatus)
    }


    /**
     * This is the only restore that takes no UD status; the helper is called with the model id and
     * priority alone.
     */
    fun restoreNotebookFromTrash(modelId: Long, priority: DbUtil.Priority) {
        getMSyncHelper().mNoteBookSyncHelper.restoreNotebookFromTrash(modelId,priority)
    }

    /*********************************************** Deferred Share ****************************************/

    suspend fun publicShareNoteDeferred(
        notebookId: String, noteCardId: String, noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Public sharing goes through the note card adapter with the request body unchanged.
        getMNetworkAdapter().noteCardNetworkAdapter.publicShareNote(
            notebookId, noteCardId, noteCardSharingRequest, success, error)
    }

    suspend fun publicShareLinkDeleteDeferredByCoOwner(
        noteCardId: String, success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().noteCardNetworkAdapter.deletePublicShareLinkByCoOwner(
            noteCardId, success, error)
    }

    suspend fun publicShareLinkUpdateDeferredByCoOwner(
        noteCardId: String, noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().noteCardNetworkAdapter.updatePublicShareLinkByCoOwner(
            noteCardId, noteCardSharingRequest, success, error)
    }


    /*********************************************** Note ***************************************/

    fun pushNote(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        // Queues the note for push according to priority and UD status. No network result is
        // returned to the caller.
        getMSyncHelper().mNoteCardSyncHelper.pushNoteCard(modelId, priority,udStatus)
    }

    suspend fun revertNoteDeferred(
        notebookId: String, noteCardId: String, versionId: String, versionNoteRequest: VersionNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Reverts the note to versionId. The outcome comes back only through the callbacks.
        getMNetworkAdapter().noteCardNetworkAdapter.revertNote(
            notebookId, noteCardId, versionId, versionNoteRequest, success, error)
    }

    /********************************************* Device **********************************/

    fun registerDevice(priority: DbUtil.Priority){
        // Queued device registration. registerDeviceDeferred above is the direct network form of
        // the same operation.
        getMSyncHelper().mNetworkSyncHelper.registerDevice(priority)
    }

    /**
     * Queued sync registration. registerSyncDeferred is the direct form and builds the request
     * from explicit values.
     */
    fun registerSync(priority: DbUtil.Priority){
        getMSyncHelper().mNetworkSyncHelper.registerSync(priority)
    }

    /********************************** Reset Sync Item ******************************************/
    fun resetSyncItemByType(syncType: Long,onFinished : () -> Unit) {
        // Fire-and-forget: the reset runs on a new scope over the IO dispatcher, so this function
        // returns before the sync item has been touched. Callers must not assume the item is
        // already reset when the call returns.
        CoroutineScope(ioDispatcher()).launch {
            // Looks up the item stored under model id 0 for this sync type. If no such item
            // exists, nothing is reset and no error is raised.
            getSyncItemByModelIdAndSyncType(0L, syncType)?.let {
                it.resetToDefault()
            }
        }
    }

}
