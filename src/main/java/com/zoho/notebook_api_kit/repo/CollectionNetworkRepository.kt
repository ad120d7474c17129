/*
 * Declares the suspend contract for listing, reading, creating, changing, trashing and sharing
 * collections over the network, with results passed to callbacks instead of returned. Every method
 * returns Unit and hands its outcome to a suspend success lambda that carries a SuccessResponse of
 * a typed body, or to a suspend error lambda that carries an ErrorResponse. Collections shared by
 * the user are addressed by noteBookId plus collectionId, while the shared-to-me and co-owner
 * variants take only the collectionId.
 */
package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard

/**
 * In every method error is the last parameter, so a Kotlin trailing lambda binds to error; success
 * has no default and must be passed by name or by position before it.
 */
interface CollectionNetworkRepository {
    /**
     * offset has no default even though state before it does, so a positional call must also
     * supply state. To keep state's default, name the arguments, e.g. getAllCollections(limit =
     * 20, sortColumn = s, viewType = v, offset = 0, success = cb).
     */
    suspend fun getAllCollections(
        limit: Int,
        sortColumn: String,
        viewType: String,
        state: Boolean = true,
        offset: Int,
        smartDetails: Boolean = true,
        includeShared: Boolean = true,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun getCollectionDetail(
        noteCardId: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun getSharedNoteGroupDetail(
        collectionId: String,
        includeShareCreate: Boolean = false,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun createCollectionInsideNoteGroup(
        collectionId: String,
        collectionModel: ZNNoteCard,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun createCollectionInsideNotebook(
        noteBookId: String,
        collectionModel: ZNNoteCard,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Like both create methods, its success body is the ZNNoteCard itself rather than a bare
     * NetworkResponse.
     */
    suspend fun updateCollection(
        noteBookId: String,
        collectionId: String,
        collectionModel: ZNNoteCard,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * statusChangedTime is required, and the success body is a plain NetworkResponse, as for
     * removeNoteCardsFromCollection and both trash methods.
     */
    suspend fun deleteCollection(
        noteBookId: String,
        collectionId: String,
        statusChangedTime: Long,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Unlike shareCollection and updateCollectionByCoOwner, which return a UserListResponse, this
     * owner-side update reports only a NetworkResponse, so the user list is not in its result;
     * getUsersFromCollectionSharedByMe reads it.
     */
    suspend fun updateCollectionSharedByMe(
        noteBookId: String,
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun updateCollectionByCoOwner(
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )


    suspend fun removeNoteCardsFromCollection(
        noteBookId: String,
        collectionId: String,
        noteCardIds: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * This is the only method whose error callback has no default, so every caller must supply a
     * failure handler. Elsewhere an omitted handler becomes an empty lambda, and the caller does
     * nothing with an ErrorResponse passed to it.
     */
    suspend fun trashCollectionSharedToMe(
        noteBookId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    )

    suspend fun trashNoteCardInCollectionShareToMe(
        collectionId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * limit and offset page through the notes. Every parameter from favourite to
     * isSaveOfflineNotes has a default, so a call can name only the filters it needs.
     */
    suspend fun getNotesInsideCollectionSharedToMe(
        collectionId: String,
        limit: Int,
        offset: Int,
        sortColumn: String,
        favourite: Boolean = false,
        reminderResources: Boolean = false,
        noteTypes: String = "",
        resourceType: String = "",
        isSaveOfflineNotes: Boolean = false,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun getShareDetailsOfCollectionSharedToMe(
        collectionId: String,
        success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun unShareCollectionSharedToMe(
        collectionId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun getUsersFromCollectionSharedByMe(
        noteBookId: String,
        collectionId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun shareCollection(
        noteBookId: String,
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun getUsersFromCollectionSharedToMe(
        collectionId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * sharedType is nullable here and in removeUsersFromCollectionByCoOwner but has no default, so
     * callers must pass null explicitly when they have no value.
     */
    suspend fun removeUsersFromCollectionSharedByMe(
        noteBookId: String,
        collectionId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun removeUsersFromCollectionByCoOwner(
        collectionId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Co-owner counterpart of shareCollection: it takes no noteBookId and returns the same
     * UserListResponse body.
     */
    suspend fun shareCollectionByCoOwner(
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
}
