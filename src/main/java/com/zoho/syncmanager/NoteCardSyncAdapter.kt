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

abstract class NoteCardSyncAdapter : NoteCardSyncInterface {

    // Preconditions for Downloading a Note Card from the server
    abstract override suspend fun checkForDownloadNotePreConditions(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): Boolean

    // -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //                                                  APIs
    // -----------------------------------------------------------------------------------------------------------------------------------------------------------------------

    // Create Note Card
    abstract override suspend fun createNoteSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ZNNoteCard>
    )

    // Create Note Card Failure
    abstract override suspend fun createNoteFailure(errorResponse: ErrorResponse)

    // Delete Note Card
    abstract override suspend fun deleteNoteSuccess(
        modelId: Long,
        response: SuccessResponse<NoteCardStatusResponse>
    )

    // Delete Note Card Failure
    abstract override suspend fun deleteNoteFailure(errorResponse: ErrorResponse)


    // Delete Note Trash
    abstract override suspend fun deleteNoteTrashSuccess(
        modelId: Long,
        response: DeleteFromTrashResponse

    )

    // Delete Note from Trash Failure
    abstract override suspend fun deleteNoteTrashFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    // Fetch Note Detail
    abstract override suspend fun onNoteDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ZNNoteCard>
    )

    // Fetch Resource for Note
    abstract override suspend fun resourceFetchedSuccess(response: NoteCardListResponse)

    // Fetch Resource for Note Failure
    abstract override suspend fun resourceFetchedFailure(errorResponse: ErrorResponse)

    // Restore Note From Trash
    abstract override suspend fun onRestoreNoteFromTrashSuccess(
        modelId: Long,
        successResponse: SuccessResponse<NetworkResponse>
    )

    // Restore Note From Trash Failure
    abstract override suspend fun onRestoreNoteFromTrashFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    // Save to Writer Api
    abstract override suspend fun onSaveToWriterSuccess(
        modelId: Long,
        response: SuccessResponse<WriterResponse>
    )

    // Save to Writer Api Failure
    abstract override suspend fun onSaveToWriterFailure(modelId: Long, errorResponse: ErrorResponse)

    // Update Note API
    abstract override suspend fun updateNoteSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ZNNoteCard>
    )

    // Update Note API Failure
    abstract override suspend fun updateNoteFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )


    // Move Note API
    abstract override suspend fun onNoteMoveSuccess(
        modelId: Long,
        response: SuccessResponse<APICustomSortResponse>
    )

    // Move Note API Failure
    abstract override suspend fun onNoteMoveFailure(modelId: Long, errorResponse: ErrorResponse)

    // Move Note in Group API
    abstract override suspend fun onNoteMoveInGroupSuccess(
        modelId: Long,
        successResponse: SuccessResponse<APICustomSortResponse>
    )

    // Move Note in Group API Failure
    abstract override suspend fun onNoteMoveInGroupFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    // Public Share API
    abstract override suspend fun onPublicShareSuccess(
        modelId: Long,
        successResponse: SuccessResponse<NoteCardSharingResponse>,
        shareOpType: NotePublicShareOpType
    )

    // Share API Failure
    abstract override suspend fun onPublicShareFailure(
        modelId: Long,
        errorResponse: ErrorResponse,
        shareOpType: NotePublicShareOpType
    )

    // Remove Public Share
    abstract override suspend fun onRemovePublicShareSuccess(
        modelId: Long,
        response: SuccessResponse<NoteCardStatusResponse>
    )

    // Remove Public Share Failure
    abstract override suspend fun onRemovePublicShareFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    // Push Note API
    abstract override suspend fun onNotePushSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ZNNoteCard>
    )

    // Fetch all favorite Notes API
    abstract override suspend fun onFetchAllFavoriteNotesSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<NoteCardListResponse>
    )

    // Fetch all favorite Notes API Failure
    abstract override suspend fun onFetchAllFavoriteNotesFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )


    /**
     * This is the failure counterpart of onNotePushSuccess. Like updateNoteFailure, it receives
     * the SYNC_CAPSULE rather than just a modelId, so the implementation can act on the queued
     * sync item itself, for example keeping or dropping it, as well as on the note's stored state.
     */
    abstract override suspend fun onNotePushFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )


    // Fetch all Notes of Collection API
    abstract override suspend fun onNotesInCollectionFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: NoteCardListResponse
    )

    // Fetch all Notes of Collection API Failure
    abstract override suspend fun onNotesInCollectionFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    // Download Note API
    abstract override suspend fun onNoteDownloadedSuccess(
        modelId: Long,
        response: SuccessResponse<String>
    )

    // Download Note API Failure
    abstract override suspend fun onNoteDownloadedFailure(errorResponse: ErrorResponse)


    // Fetch Mind map for specified Note API
    abstract override suspend fun onNoteMindMapFetchedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<MindMapResponse>
    )

    // Fetch Mind map for specified Note API Failure
    abstract override suspend fun onNoteMindMapFetchedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    // Update Note Patch Success
    abstract override suspend fun updateNotePatchSuccess(
        modelId: Long,
        response: SuccessResponse<NoteCardStatusResponse>
    )

    // Update Note Patch Failure
    abstract override suspend fun updateNotePatchFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    // Resource fetch mind map success
    abstract override suspend fun onResourceMindMapFetchedSuccess(
        noteId: Long,
        resourceId: Long,
        successResponse: SuccessResponse<MindMapResponse>
    )

    // Resource fetch mind map failure
    abstract override suspend fun onResourceMindMapFetchedFailure(
        noteId: Long,
        resourceId: Long,
        errorResponse: ErrorResponse
    )

    // Shared Offline Notes in Notebook Fetched
    abstract override suspend fun onSharedOfflineNotesInNotebookFetchedSuccess(
        modelId: Long,
        response: SuccessResponse<NoteCardListResponse>
    )

    // HTML Uploaded to the Server Success API
    abstract override suspend fun htmlUploadedSuccess(
        modelId: Long,
        response: SuccessResponse<NetworkResponse>
    )

    // HTML Uploaded to the Server Failure API
    abstract override suspend fun htmlUploadedFailure(modelId: Long, errorResponse: ErrorResponse)

    // Shared Note Details API Success
    abstract override suspend fun onSharedNOteDetailFetchSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ZNNoteCard>
    )

    // Shared Note Downloaded API Success
    abstract override suspend fun onSharedNoteDownloadedSuccess(
        modelId: Long,
        it: SuccessResponse<String>
    )

    // Patch Note Details API Success
    abstract override suspend fun onSharedNotePatchSuccess(
        modelId: Long,
        response: SuccessResponse<NoteCardStatusResponse>
    )


    // Shared with me Note Update Failure
    abstract override suspend fun onShareWithMeNoteUpdateFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )


    // All Shared wiht Notes in Notebook Fetched API success, Shared Notes In Notes
    abstract override suspend fun onSharedNotesInNotebookFetchedSuccess(
        modelId: Long,
        response: SuccessResponse<NoteCardListResponse>
    )

    // All Shared with Notes in Group Fetched API Success, Shared Notes in Notegroup
    abstract override suspend fun sharedNotesInGroupsFetchedSuccess(
        modelId: Long,
        response: SuccessResponse<NoteCardListResponse>
    )

    // Shared All Notes Fetched
    abstract override suspend fun sharedNoteCardFetchedSuccess(noteCardListResponse: NoteCardListResponse)

    // Shared All Notes Fetched Failure
    abstract override suspend fun sharedNoteCardFetchedFailure(errorResponse: ErrorResponse)


    // Shared with me Note Updated Success
    abstract override suspend fun onSharedWithMeNoteUpdateSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ZNNoteCard>
    )

    // All Notes Fetched Success
    abstract override suspend fun noteCardFetchedSuccess(response: NoteCardListResponse)

    // All Notes Fetched Success for specified SyncItem
    abstract override suspend fun noteCardFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: NoteCardListResponse
    )

    // All Notes Fetched Failure for specified SyncItem
    abstract override suspend fun noteCardFetchedFailure(
        syncItem: SYNC_CAPSULE?,
        errorResponse: ErrorResponse
    )

    // Move Note to Default Notebook
    abstract override suspend fun moveNoteToDefaultNotebook(modelId: Long)

    // Update Tags for Shared with me Note API Success
    abstract override suspend fun onSharedNoteTagsAssociatedSuccess(
        modelId: Long,
        response: SuccessResponse<TagIdsResponse>
    )

    // DeAssociate Tags  API Success success for Shared with me Note
    abstract override suspend fun onSharedNoteTagDeAssociatedSuccess(
        modelId: Long,
        response: SuccessResponse<DeleteTagResponse>
    )

    // Fetch Tags API Success for Shared with me Note
    abstract override suspend fun onSharedNoteTagsFetchedSuccess(
        modelId: Long,
        response: SuccessResponse<TagIdsResponse>
    )

    // Fetch Smart Content API Success for Shared with me Note
    abstract override suspend fun onSharedNoteSmartContentFetchedSuccess(
        modelId: Long,
        response: SuccessResponse<SmartContentListResponse>
    )


    // Reminders fetched success for Shared with me Note
    abstract override suspend fun onSharedNoteRemindersFetchedSuccess(
        modelId: Long,
        response: SuccessResponse<ReminderListModel>
    )

    // Fetch Share Detail API Success for Shared with me Note
    abstract override suspend fun onSharedNoteShareDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<PrivateSharedUserResponse>
    )

    // Fetch Share Detail API Failure for Shared with me Note
    abstract override suspend fun onSharedNoteShareDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    // Save Offline Shared Note Api Success
    abstract override suspend fun saveOfflineSharedNoteSuccess(
        modelId: Long,
        successResponse: SuccessResponse<NoteCardStatusResponse>
    )

    //  Save offline Shared Note API Failure
    abstract override suspend fun saveOfflineSharedNoteFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    //  Sync Restore Note API Failure
    abstract override suspend fun onSyncRestoreNoteTrashError(modelId: Long)

    //  Remote ND Exception Notification To Server
    abstract override suspend fun sendNoteErrorException(modelId: Long, errorMsg: String?)


    // -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //                                                  UTILS
    // -----------------------------------------------------------------------------------------------------------------------------------------------------------------------

    // Get the List of Resource Ids for HTML upload
    abstract override suspend fun getResourceIdListForUpload(modelId: Long): HashMap<Long, Long>

    // Get the List of Resource Ids of the Note
    abstract override suspend fun getResourceIdListFromNote(modelId: Long): MutableList<Long>

    // Set Error msg for a Note
    abstract override suspend fun setErrorMsg(modelId: Long, message: String?)

    // Put back the Notegroup to original position, in case of error
    abstract override suspend fun putBackNoteGroup(modelId: Long, mark: Boolean)
    // Remove the Note on handling error
    abstract override suspend fun removeNoteOnHandleError(modelId: Long)

    // Error meesage Handling for Note
    abstract override suspend fun handleErrorForCreateNoteSyncItem(modelId: Long, message: String?)

    //  Set the Status of the Note
    abstract override suspend fun setNoteStatus(modelId: Long, status: Int)

    // Move Non Synced Items to Default Book
    abstract override suspend fun onMoveNonSyncedItemsToDefaultBook(modelId: Long)

    // API Error : Source Notebook Deleted
    abstract override suspend fun onSourceNotebookDeleted(modelId: Long)

    // API Error : Destination NoteBook ID is Invalid.
    abstract override suspend fun onDestinationNotebookIdInvalid(modelId: Long)

    // API Error : Source NoteBook ID is Invalid.
    abstract override suspend fun onSourceNotebookIdInvalid(modelId: Long)

    // API Error : Maximum NoteBook Navigation Level Reached.
    abstract override suspend fun onMaxNotebookNavigationDepthReached(modelId: Long)

    // API Error : Source Notebook Trashed
    abstract override suspend fun onSourceNotebookTrashed(modelId: Long)

    // Set Migrated Note Count
    abstract override suspend fun setMigratedNotesCount(count: Int?)

    // Set Sync All Notes Cursor Offset
    abstract override suspend fun setAllNotesOffset(offset: Int)

    // Handle Invalid Note Id
    abstract override suspend fun handleErrorNoteIdInvalid(modelId: Long)

    // Sync All Notes Cursor Offset
    abstract override suspend fun getAllNotesOffset(): Int

    // Sync All Note Migrated Count
    abstract override suspend fun getAllNotesMigratedCount(): Int

    // Handle Error for Creating note using Sync Type copy note
    abstract override suspend fun handleErrorForSyncTypeCopyNote(modelId: Long)

    // Handle Error where Invalid Collection Id is specified
    abstract override suspend fun handleErrorCollectionIdSpecified(resourceId: String)

    // Handle Error where Invalid notebook Id is specified
    abstract override suspend fun handleErrorNotebookIdSpecified(resourceId: String)

    // Check if Note is not of Audio Type
    abstract override suspend fun isNoteNotAudioType(modelId: Long): Boolean

    // Check if Note Size Exceeded
    abstract override suspend fun isNoteSizeExceeded(modelId: Long): Boolean

    // Get PreviousCollection Id for the Note
    abstract override suspend fun getPreviousCollectionIdFromNote(modelId: Long): String

    // Get PreviousNotebook Id for the Note
    abstract override suspend fun getPreviousNoteBookIdFromNote(modelId: Long): String

    // Checking if the Note Card Server Id is available
    abstract override suspend fun isNoteCardAvailable(modelId: Long): Boolean

    // Get content For Offline Note Creation
    abstract override suspend fun getStructuredContent(modelId: Long): String

    // Get file path of smart HTML for the Note
    abstract override suspend fun getFilePathForSmartHtml(modelId: Long): String

    // Check whether OCR Creation has been completed for Document
    abstract override suspend fun checkOcrCreationCompletedForDocument(modelId: Long)

    // Checking if the Note Group Server Id is available
    abstract override suspend fun isNoteGroupAvailable(noteId: Long): Boolean

    // Checking if the NoteBook Server Id is available.
    abstract override suspend fun isNoteBookAvailable(noteId: Long): Boolean

    // Check if the Note is Locked on the ND Server
    abstract override suspend fun isNoteCardLocked(syncEventItem: EventResponse): Boolean

    // Get Note Type for the Note
    abstract override suspend fun getNoteType(modelId: Long): String

    // Get the Note Push Request
    abstract override suspend fun getNoteCardPushRequest(modelId: Long): UpdateOrPushNoteRequest

    // Get Smart Id for Smart Note
    abstract override suspend fun getSmartId(modelId: Long): String

    // Ungroup Trashed Note
    abstract override suspend fun unGroupTrashedNote(modelId: Long, setPrevId: Boolean)

    // Checking Note Card SharedType
    abstract override suspend fun isNoteCardSharedWithMe(modelId: Long): Boolean

    // Remove the Notebook locally
    abstract override suspend fun onRemoveNotebook(modelId: Long)

    // Get the Id of Notebook that is to be used to Fetch the Details from the ND Server
    abstract override suspend fun getNoteBookServerIdFromNote(modelId: Long): String

    // Get the Note Group Id of the Note
    abstract override suspend fun getNoteGroupIdFromNote(modelId: Long): String

    // Get the Note Group Model Id of the Note
    abstract override suspend fun getNoteGroupModelIdFromNote(noteModelId: Long): Long

    // Check whether the Notebook of the Note is a Predict Notebook
    abstract override suspend fun getIsPredictNotebook(modelId: Long): Boolean

    // Get the Id of Notebook that is to be used to Fetch the Details from the ND Server
    abstract override suspend fun getNoteBookServerIdFromResource(modelId: Long): String

    // Checking if the NoteBook of Note is Shared with Me.
    abstract override suspend fun isNotebookSharedWithMe(noteId: Long): Boolean

    // Checking if the NoteGroup of Note is Shared with Me.
    abstract override suspend fun isNotegroupSharedWithMe(noteId: Long): Boolean

    // Checking if the NoteGroup of Note is Shared with Me.
    abstract override suspend fun isNoteGroupSharedWithMe(modelId: Long): Boolean

    // Set Note has been Trashed
    abstract override suspend fun setNoteAsTrashed(modelId: Long)

    // Checking if the Note Card with the Remote Id is available
    abstract override suspend fun isNoteCardAvailable(remoteId: String): Boolean

    // Checking if the Note Card Server Id is available
    abstract override suspend fun isNoteAvailable(modelId: Long): Boolean

    // Checking whether Structure Content is available for the Note
    abstract override suspend fun isStructureContentAvailable(modelId: Long): Boolean

    // Get the Last Modified Time
    abstract override suspend fun onGetNoteLastModifiedTime(syncEventItem: EventResponse): String


    // Get the Registration Id for the Note
    abstract override suspend fun getRegistrationId(modelId: Long): String

    // Get Note Card Create Request
    abstract override suspend fun getNoteCardRequest(modelId: Long): NoteCardRequest

    // Get Note Id for Push
    abstract override suspend fun getNoteIdForPush(modelId: Long): String

    // Get Note Update Request
    abstract override suspend fun getNoteCardUpdateRequest(modelId: Long): UpdateOrPushNoteRequest

    // Get Password for the Note
    abstract override suspend fun getPasswordForNote(modelId: Long): String

    // Get Note Id present in Syncable Capsule
    abstract override suspend fun getNoteId(modelId: Long): String

    // Get Note Id by Remote Id
    abstract override suspend fun getNoteIdByRemoteId(noteCardRemoteId: String): Long

    // Get Note Id from Structure Content
    abstract override suspend fun getNoteIdFromStructureContent(modelId: Long): Long

    // Get Resource Id from Structure Content
    abstract override suspend fun getResourceIdFromStructureContent(modelId: Long): Long

    // Preconditions for Pushing a Note Card to the server
    abstract override suspend fun pushNotePreConditions(modelId: Long): Boolean

    /**
     * This is separate from trashNoteCard and deleteNoteCard. It records the note as deleted by
     * its local modelId, while those members trash or remove the card itself. Callers choose which
     * one applies, so an implementation should not perform the others' work implicitly.
     */
    abstract override suspend fun markNoteDeleted(modelId: Long)

    // Trash Note Card
    abstract override suspend fun trashNoteCard(modelId: Long)

    // Delete Note Card
    abstract override suspend fun deleteNoteCard(modelId: Long)

    // Delete Note Group
    abstract override suspend fun deleteNoteGroup(modelId: Long)

    // Get the Constructive Sync Status of the note
    abstract override suspend fun getNoteConstructiveSyncStatus(remoteId: String): Int

    // Set the Constructive Sync Status of the note
    abstract override suspend fun setConstructiveSyncStatus(modelId: Long, status: Int)

    // Get the Destructive Sync Status of the note
    abstract override suspend fun getNoteDestructiveSyncStatus(remoteId: String): Int

    // Get the status changed time of the notecard
    abstract override suspend fun getStatusChangedTimeForNotecard(modelId: Long): Long

    // Set the notecard remote id
    abstract override suspend fun setNoteRemoteId(modelId: Long, noteCardRemoteId: String)

    // Check Whether the Note is a File Card
    abstract override suspend fun checkIfNoteIsFileCard(modelId: Long): Boolean

    // Copy Note Card to Default Notebook
    abstract override suspend fun copyNoteCardToDefaultNoteBook(modelId: Long)

    // Delete Note Card if its Status is Synced
    abstract override suspend fun deleteNoteCardIfStatusSynced(modelId: Long)

    // Get APIMoveRequestParam
    abstract override suspend fun getApiMoveRequestParam(modelId: Long): APIMoveRequestParam

    // Get APIMoveNoteInGroupRequest
    abstract override suspend fun getApiMoveNoteInGroupRequestParam(modelId: Long): APIMoveNoteInGroupRequest

    // Get Share Note Card Request Data.
    abstract override suspend fun getNoteCardSharingRequest(modelId: Long, shareType: NotePublicShareOpType): NoteCardSharingRequest

    // Set Note Offline value
    abstract override suspend fun setNoteOffline(value: Boolean, modelId: Long)

    // Handle Delete Note From Trash Error
    abstract override suspend fun onDeleteNoteTrashError(modelId: Long)
}
