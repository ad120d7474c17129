/*
 * Declares the contract through which the sync engine reads and updates the local note-card store.
 * Every member is a suspend function, so each call must come from a coroutine or another suspend
 * function. Most members are one of three kinds. Lookups turn a local Long model id into a server
 * id, a flag or a request body. Boolean checks gate whether an operation runs. Paired callbacks
 * receive either a SuccessResponse holding the parsed body or an ErrorResponse. Many callbacks
 * take a SYNC_CAPSULE instead of an id, so the queued sync item comes back to the implementer
 * along with the result.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.APIMoveNoteInGroupRequest
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse
import com.zoho.notebook_api_kit.response.DeleteTagResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.NoteCardRequest
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.response.SmartContentListResponse
import com.zoho.notebook_api_kit.response.TagIdsResponse
import com.zoho.notebook_api_kit.response.WriterResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE

interface NoteCardSyncInterface {
    /**
     * These lookups all take the local Long model id and return a String server id. The interface
     * fixes no value for a note that is absent, so each implementer decides that case.
     */
    suspend fun getNoteBookServerIdFromNote(modelId: Long): String
    suspend fun getNoteGroupIdFromNote(modelId: Long): String
    suspend fun getPreviousCollectionIdFromNote(modelId: Long): String
    suspend fun getPreviousNoteBookIdFromNote(modelId: Long): String
    suspend fun getNoteBookServerIdFromResource(modelId: Long): String

    /**
     * This overload takes a Long model id, and the one lower down takes a String remote id. Kotlin
     * chooses between them by the argument's type, so passing a remote id string reaches a
     * different lookup than passing a local id.
     */
    suspend fun isNoteCardAvailable(modelId: Long): Boolean
    suspend fun checkIfNoteIsFileCard(modelId: Long): Boolean
    suspend fun isNotebookSharedWithMe(noteId: Long): Boolean
    suspend fun isNotegroupSharedWithMe(noteId: Long) : Boolean
    /**
     * Both statuses are read by remote id as plain Ints. Only the constructive status has a setter
     * in this interface, and that setter is keyed by model id.
     */
    suspend fun getNoteConstructiveSyncStatus(remoteId: String): Int
    suspend fun getNoteDestructiveSyncStatus(remoteId: String): Int
    suspend fun noteCardFetchedSuccess(response: NoteCardListResponse)
    /**
     * The failure callback accepts a nullable SYNC_CAPSULE, so it can also pair with the overload
     * above, which carries no sync item.
     */
    suspend fun noteCardFetchedSuccess(syncItem: SYNC_CAPSULE, response: NoteCardListResponse)
    suspend fun noteCardFetchedFailure(syncItem: SYNC_CAPSULE?, errorResponse: ErrorResponse)
    /**
     * Builds the body for a move of the note at modelId. The outcome comes back through
     * onNoteMoveSuccess or onNoteMoveFailure under the same modelId, and a successful move returns
     * custom-sort data.
     */
    suspend fun getApiMoveRequestParam(modelId: Long): APIMoveRequestParam

    suspend fun onNoteMoveSuccess(modelId: Long, response: SuccessResponse<APICustomSortResponse>)
    suspend fun onNoteMoveFailure(modelId: Long, errorResponse: ErrorResponse)
    suspend fun getNoteId(modelId: Long): String
    suspend fun onNoteMoveInGroupSuccess(modelId: Long, successResponse: SuccessResponse<APICustomSortResponse>)
    suspend fun onNoteMoveInGroupFailure(modelId: Long, errorResponse: ErrorResponse)
    suspend fun isNoteNotAudioType(modelId: Long): Boolean
    suspend fun isStructureContentAvailable(modelId: Long): Boolean
    /**
     * This is the request body for a move within a group. Its results arrive through
     * onNoteMoveInGroupSuccess and onNoteMoveInGroupFailure.
     */
    suspend fun getApiMoveNoteInGroupRequestParam(modelId: Long): APIMoveNoteInGroupRequest
    suspend fun getNoteType(modelId: Long): String
    /**
     * Returns a Long local id, unlike the String server ids above.
     */
    suspend fun getNoteIdFromStructureContent(modelId: Long): Long
    suspend fun isNoteAvailable(modelId: Long): Boolean
    suspend fun getRegistrationId(modelId: Long): String
    suspend fun sharedNoteCardFetchedSuccess(noteCardListResponse: NoteCardListResponse)
    suspend fun sharedNoteCardFetchedFailure(errorResponse: ErrorResponse)
    suspend fun trashNoteCard(modelId: Long)
    suspend fun getNoteGroupModelIdFromNote(noteModelId: Long): Long
    suspend fun putBackNoteGroup(modelId: Long, mark: Boolean)
    suspend fun updateNoteSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ZNNoteCard>)
    suspend fun onShareWithMeNoteUpdateFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)
    /**
     * The caller receives a MutableList<Long>, while the upload variant below returns a
     * HashMap<Long, Long> keyed by Long.
     */
    suspend fun getResourceIdListFromNote(modelId: Long): MutableList<Long>
    suspend fun getStructuredContent(modelId: Long): String
    suspend fun getResourceIdFromStructureContent(modelId: Long): Long
    suspend fun getFilePathForSmartHtml(modelId: Long): String
    suspend fun onNoteDownloadedSuccess(modelId: Long, response: SuccessResponse<String>)
    /**
     * Boolean gate checked before a push. Push results then arrive at the next two callbacks
     * together with the SYNC_CAPSULE.
     */
    suspend fun pushNotePreConditions(modelId: Long): Boolean
    suspend fun onNotePushSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ZNNoteCard>)
    suspend fun onNotePushFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)
    suspend fun removeNoteOnHandleError(modelId: Long)
    suspend fun isNoteCardAvailable(remoteId: String): Boolean
    suspend fun setNoteRemoteId(modelId: Long, noteCardRemoteId: String)
    suspend fun getResourceIdListForUpload(modelId: Long): HashMap<Long, Long>
    suspend fun resourceFetchedSuccess(response: NoteCardListResponse)
    suspend fun resourceFetchedFailure(errorResponse: ErrorResponse)
    suspend fun onNoteDownloadedFailure(errorResponse: ErrorResponse)
    suspend fun sendNoteErrorException(modelId: Long, errorMsg: String?)
    suspend fun setNoteStatus(modelId: Long, status: Int)
    suspend fun onNoteMindMapFetchedSuccess(modelId: Long, successResponse: SuccessResponse<MindMapResponse>)
    suspend fun onNoteMindMapFetchedFailure(modelId: Long, errorResponse: ErrorResponse)
    /**
     * Both mind-map callbacks for a resource carry the noteId and the resourceId, so the result
     * can be tied to one resource inside its note.
     */
    suspend fun onResourceMindMapFetchedSuccess(noteId: Long, resourceId: Long, successResponse: SuccessResponse<MindMapResponse>)
    suspend fun onResourceMindMapFetchedFailure(noteId: Long, resourceId: Long, errorResponse: ErrorResponse)
    /**
     * Stores an Int that getAllNotesOffset reads back.
     */
    suspend fun setAllNotesOffset(offset: Int)

    suspend fun copyNoteCardToDefaultNoteBook(modelId: Long)

    suspend fun moveNoteToDefaultNotebook(modelId: Long)

    suspend fun deleteNoteCardIfStatusSynced(modelId: Long)

    /**
     * check for the download conditions for the note
     * @param syncItem
     * @param success
     * @param error
     * @return true if conditions passed
     */
    suspend fun checkForDownloadNotePreConditions(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    ): Boolean

    suspend fun deleteNoteCard(modelId: Long)

    suspend fun markNoteDeleted(modelId: Long)

    /**
     * setPrevId is passed through as given. Its effect is decided by the implementer.
     */
    suspend fun unGroupTrashedNote(modelId: Long, setPrevId: Boolean)

    suspend fun getPasswordForNote(modelId: Long): String
    suspend fun getSmartId(modelId: Long): String

    suspend fun isNoteSizeExceeded(modelId: Long): Boolean

    suspend fun updateNotePatchFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun updateNotePatchSuccess(modelId: Long, response: SuccessResponse<NoteCardStatusResponse>)

    /**
     * The same NotePublicShareOpType goes to the request builder and to both callbacks, so a
     * result can be matched to the share operation that produced it.
     */
    suspend fun onPublicShareSuccess(
        modelId: Long,
        successResponse: SuccessResponse<NoteCardSharingResponse>,
        shareOpType: NotePublicShareOpType
    )

    suspend fun onPublicShareFailure(
        modelId: Long,
        errorResponse: ErrorResponse,
        shareOpType: NotePublicShareOpType
    )

    suspend fun getNoteCardSharingRequest(
        modelId: Long,
        shareType: NotePublicShareOpType
    ): NoteCardSharingRequest

    /**
     * Removing a public share uses its own callbacks, which take a NoteCardStatusResponse and
     * carry no NotePublicShareOpType.
     */
    suspend fun onRemovePublicShareSuccess(modelId: Long, response: SuccessResponse<NoteCardStatusResponse>)

    suspend fun onRemovePublicShareFailure(modelId: Long, errorResponse: ErrorResponse)

    /**
     * Pushing and updating both produce an UpdateOrPushNoteRequest, built by separate members for
     * each path.
     */
    suspend fun getNoteCardPushRequest(modelId: Long): UpdateOrPushNoteRequest

    /**
     * Separate from getNoteId, so the id used for a push can be chosen apart from the id used
     * elsewhere.
     */
    suspend fun getNoteIdForPush(modelId: Long): String

    suspend fun updateNoteFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    suspend fun getNoteIdByRemoteId(noteCardRemoteId: String): Long

    /**
     * This check and the one below work from a server EventResponse and take no local id.
     */
    suspend fun onGetNoteLastModifiedTime(syncEventItem: EventResponse): String

    suspend fun isNoteCardLocked(syncEventItem: EventResponse): Boolean

    suspend fun isNoteBookAvailable(noteId: Long): Boolean

    suspend fun isNoteGroupAvailable(noteId: Long): Boolean

    suspend fun htmlUploadedSuccess(modelId: Long, response: SuccessResponse<NetworkResponse>)

    suspend fun htmlUploadedFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun checkOcrCreationCompletedForDocument(modelId: Long)

    /**
     * createNoteFailure receives only the ErrorResponse, so nothing in a create failure call
     * identifies the note or sync item.
     */
    suspend fun createNoteSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ZNNoteCard>)

    suspend fun deleteNoteSuccess(modelId: Long, response: SuccessResponse<NoteCardStatusResponse>)

    /**
     * Like the create failure, this callback gets no model id.
     */
    suspend fun deleteNoteFailure(errorResponse: ErrorResponse)

    /**
     * This name differs from isNotegroupSharedWithMe only in letter case. Kotlin identifiers are
     * case-sensitive, so these are two members and every implementer must supply both.
     */
    suspend fun isNoteGroupSharedWithMe(modelId: Long): Boolean

    suspend fun isNoteCardSharedWithMe(modelId: Long): Boolean

    suspend fun getIsPredictNotebook(modelId: Long): Boolean

    suspend fun handleErrorForCreateNoteSyncItem(modelId: Long, message: String?)

    suspend fun onSaveToWriterSuccess(modelId: Long, response: SuccessResponse<WriterResponse>)

    suspend fun onSaveToWriterFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun getNoteCardRequest(modelId: Long): NoteCardRequest

    suspend fun createNoteFailure(errorResponse: ErrorResponse)

    suspend fun handleErrorNoteIdInvalid(modelId: Long)

    suspend fun onMoveNonSyncedItemsToDefaultBook(modelId: Long)

    suspend fun handleErrorForSyncTypeCopyNote(modelId: Long)

    suspend fun onRestoreNoteFromTrashSuccess(modelId: Long, successResponse: SuccessResponse<NetworkResponse>)

    suspend fun onRestoreNoteFromTrashFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun getAllNotesOffset(): Int

    suspend fun onDeleteNoteTrashError(modelId: Long)

    suspend fun onSharedWithMeNoteUpdateSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ZNNoteCard>)

    suspend fun deleteNoteGroup(modelId: Long)

    suspend fun setNoteAsTrashed(modelId: Long)

    suspend fun getAllNotesMigratedCount(): Int

    /**
     * The setter accepts a nullable Int, but the getter above returns a non-null Int. Each
     * implementer chooses what a null count maps to.
     */
    suspend fun setMigratedNotesCount(count: Int?)

    /**
     * Unlike most success callbacks, this one receives the DeleteFromTrashResponse directly and
     * not wrapped in SuccessResponse.
     */
    suspend fun deleteNoteTrashSuccess(modelId: Long, response: DeleteFromTrashResponse)

    suspend fun deleteNoteTrashFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun getNoteCardUpdateRequest(modelId: Long): UpdateOrPushNoteRequest

    /**
     * The message may be null, which clears or skips it as the implementer decides.
     */
    suspend fun setErrorMsg(modelId: Long, message: String?)

    suspend fun onMaxNotebookNavigationDepthReached(modelId: Long)

    /**
     * This is the only setter for a sync status in this interface. It takes the local model id,
     * while the getters take the remote id.
     */
    suspend fun setConstructiveSyncStatus(modelId: Long, status: Int)

    suspend fun getStatusChangedTimeForNotecard(modelId: Long): Long

    /**
     * Success carries the SYNC_CAPSULE, but failure carries only a model id.
     */
    suspend fun onFetchAllFavoriteNotesSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<NoteCardListResponse>)
    suspend fun onFetchAllFavoriteNotesFailure(modelId: Long, errorResponse: ErrorResponse)

    /**
     * The collection results arrive as a bare NoteCardListResponse, not wrapped in
     * SuccessResponse.
     */
    suspend fun onNotesInCollectionFetchedSuccess(syncItem: SYNC_CAPSULE, response: NoteCardListResponse)

    suspend fun onNotesInCollectionFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    /**
     * The Boolean comes before the model id here, the reverse of most members. Because the types
     * differ, swapping the arguments fails to compile and cannot pass silently.
     */
    suspend fun setNoteOffline(value: Boolean, modelId: Long)

    /**
     * These error handlers take a String resource id, not a Long model id.
     */
    suspend fun handleErrorCollectionIdSpecified(resourceId: String)

    suspend fun handleErrorNotebookIdSpecified(resourceId: String)

    suspend fun onDestinationNotebookIdInvalid(modelId: Long)

    suspend fun onSourceNotebookDeleted(modelId: Long)

    suspend fun onSourceNotebookTrashed(modelId: Long)

    suspend fun onSourceNotebookIdInvalid(modelId: Long)

    suspend fun onRemoveNotebook(modelId: Long)

    suspend fun onSyncRestoreNoteTrashError(modelId: Long)

    /**
     * The response parameter is named it. Callers passing arguments by name must use that name.
     */
    suspend fun onSharedNoteDownloadedSuccess(modelId: Long, it: SuccessResponse<String>)

    /**
     * This group declares only success callbacks for shared-note fetches. Their failures have no
     * dedicated member in this interface.
     */
    suspend fun onSharedNoteRemindersFetchedSuccess(modelId: Long, response: SuccessResponse<ReminderListModel>)

    suspend fun onNoteDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ZNNoteCard>)

    suspend fun onSharedNOteDetailFetchSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ZNNoteCard>)

    suspend fun onSharedNoteTagsFetchedSuccess(modelId: Long, response: SuccessResponse<TagIdsResponse>)

    suspend fun onSharedNoteSmartContentFetchedSuccess(modelId: Long, response: SuccessResponse<SmartContentListResponse>)

    suspend fun onSharedOfflineNotesInNotebookFetchedSuccess(modelId: Long, response: SuccessResponse<NoteCardListResponse>)

    suspend fun onSharedNotesInNotebookFetchedSuccess(modelId: Long, response: SuccessResponse<NoteCardListResponse>)

    suspend fun sharedNotesInGroupsFetchedSuccess(modelId: Long, response: SuccessResponse<NoteCardListResponse>)

    /**
     * Share-detail results come as a success and failure pair, both carrying the SYNC_CAPSULE.
     */
    suspend fun onSharedNoteShareDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<PrivateSharedUserResponse>)

    suspend fun onSharedNoteShareDetailFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    suspend fun onSharedNotePatchSuccess(modelId: Long, response: SuccessResponse<NoteCardStatusResponse>)

    /**
     * De-association returns a DeleteTagResponse, while association below returns a
     * TagIdsResponse.
     */
    suspend fun onSharedNoteTagDeAssociatedSuccess(modelId: Long, response: SuccessResponse<DeleteTagResponse>)

    suspend fun onSharedNoteTagsAssociatedSuccess(modelId: Long, response: SuccessResponse<TagIdsResponse>)

    /**
     * Saving a shared note for offline use reports back through this success and failure pair,
     * both keyed by model id.
     */
    suspend fun saveOfflineSharedNoteSuccess(modelId: Long, successResponse: SuccessResponse<NoteCardStatusResponse>)

    suspend fun saveOfflineSharedNoteFailure(modelId: Long, errorResponse: ErrorResponse)
}
