package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.VersionListResponse
import com.zoho.notebook_api_kit.response.WMSDomainResponse
import com.zoho.notebook_api_kit.response.WriteLockClientDetails
import com.zoho.notebook_api_kit.response.WriteLockResponse
import io.ktor.utils.io.ByteReadChannel

class SyncManager {

    /**
     * handleSignUpPreference logs through syncAdapter, so it must be assigned before that call.
     */
    lateinit var syncAdapter: BaseSyncAdapter
    private lateinit var syncEventHandler: SyncEventHandler


    suspend fun getUserProfilePicDeferred(
        zuid: String,
        successCallback: (ByteReadChannel) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Only the "thumb" size of the profile picture is requested. The plain callbacks are
        // wrapped in lambdas to fit the adapter's parameters, and the picture arrives as a
        // ByteReadChannel stream.
        getMNetworkAdapter().commonNetworkAdapter.getProfilePic(
            zuid, "thumb",
            { successCallback(it) },
            { errorCallback(it) }
        )
    }

    suspend fun getUsersFromCollectionSharedByMe(
        noteBookId: String, collectionId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().collectionNetworkAdapter.getUsersFromCollectionSharedByMe(
            noteBookId, collectionId, success, error
        )
    }

    suspend fun getUsersFromCollectionSharedToMeDeferred(
        collectionId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().collectionNetworkAdapter.getUsersFromCollectionSharedToMe(
            collectionId, success, error
        )
    }

    suspend fun getUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().noteBoardNetworkAdapter.getUsersFromNoteBoardSharedByMe(
            noteBoardId, success, error
        )
    }

    suspend fun getUsersFromNoteBookSharedByMe(
        notebookId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().notebookNetworkAdapter.getUsersFromNoteBookSharedByMe(
            notebookId, success, error
        )
    }

    suspend fun getUsersFromNoteSharedByMe(
        notebookId: String, noteCardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().noteCardNetworkAdapter.getUsersFromNoteSharedByMe(
            notebookId, noteCardId, success, error
        )
    }

    suspend fun getUsersFromNoteSharedToMeDeferred(
        noteCardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().noteCardNetworkAdapter.getUsersFromNoteSharedToMe(
            noteCardId, success, error
        )
    }

    suspend fun getUsersFromNotebookSharedToMeDeferred(
        notebookId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().notebookNetworkAdapter.getUsersFromNotebookSharedToMe(
            notebookId, success, error
        )
    }

    suspend fun getUsersFromWhiteBoardSharedByMe(
        whiteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().whiteBoardNetworkAdapter.getUsersFromWhiteBoardSharedByMe(
            whiteBoardId, success, error
        )
    }

    suspend fun getUsersFromWhiteBoardSharedToMeDeferred(
        whiteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().whiteBoardNetworkAdapter.getUsersFromWhiteBoardSharedToMe(
            whiteBoardId, success, error
        )
    }


    /**
     * limit and offset are passed through unchanged, so paging through versions is left to the
     * caller and the adapter.
     */
    suspend fun getVersionsOfNoteSharedToMeDeferred(
        noteCardId: String, limit: Int, offset: Int,
        success: suspend (SuccessResponse<VersionListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().noteCardNetworkAdapter.getVersionsOfNoteSharedToMe(
            noteCardId, limit, offset, success, error
        )
    }

    suspend fun getWMSDomain(
        successCallback: (WMSDomainResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().commonNetworkAdapter.getWMSDomain(
            { successCallback(it) },
            { errorCallback(it) }
        )
    }

    /**
     * Two success callbacks are passed on: success takes a typed WriteLockResponse and
     * successString takes a raw string body. Which one fires is decided by
     * noteCardNetworkAdapter.getWriteLock.
     */
    suspend fun getWriteLockDeferred(
        noteCardId: String,
        writeLockClientDetails: WriteLockClientDetails,
        success: suspend (SuccessResponse<WriteLockResponse>) -> Unit,
        successString: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().noteCardNetworkAdapter.getWriteLock(
            noteCardId, writeLockClientDetails, success, successString, error
        )
    }

    suspend fun handleSignUpPreference(isFromSignUp: Boolean) {
        // Nothing is written or logged unless the caller is coming from sign-up; any other call
        // leaves the stored preferences as they were.
        if (!isFromSignUp) return

        // Mark the sign-up flag and treat the initial API fetches as done
        getMSyncHelper().mRepoHelper.updateSyncPreference("is_from_signup", true)
        // Marking the three API-fetched flags true on sign-up means later sync logic that checks
        // them sees the initial notebook, collection and note fetches as already done.
        getMSyncHelper().mRepoHelper.updateSyncPreference("NOTEBOOK_API_FETCHED", true)
        getMSyncHelper().mRepoHelper.updateSyncPreference("COLLECTION_API_FETCHED", true)
        getMSyncHelper().mRepoHelper.updateSyncPreference("NOTE_API_FETCHED", true)

        // Log the stored values
        syncAdapter.commonNetworkSyncAdapter().sendLog("In SyncKit handleSignUpPreference")
        // Each logged value is read back through getSyncPreference, not taken from the literal
        // true, so the log shows what the repository actually holds after the writes.
        syncAdapter.commonNetworkSyncAdapter().sendLog("IS_FROM_SIGNUP set to ${getMSyncHelper().mRepoHelper.getSyncPreference("is_from_signup")}")
        syncAdapter.commonNetworkSyncAdapter().sendLog("SYNC_NOTEBOOK_API_FETCHED set to ${getMSyncHelper().mRepoHelper.getSyncPreference("NOTEBOOK_API_FETCHED")}")
        syncAdapter.commonNetworkSyncAdapter().sendLog("SYNC_COLLECTION_API_FETCHED set to ${getMSyncHelper().mRepoHelper.getSyncPreference("COLLECTION_API_FETCHED")}")
        syncAdapter.commonNetworkSyncAdapter().sendLog("SYNC_NOTE_API_FETCHED set to ${getMSyncHelper().mRepoHelper.getSyncPreference("NOTE_API_FETCHED")}")
    }

    /**
     * Events are handled one at a time in list order, and each handleSyncEvent call is awaited
     * before the next starts, so a later event never overtakes an earlier one. An empty list does
     * nothing.
     */
    suspend fun handleSyncEvents(events: List<EventResponse>) {
        // syncEventHandler is a private lateinit that nothing in this class assigns; reaching this
        // line before it is set throws UninitializedPropertyAccessException, but an empty list
        // never reads it.
        events.forEach { event ->
            syncEventHandler.handleSyncEvent(event)
        }
    }
}
