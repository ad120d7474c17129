package com.zoho.syncmanager

import com.zoho.notebook_api_kit.data_classes.RegisterRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.IAResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.OrgShareModel
import com.zoho.notebook_api_kit.response.SharedNotebookUpdateResponse
import com.zoho.notebook_api_kit.response.TranslateRequest
import com.zoho.notebook_api_kit.response.UpdateNoteBoardModel
import com.zoho.notebook_api_kit.response.UpdateSharedNotebookResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.syncmanager.data.TableColumnValues

/**
 * Facade in front of the network adapters and sync helpers. The suspend methods run one remote
 * call each and return nothing; the outcome reaches the caller only through the success or error
 * callback. The plain methods hand a local model id and a priority to a sync helper instead of
 * calling the network.
 */
class SyncManager {

    suspend fun shareNoteToOrgByMeDeferred(
        notebookId: String,
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Sharing a note to the organisation needs both the notebook and the note card id. The
        // same OrgShareModel type is returned inside the success response.
        getMNetworkAdapter().getNoteCardNetworkAdapter().shareNoteToOrgByMe(
            notebookId,
            noteCardId,
            orgShareModel,
            success,
            error
        )
    }

    suspend fun shareNotebookByCoOwner(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNotebookNetworkAdapter().shareNotebookByCoOwner(
            notebookId,
            shareUserListRequest,
            success,
            error
        )
    }

    /**
     * Uses the same request and response types as shareNotebookByCoOwner. Only the adapter
     * endpoint differs.
     */
    suspend fun shareNotebookCreatePrivate(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNotebookNetworkAdapter().shareNotebookCreatePrivate(
            notebookId,
            shareUserListRequest,
            success,
            error
        )
    }

    suspend fun shareWhiteBoardDeferred(
        whiteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getWhiteBoardNetworkAdapter().shareWhiteBoard(
            whiteBoardId,
            shareUserListRequest,
            success,
            error
        )
    }

    suspend fun translateTextDeferred(
        translateRequest: TranslateRequest, success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ){
        getMNetworkAdapter().getNoteBookAINetworkAdapter().translateText(
            translateRequest,
            success,
            error
        )
    }

    suspend fun trashCollectionSharedToMeDeferred(
        noteBookId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Takes the parent notebook id and a list of item ids for a single request. Success and
        // failure are both reported once for the whole list, not per id.
        getMNetworkAdapter().getCollectionNetworkAdapter().trashCollectionSharedToMe(
            noteBookId,
            ids,
            success,
            error
        )
    }

    suspend fun trashNoteCardInCollectionShareToMeDeferred(
        collectionId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getCollectionNetworkAdapter().trashNoteCardInCollectionShareToMe(
            collectionId,
            ids,
            success,
            error
        )
    }

    /**
     * Runs on the network sync helper without suspending; any progress or result is reported by
     * that helper, not by this method.
     */
    fun startMigration(priority: DbUtil.Priority) {
        getMSyncHelper().mNetworkSyncHelper.startMigration(priority)
    }

    suspend fun trashNoteSharedToMeDeferred(
        notebookId: String, ids: List<String>,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The success type is NoteCardStatusResponse rather than the generic NetworkResponse used
        // for collections. Callers handling both kinds must not share one callback.
        getMNetworkAdapter().getNoteCardNetworkAdapter().trashNoteSharedToMe(
            notebookId,
            ids,
            success,
            error
        )
    }

    suspend fun unBlockUserDeferred(
        emailId: String,
        successCallback: (SuccessResponse<NetworkResponse>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // The caller's callbacks are not suspending, so each one is wrapped in a new lambda that
        // forwards the response unchanged. The adapter then receives its own lambda, not the
        // caller's function object.
        getMNetworkAdapter().getUserProfileNetworkAdapter().unblockUser(
            emailId,
            { successCallback(it) },
            { errorCallback(it) }
        )
    }

    suspend fun unRegisterDeviceDeferred(
        registerRequest: RegisterRequest,
        successCallback: (NetworkResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // The success callback takes the bare NetworkResponse, not a SuccessResponse wrapper.
        // Callers of the two unregister methods must not expect the wrapper type.
        getMNetworkAdapter().getCommonNetworkAdapter().unRegisterDevice(
            registerRequest,
            { successCallback(it) },
            { errorCallback(it) }
        )
    }

    suspend fun unRegisterSyncDeferred(
        registrationId: String,
        successCallback: (NetworkResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getCommonNetworkAdapter().unregisterSync(
            registrationId,
            { successCallback(it) },
            { errorCallback(it) }
        )
    }

    suspend fun unShareCollectionSharedToMeDeferred(
        collectionId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getCollectionNetworkAdapter().unShareCollectionSharedToMe(
            collectionId,
            success,
            error
        )
    }

    suspend fun unShareNoteSharedToMeDeferred(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNoteCardNetworkAdapter().unShareNoteSharedToMe(
            noteCardId,
            success,
            error
        )
    }

    suspend fun unShareNotebookSharedToMeDeferred(
        notebookId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNotebookNetworkAdapter().unShareNotebookSharedToMe(
            notebookId,
            success,
            error
        )
    }

    suspend fun unShareWhiteBoardSharedToMeDeferred(
        whiteBoardId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getWhiteBoardNetworkAdapter().unShareWhiteBoardSharedToMe(
            whiteBoardId,
            success,
            error
        )
    }

    suspend fun updateCollectionByCoOwnerDeferred(
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getCollectionNetworkAdapter().updateCollectionByCoOwner(
            collectionId,
            shareUserListRequest,
            success,
            error
        )
    }

    /**
     * Needs the owning notebook id as well as the collection id. The co-owner variant above takes
     * only the collection id and returns the updated user list.
     */
    suspend fun updateCollectionSharedByMeDeferred(
        noteBookId: String,
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getCollectionNetworkAdapter().updateCollectionSharedByMe(
            noteBookId,
            collectionId,
            shareUserListRequest,
            success,
            error
        )
    }

    fun updateGroup(modelId: Long, priority: DbUtil.Priority) {
        getMSyncHelper().getMNoteGroupSyncHelper().updateGroup(modelId, priority)
    }

    /**
     * Differs from updateGroup only in the sync helper entry point. This one is used when notes
     * were newly added to the group.
     */
    fun updateGroupWithNewNotes(modelId: Long, priority: DbUtil.Priority) {
        getMSyncHelper().getMNoteGroupSyncHelper()
            .updateGroupWithNewNotes(modelId, priority)
    }

    /**
     * udStatus travels with the id so the note card sync helper can tell which kind of local
     * change it is syncing. Priority sets its place among queued work.
     */
    fun updateNote(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMNoteCardSyncHelper().updateNoteCard(modelId, priority, udStatus)
    }
    suspend fun updateNoteBoard(
        noteBoardId: String,
        noteBoard: UpdateNoteBoardModel,
        success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The caller's suspending callbacks are forwarded through new lambdas rather than passed
        // directly. The response object reaches the caller untouched.
        getMNetworkAdapter().getNoteBoardNetworkAdapter().updateNoteBoard(
            noteBoardId,
            noteBoard,
            { success(it) },
            { error(it) }
        )
    }
    suspend fun updateNoteBoardList(
        noteBoardId: String,
        noteBoardListId: String,
        boardListModel: BoardListsModel,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The callbacks here are passed straight through, unlike updateNoteBoard, so the adapter
        // invokes the caller's own functions.
        getMNetworkAdapter().getNoteBoardNetworkAdapter().updateNoteBoardList(
            noteBoardId,
            noteBoardListId,
            boardListModel,
            success,
            error
        )
    }

    /**
     * Only modelId and udStatus are passed to the notebook sync helper. The call is queued through
     * the sync helper rather than sent over the network directly.
     */
    fun updateNoteBook(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMNoteBookSyncHelper().updateNoteBook(modelId, udStatus)
    }

    suspend fun updateNoteDeferred(
        updateOrPushNoteRequest: UpdateOrPushNoteRequest,
        notebookId: String,
        attachment: String,
        noteCardId: String,
        success: (ZNNoteCard) -> Unit,
        error: (ErrorResponse) -> Unit
    ) {
        // Arguments go to the adapter in a different order from this method's parameters:
        // notebookId, noteCardId, attachment, then the request. A reorder on either side must be
        // matched here, because the three String parameters would still compile if swapped.
        getMNetworkAdapter().getNoteCardNetworkAdapter().updateNote(
            notebookId,
            noteCardId,
            attachment,
            updateOrPushNoteRequest,
            { success(it) },
            { error(it) }
        )
    }

    suspend fun updateNoteSharedByCoOwnerDeferred(
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNoteCardNetworkAdapter().updateNoteSharedByCoOwner(
            noteCardId,
            shareUserListRequest,
            success,
            error
        )
    }

    suspend fun updateNoteSharedByMe(
        notebookId: String,
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNoteCardNetworkAdapter().updateNoteSharedByMe(
            notebookId,
            noteCardId,
            shareUserListRequest,
            success,
            error
        )
    }

    suspend fun updateNotebookByCoOwner(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<SharedNotebookUpdateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNotebookNetworkAdapter().updateNotebookByCoOwner(
            notebookId,
            shareUserListRequest,
            success,
            error
        )
    }

    /**
     * Returns UpdateSharedNotebookResponse, while the co-owner path below it returns
     * SharedNotebookUpdateResponse. The two names are easy to swap by mistake.
     */
    suspend fun updateNotebookSharedByMe(
        notebookId: String,
        shareUserList: ShareUserListRequest,
        success: suspend (SuccessResponse<UpdateSharedNotebookResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNotebookNetworkAdapter().updateNotebookSharedByMe(
            notebookId,
            shareUserList,
            success,
            error
        )
    }
}
