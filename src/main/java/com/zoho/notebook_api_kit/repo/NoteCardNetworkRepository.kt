/*
 * Declares the suspend contract for note card network operations: creating, committing, reading,
 * listing, sharing, moving, merging, versioning, trashing and write-locking notes. Each method
 * returns Unit and delivers its outcome through a suspend success lambda carrying a
 * SuccessResponse of the result type, or a suspend error lambda carrying an ErrorResponse. Many
 * operations come in groups: one for the caller's own notes keyed by notebookId and noteCardId,
 * and "shared to me" or "co-owner" forms keyed by noteCardId alone or by a collection. Which
 * callback fires, and whether it fires once, is left to implementations; the interface fixes no
 * call order between methods.
 */
package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteActivitiesResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.NoteSizeByIdListResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.VersionListResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.data_classes.MergeNoteCardRequest
import com.zoho.notebook_api_kit.data_classes.SearchRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.APIMoveNoteInGroupRequest
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.response.OrgShareModel
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.VersionNoteRequest
import com.zoho.notebook_api_kit.response.WriteLockClientDetails
import com.zoho.notebook_api_kit.response.WriteLockResponse
import com.zoho.notebook_api_kit.response.WriterResponse

// Every call takes an optional failure handler that does nothing by default.
interface NoteCardNetworkRepository {

    // Note card network calls. Each call reports its outcome through a success
    // or an error callback.
    suspend fun commitNote(
        noteCardId: String,
        noteCardRequest: NoteCardRequest,
        attachment: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Same parameter list and result type as commitNote, so only the method name chooses between
     * the two.
     */
    suspend fun commitShareNote(
        noteCardId: String,
        noteCardRequest: NoteCardRequest,
        attachment: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Takes both the source notebookId and a targetNotebookId; the success callback carries the
     * ZNNoteCard returned for the call.
     */
    suspend fun copyNote(
        notebookId: String,
        noteCardId: String,
        targetNotebookId: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Unlike copyNote, no source notebookId is passed, only the note id and the target notebook.
     */
    suspend fun copyNoteSharedToMe(
        noteCardId: String,
        targetNotebookId: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Mind map for a whole note, keyed by note id only; the resource forms add a resourceId.
     */
    suspend fun createMindMap(
        noteCardId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * The attachment is passed as a String, placed before the request here but after it in
     * commitNote, so positional callers must follow each signature separately.
     */
    suspend fun createNote(
        notebookId: String,
        attachment: String,
        noteCardRequest: NoteCardRequest,
        predictNotebook: Boolean,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Same shape as createNote, with a collectionId in place of the notebookId.
     */
    suspend fun createNoteInsideCollectionSharedToMe(
        collectionId: String,
        attachment: String,
        noteCardRequest: NoteCardRequest,
        predictNotebook: Boolean,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Its parameter list matches createNote exactly, so only the method name selects the
     * shared-to-me form.
     */
    suspend fun createNoteInsideNoteBookSharedToMe(
        notebookId: String,
        attachment: String,
        noteCardRequest: NoteCardRequest,
        predictNotebook: Boolean,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Co-owner form of creating a public link, keyed by note id alone; its result type is
     * NoteCardSharingResponse, unlike the NetworkResponse of the co-owner update and delete calls.
     */
    suspend fun createPublicShareLinkByCoOwner(
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Mind map creation for one resource of a note, identified by noteCardId plus resourceId.
     */
    suspend fun createResourceMindMap(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Shared counterpart of createResourceMindMap, with the same parameters and result type.
     */
    suspend fun createSharedResourceMindMap(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Keyed by noteCardId only, with no notebookId or timestamp, unlike deleteNote.
     */
    suspend fun deleteCommittedNote(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * The Long statusChangedTime is passed through as given; this interface does not fix its unit
     * or range.
     */
    suspend fun deleteNote(
        notebookId: String,
        noteCardId: String,
        statusChangedTime: Long,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Returns a NoteCardStatusResponse, whereas the org share and update calls return an
     * OrgShareModel.
     */
    suspend fun deleteOrgShare(
        notebookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Result is a plain NetworkResponse, while the matching create call returns a
     * NoteCardSharingResponse.
     */
    suspend fun deletePublicShareLinkByCoOwner(
        noteCardId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Takes noteCardId before notebookId, the reverse of deleteOrgShare; both are Strings, so
     * swapped arguments still compile.
     */
    suspend fun deleteShareOptionsNote(
        noteCardId: String,
        notebookId: String,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * The success callback carries the downloaded content as a String; a password String is part
     * of every call.
     */
    suspend fun downloadNote(
        notebookId: String,
        noteCardId: String,
        password: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * The version is identified by a String, not a number.
     */
    suspend fun downloadNoteFromVersion(
        notebookId: String,
        noteCardId: String,
        version: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Shared form of downloadNoteFromVersion without a notebookId.
     */
    suspend fun downloadNoteFromVersionSharedToMe(
        noteCardId: String,
        version: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Takes no password, unlike downloadNote.
     */
    suspend fun downloadNoteSharedToMe(
        noteCardId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Paged by limit and offset, with offset placed last before the callbacks.
     */
    suspend fun getAllFavoriteNotes(
        limit: Int,
        sortColumn: String,
        viewType: String,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * The three Boolean flags state, smartDetails and includeShared sit in that positional order
     * with offset between them; named arguments keep them from being mixed up.
     */
    suspend fun getAllNotes(
        limit: Int,
        sortColumn: String,
        viewType: String,
        state: Boolean,
        offset: Int,
        smartDetails: Boolean,
        includeShared: Boolean,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Same shape as getAllNotes, except the last flag is named shared instead of includeShared.
     */
    suspend fun getAllSharedNotes(
        limit: Int,
        sortColumn: String,
        viewType: String,
        state: Boolean,
        offset: Int,
        smartDetails: Boolean,
        shared: Boolean,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Two Boolean flags control what the returned ZNNoteCard includes; they share a type, so their
     * order matters for positional callers.
     */
    suspend fun getDetailsOfNoteSharedToMe(
        noteCardId: String,
        includeDownloadUrl: Boolean,
        includeShareCreate: Boolean,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Read counterpart of createMindMap, keyed by note id only.
     */
    suspend fun getMindMap(
        noteCardId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Takes offset before limit, the reverse of getAllNotes; both are Int, so a swap compiles
     * without error.
     */
    suspend fun getNoteActivities(
        notebookId: String,
        noteCardId: String,
        offset: Int,
        limit: Int,
        success: suspend (SuccessResponse<NoteActivitiesResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Shared form of getNoteActivities without a notebookId, keeping the offset-then-limit order.
     */
    suspend fun getNoteActivitiesFromNoteShareToMe(
        noteCardId: String,
        offset: Int,
        limit: Int,
        success: suspend (SuccessResponse<NoteActivitiesResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Fetches one note by noteCardId alone, without a notebookId.
     */
    suspend fun getNoteDetail(
        noteCardId: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Takes a list of note ids and a filter String and returns sizes in a
     * NoteSizeByIdListResponse.
     */
    suspend fun getNoteSizeForNoteIDs(
        ids: List<String>,
        filter: String,
        success: suspend (SuccessResponse<NoteSizeByIdListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Paged with limit before offset, unlike getNoteActivities.
     */
    suspend fun getNoteVersion(
        notebookId: String,
        noteCardId: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<VersionListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Takes sortColumn before offset, while getNotesInNoteBookSharedToMe takes offset before
     * sortColumn.
     */
    suspend fun getNotesInCollection(
        collectionId: String,
        limit: Int,
        sortColumn: String,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Here noteTypes is a non-null String, and favourite precedes reminderResources.
     */
    suspend fun getNotesInNoteBookSharedToMe(
        notebookId: String,
        limit: Int,
        offset: Int,
        sortColumn: String,
        favourite: Boolean,
        reminderResources: Boolean,
        noteTypes: String,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Here noteTypes is nullable, and isReminder precedes isFavorite, the reverse of
     * getNotesInNoteBookSharedToMe's flag order.
     */
    suspend fun getNotesInsideCollectionSharedToMe(
        collectionId: String,
        limit: Int,
        offset: Int,
        sortColumn: String,
        isReminder: Boolean,
        isFavorite: Boolean,
        noteTypes: String?,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Paged by limit and offset with a sortColumn between them.
     */
    suspend fun getNotesSharedByMe(
        limit: Int,
        sortColumn: String,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Has no sort or view parameters, only limit and offset.
     */
    suspend fun getNotesSharedToMe(
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Both Booleans, state and prefetch, come before offset, so named arguments help avoid
     * swapping them.
     */
    suspend fun getNotesSorted(
        notebookId: String,
        limit: Int,
        sortColumn: String,
        viewType: String,
        state: Boolean,
        prefetch: Boolean,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Read counterpart of createResourceMindMap, with the same key pair.
     */
    suspend fun getResourceMindMap(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * divBlockId selects a block inside the note; the result is delivered as a String.
     */
    suspend fun getSanitizedContent(
        notebookId: String,
        noteCardId: String,
        divBlockId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Shared form of getSanitizedContent without a notebookId.
     */
    suspend fun getSanitizedContentForSharedNote(
        noteCardId: String,
        divBlockId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Result is a PrivateSharedUserResponse rather than the UserListResponse used by the other
     * user queries.
     */
    suspend fun getSharedDetails(
        noteCardId: String,
        success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Shared counterpart of getMindMap.
     */
    suspend fun getSharedNoteMindMap(
        noteCardId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )
    /**
     * Shared counterpart of getResourceMindMap, with the same key pair.
     */
    suspend fun getSharedResourceMindMap(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    )

    /**
     * Network calls for note cards: reading, sharing, moving, merging, write locks and versions.
     * Each call reports its result through a success callback or an error callback.
     */
    suspend fun getUsersFromNoteSharedByMe(
        notebookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Shared-to-me form of the user query, keyed by note id only.
     */
    suspend fun getUsersFromNoteSharedToMe(
        noteCardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Paged with limit before offset, matching getNoteVersion.
     */
    suspend fun getVersionsOfNoteSharedToMe(
        noteCardId: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<VersionListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Declares two success callbacks, one typed WriteLockResponse and one String; the
     * implementation chooses which one runs, so callers must supply and handle both.
     */
    suspend fun getWriteLock(
        noteCardId: String,
        writeLockClientDetails: WriteLockClientDetails,
        success: suspend (SuccessResponse<WriteLockResponse>) -> Unit,
        successString: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Reads the lock state without sending WriteLockClientDetails.
     */
    suspend fun getWriteLockDetails(
        noteCardId: String,
        success: suspend (SuccessResponse<WriteLockResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * The merge inputs travel in a MergeNoteCardRequest, and the success callback delivers a
     * ZNNoteCard.
     */
    suspend fun mergeNote(
        notebookId: String,
        noteCardId: String,
        mergeNoteCardRequest: MergeNoteCardRequest,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Result is an APICustomSortResponse, the same type moveNoteInGroup returns.
     */
    suspend fun moveNote(
        noteBookId: String,
        apiMoveRequestParam: APIMoveRequestParam,
        success: suspend (SuccessResponse<APICustomSortResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Adds a collectionId to the notebookId and uses its own request type.
     */
    suspend fun moveNoteInGroup(
        notebookId: String,
        collectionId: String,
        apiMoveNoteInGroupRequest: APIMoveNoteInGroupRequest,
        success: suspend (SuccessResponse<APICustomSortResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Returns a NoteCardStatusResponse, while updateNoteSharedToMe returns a full ZNNoteCard.
     */
    suspend fun patchUpdateNoteSharedToMe(
        noteCardId: String,
        noteRequest: UpdateOrPushNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Owner form of creating a public link; it adds a notebookId to what the co-owner form takes.
     */
    suspend fun publicShareNote(
        notebookId: String,
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Parameter order is predictNotebook, request, then attachment, which differs from both
     * createNote and updateNote.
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
     * Takes a list of email ids; sharedType is nullable.
     */
    suspend fun removeUserFromNoteSharedByCoOwner(
        noteCardId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Owner form of removing users, adding a notebookId to the co-owner parameters.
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
     * Carries both a versionId String and a VersionNoteRequest; the result is a status, not a note
     * card.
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
     * Takes only the note id and returns a plain NetworkResponse.
     */
    suspend fun revokeWriteLock(
        noteCardId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Keyed by note id only; returns a NoteCardStatusResponse.
     */
    suspend fun saveOffLineSharedNote(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Passes a registrationId String along with the note keys; result is a WriterResponse.
     */
    suspend fun saveToWriter(
        notebookId: String,
        noteCardId: String,
        registrationId: String,
        success: suspend (SuccessResponse<WriterResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * All query inputs are carried in one SearchRequest; results come back as a
     * NoteCardListResponse like the list calls.
     */
    suspend fun searchNotes(
        apiSearchRequest: SearchRequest,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * The Boolean isLocationUpdated is passed with the user list; the co-owner form has no such
     * flag.
     */
    suspend fun shareNote(
        notebookId: String,
        noteCardId: String,
        sharedUserListRequest: ShareUserListRequest,
        isLocationUpdated: Boolean,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Co-owner form of shareNote without a notebookId or the location flag.
     */
    suspend fun shareNoteByCoOwner(
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * OrgShareModel is both the request body and the success payload.
     */
    suspend fun shareNoteToOrgByCoOwner(
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Owner form of the org share call, adding a notebookId.
     */
    suspend fun shareNoteToOrgByMe(
        notebookId: String,
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Trashes a list of note ids and returns a NoteCardListResponse.
     */
    suspend fun trashNoteCards(
        notebookId: String,
        noteCardIds: List<String>,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Still takes a notebookId, unlike most shared-to-me calls, and returns a status instead of a
     * list.
     */
    suspend fun trashNoteSharedToMe(
        notebookId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Keyed by note id only; returns a NoteCardStatusResponse.
     */
    suspend fun unShareNoteSharedToMe(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Attachment precedes the request here, whereas updateNoteSharedToMe takes the request first.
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
     * Patch form with no attachment; the result is a status, not a note card.
     */
    suspend fun updateNotePatch(
        notebookId: String,
        noteCardId: String,
        noteRequest: UpdateOrPushNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Co-owner update of sharing, returning a status rather than a user list.
     */
    suspend fun updateNoteSharedByCoOwner(
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Owner form of updateNoteSharedByCoOwner, adding a notebookId.
     */
    suspend fun updateNoteSharedByMe(
        notebookId: String,
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Request precedes attachment, the opposite of updateNote's order.
     */
    suspend fun updateNoteSharedToMe(
        noteCardId: String,
        noteRequest: UpdateOrPushNoteRequest,
        attachment: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Same parameters and result type as shareNoteToOrgByMe; only the method name differs.
     */
    suspend fun updateNoteToOrgByMe(
        notebookId: String,
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Co-owner link update, returning a plain NetworkResponse like the delete call.
     */
    suspend fun updatePublicShareLinkByCoOwner(
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    /**
     * Like deleteShareOptionsNote, noteCardId comes before notebookId; both are Strings, so a swap
     * is not caught at compile time.
     */
    suspend fun updateShareOptionsNote(
        noteCardId: String,
        notebookId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )
}
