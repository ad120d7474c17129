package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.data_classes.MergeNoteCardRequest
import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.data_classes.SearchRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.APIMoveNoteInGroupRequest
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.OrgShareModel
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.VersionListResponse
import com.zoho.notebook_api_kit.response.VersionNoteRequest
import com.zoho.notebook_api_kit.response.WriteLockClientDetails
import com.zoho.notebook_api_kit.response.WriteLockResponse
import com.zoho.notebook_api_kit.response.WriterResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard

/**
 * Network calls for note cards: reading, sharing, moving, merging, write locks and versions.
 * Each call reports its result through a success callback or an error callback.
 */
interface NoteCardNetworkRepository {

    suspend fun getUsersFromNoteSharedByMe(
        notebookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getUsersFromNoteSharedToMe(
        noteCardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Versions are fetched a page at a time: limit is the page size and offset the number of
     * entries skipped, so with limit 20 the third page uses offset 40.
     */
    suspend fun getVersionsOfNoteSharedToMe(
        noteCardId: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<VersionListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Has two success callbacks: one receives a parsed WriteLockResponse and the other receives
     * the reply as a plain String, so a caller must handle both forms as success.
     */
    suspend fun getWriteLock(
        noteCardId: String,
        writeLockClientDetails: WriteLockClientDetails,
        success: suspend (SuccessResponse<WriteLockResponse>) -> Unit,
        successString: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun getWriteLockDetails(
        noteCardId: String,
        success: suspend (SuccessResponse<WriteLockResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun mergeNote(
        notebookId: String,
        noteCardId: String,
        mergeNoteCardRequest: MergeNoteCardRequest,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Success returns an APICustomSortResponse, the same response type that moveNoteInGroup
     * returns.
     */
    suspend fun moveNote(
        noteBookId: String,
        apiMoveRequestParam: APIMoveRequestParam,
        success: suspend (SuccessResponse<APICustomSortResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Like moveNote, but scoped to a collection inside the notebook.
     */
    suspend fun moveNoteInGroup(
        notebookId: String,
        collectionId: String,
        apiMoveNoteInGroupRequest: APIMoveNoteInGroupRequest,
        success: suspend (SuccessResponse<APICustomSortResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun patchUpdateNoteSharedToMe(
        noteCardId: String,
        noteRequest: UpdateOrPushNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun publicShareNote(
        notebookId: String,
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Receives predictNotebook and takes no notebookId, unlike updateNote; success carries the
     * resulting ZNNoteCard.
     */
    suspend fun pushNote(
        noteCardId: String,
        predictNotebook: Boolean,
        noteRequest: UpdateOrPushNoteRequest,
        attachment: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Takes no notebookId, unlike removeUserFromNoteSharedByMe, so the note is named only by
     * noteCardId; sharedType is nullable and may be passed as null.
     */
    suspend fun removeUserFromNoteSharedByCoOwner(
        noteCardId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * The owner's form of removal is addressed by notebookId and noteCardId together, and emailIds
     * lists every user to remove in one call.
     */
    suspend fun removeUserFromNoteSharedByMe(
        notebookId: String,
        noteCardId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Both versionId and a VersionNoteRequest are sent, and success returns a
     * NoteCardStatusResponse.
     */
    suspend fun revertNote(
        notebookId: String,
        noteCardId: String,
        versionId: String,
        versionNoteRequest: VersionNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Success carries only a NetworkResponse, with no lock details.
     */
    suspend fun revokeWriteLock(
        noteCardId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun saveOffLineSharedNote(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun saveToWriter(
        notebookId: String,
        noteCardId: String,
        registrationId: String,
        success: suspend (SuccessResponse<WriterResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun searchNotes(
        apiSearchRequest: SearchRequest,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * isLocationUpdated is passed through with the share request, and success returns the
     * resulting UserListResponse.
     */
    suspend fun shareNote(
        notebookId: String,
        noteCardId: String,
        sharedUserListRequest: ShareUserListRequest,
        isLocationUpdated: Boolean,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun shareNoteByCoOwner(
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * The org share sent in orgShareModel comes back as an OrgShareModel on success.
     */
    suspend fun shareNoteToOrgByCoOwner(
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun shareNoteToOrgByMe(
        notebookId: String,
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Takes a list of ids so several cards can be trashed in one request; success returns a
     * NoteCardListResponse.
     */
    suspend fun trashNoteCards(
        notebookId: String,
        noteCardIds: List<String>,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Ids are sent under a notebookId here, and success returns a single NoteCardStatusResponse
     * for the whole list.
     */
    suspend fun trashNoteSharedToMe(
        notebookId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun unShareNoteSharedToMe(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Both updateNote and updateNoteSharedToMe take an attachment String as well as the request,
     * but its position among the parameters differs between them.
     */
    suspend fun updateNote(
        notebookId: String,
        noteCardId: String,
        attachment: String,
        noteRequest: UpdateOrPushNoteRequest,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Patch form of an update: success returns a NoteCardStatusResponse, not the full ZNNoteCard
     * that updateNote returns.
     */
    suspend fun updateNotePatch(
        notebookId: String,
        noteCardId: String,
        noteRequest: UpdateOrPushNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun updateNoteSharedByCoOwner(
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun updateNoteSharedByMe(
        notebookId: String,
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun updateNoteSharedToMe(
        noteCardId: String,
        noteRequest: UpdateOrPushNoteRequest,
        attachment: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun updateNoteToOrgByMe(
        notebookId: String,
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun updatePublicShareLinkByCoOwner(
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Takes noteCardId before notebookId, unlike publicShareNote, so callers passing positional
     * arguments must keep this order.
     */
    suspend fun updateShareOptionsNote(
        noteCardId: String,
        notebookId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

}
