package com.zoho.syncmanager

import com.zoho.notebook_api_kit.data_classes.FeedbackAttachment
import com.zoho.notebook_api_kit.data_classes.FeedbackRequest
import com.zoho.notebook_api_kit.data_classes.MicsLogRequest
import com.zoho.notebook_api_kit.data_classes.SearchRequest
import com.zoho.notebook_api_kit.data_classes.SendLogRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.HandShakeModel
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.OrgShareModel
import com.zoho.notebook_api_kit.response.SearchBoardListResource
import com.zoho.notebook_api_kit.response.SearchResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.WriterResponse

// This file shows part 19 of 21 of the SyncManager class. This part holds the suspend
// wrappers that forward note, notebook, board, collection, user and feedback requests
// to the network adapters.
// Used here, declared in other parts:
//   private fun getMNetworkAdapter(): NetworkAdapter
//   private fun handleError(errorResponse: ErrorResponse, errorCallback: (String) -> Unit)
class SyncManager {

    /**
     * The wrappers below only forward their arguments and callbacks to one network adapter.
     * Whether success or error is called, and on which thread, is up to that adapter.
     */
    suspend fun sendLogDeferred(
        sendLogRequestList: List<SendLogRequest>,
        success: suspend (successResponse: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getCommonNetworkAdapter().sendLog(
            sendLogRequestList = sendLogRequestList,
            success = { successResponse ->
                success.invoke(successResponse)
            },
            error = { errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun sendMicsLogDeferred(
        micsLogRequestList: List<MicsLogRequest>,
        success: suspend (successResponse: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getCommonNetworkAdapter().sendMicsLog(
            micsLogRequestList = micsLogRequestList ,
            success = { successResponse ->
                success.invoke(successResponse)
            },
            error = { errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    /**
     * This builds a FeedbackAttachment from each file and then sends the feedback once. Each
     * failure calls errorCallback exactly once, with a plain message. Server errors go through
     * handleError.
     */
    suspend fun sendFeedbackDeferred(
        feedbackRequest: FeedbackRequest,
        apiFeedBackAttachments: List<ApiFeedBackAttachments>,
        successCallback: (String) -> Unit,
        errorCallback: (String) -> Unit
    ) {
        val reader = FileReader()
        val feedBackAttachmentList = apiFeedBackAttachments.map { attachments ->
            if (!reader.isFileAvailable(attachments.filePath)) {
                // file not found
                errorCallback.invoke("File not found")
                // Because map is inline, this return leaves sendFeedbackDeferred itself, not just
                // the lambda. The first unreadable attachment reports one error and stops; no
                // later attachment is read and no request is sent.
                return
            }
            val attachmentFileByteArray = reader.getBytesFromFile(attachments.filePath)
            // The file was reported as available, but reading it can still give null. This case
            // gets the same message as a missing file.
            if (attachmentFileByteArray == null) {
                errorCallback.invoke("File not found")
                return
            }
            // Archived logs get a fixed zip or gzip type without a lookup. The checks go from most
            // to least specific, so a ".zip" or ".gz" log never reaches the text/plain fallback.
            var attachmentMimeType = if (
                attachments.isLogFile && attachments.filePath.endsWith(".zip")
            ) {
                "application/zip"
            } else if (
                attachments.isLogFile && attachments.filePath.endsWith(".gz")
            ){
                "application/gzip"
            }else if (
                attachments.isLogFile
            ) {
                // A log file path ending in ".null" is looked up as ".txt" so that a type can be
                // found. An empty result falls back to "text/plain", so log files never fail on
                // the mime type.
                reader.getMimeType(attachments.filePath.replace(".null",".txt"))
                    .takeIf {
                        it.isNotEmpty()
                    } ?: "text/plain"
            } else {
                reader.getMimeType(attachments.filePath)
                    .takeIf {
                        it.isNotEmpty()
                    } ?: run {
                    // Only non-log attachments can fail here. An empty mime type reports the error
                    // and leaves the whole function, as the returns above do.
                    errorCallback.invoke("Mime type not found")
                    return
                }
            }

            // These branches follow the same order as the mime type branches. Archived logs and
            // ordinary files keep their own file name. A plain log file is always sent as
            // "notebook_logs.txt", whatever its path is called.
            val attachmentFileName = if (
                attachments.isLogFile && attachments.filePath.endsWith(".zip")
            ) {
                // The second argument makes a path with no "/" come back whole. For example,
                // "a/b/log.zip" gives "log.zip", and "log.zip" stays "log.zip".
                attachments.filePath.substringAfterLast("/", attachments.filePath)
            }else if (
                attachments.isLogFile && attachments.filePath.endsWith(".gz")
            ){
                attachments.filePath.substringAfterLast("/", attachments.filePath)
            } else if (
                attachments.isLogFile
            ){
                "notebook_logs.txt"
            }else {
                attachments.filePath.substringAfterLast("/", attachments.filePath)
            }

            FeedbackAttachment(
                attachments.isLogFile,
                attachmentFileByteArray,
                attachmentMimeType,
                attachmentFileName
            )
        }

        // The request is sent only when every attachment was turned into a FeedbackAttachment. An
        // empty attachment list passes this check, so the feedback is sent without files.
        if (feedBackAttachmentList.size == apiFeedBackAttachments.size && feedBackAttachmentList.all {
                it != null
            }
        ) {
            // This catches exceptions thrown while the request is sent, and turns them into a
            // message for errorCallback instead of letting them reach the caller.
            try{
                val networkAdapter = getMNetworkAdapter().getCommonNetworkAdapter()
                networkAdapter.sendFeedback(
                    feedbackRequest = feedbackRequest,
                    feedBackAttachmentList = feedBackAttachmentList as List<FeedbackAttachment>,
                    success = { successResponse ->
                        val feedbackResponse = successResponse.data
                        if (feedbackResponse?.statusCode == 201) {
                            // successCallback runs only for a 201 response that carries a location
                            // header, and it receives that header. Any other success status, or a
                            // missing header, calls neither callback.
                            feedbackResponse.headers?.location?.let { successCallback(it) }
                        }
                    },
                    error = { errorResponse ->
                        handleError(errorResponse, errorCallback)
                    }
                )
            }catch (exception: Exception){
                errorCallback.invoke("Failed to send feedback: ${exception.message}")
            }
        } else {
            errorCallback.invoke("Failed to process all attachments")
        }
    }

    /**
     * Unlike the wrappers around it, this one takes plain, non-suspending callbacks. It passes the
     * error response through unchanged.
     */
    suspend fun sendHandshakeIdDeferred(handShakeModel :HandShakeModel,
                                        successCallback: (NetworkResponse) -> Unit,
                                        errorCallback: (ErrorResponse) -> Unit){
        // The success data is cast to NetworkResponse before it is handed on. A null or different
        // type there throws inside the success lambda rather than calling errorCallback.
        getMNetworkAdapter().getUserProfileNetworkAdapter().sendHandShakeId(handShakeModel ,
            success = { successResponse ->
                val handshakeResponse = successResponse.data
                successCallback.invoke(handshakeResponse as NetworkResponse)
            },
            error = { errorResponse ->
                errorCallback.invoke(errorResponse)
            }
        )
    }

    suspend fun shareNoteToOrgByCoOwnerDeferred(
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (successResponse: SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNoteCardNetworkAdapter().shareNoteToOrgByCoOwner(
            noteCardId = noteCardId,
            orgShareModel = orgShareModel,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun shareNoteByCoOwnerDeferred(
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
      getMNetworkAdapter().getNoteCardNetworkAdapter().shareNoteByCoOwner(
          noteCardId = noteCardId,
          shareUserListRequest = shareUserListRequest,
          success = {successResponse ->
              success.invoke(successResponse)
          },
          error = {errorResponse ->
              error.invoke(errorResponse)
          }
      )
    }




    suspend fun saveOffLineSharedNoteDeferred(
        noteCardId: String,
        success: suspend (successResponse: SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNoteCardNetworkAdapter().saveOffLineSharedNote(
            noteCardId = noteCardId,
            success = { successResponse ->
                success.invoke(successResponse)
            },
            error = { errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun revokeWriteLockDeferred(
        noteCardId: String,
        success: suspend (successResponse: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNoteCardNetworkAdapter().revokeWriteLock(
            noteCardId = noteCardId,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    /**
     * isLocationUpdated is passed straight to the adapter. This wrapper uses notebookId and
     * noteCardId, while the co-owner variant takes only noteCardId.
     */
    suspend fun shareNoteCreatePrivate(
        notebookId: String,
        noteCardId: String,
        sharedUserListRequest: ShareUserListRequest,
        isLocationUpdated: Boolean,
        success: suspend (successResponse: SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNoteCardNetworkAdapter().shareNote(
            notebookId = notebookId,
            noteCardId = noteCardId,
            sharedUserListRequest = sharedUserListRequest,
            isLocationUpdated = isLocationUpdated,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun shareNoteBoardsCreatePrivate(
        noteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (successResponse: SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNoteBoardNetworkAdapter().shareNoteBoardToUsers(
            noteBoardId = noteBoardId,
            shareUserListRequest = shareUserListRequest,
            success ={ successResponse ->
                success.invoke(successResponse)
            },
            error = { errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun shareCollectionCreatePrivate(
        noteBookId: String,
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (successResponse: SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getCollectionNetworkAdapter().shareCollection(
            noteBookId = noteBookId,
            collectionId = collectionId,
            shareUserListRequest = shareUserListRequest,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun shareCollectionByCoOwner(
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (successResponse: SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
      getMNetworkAdapter().getCollectionNetworkAdapter().shareCollectionByCoOwner(
          collectionId = collectionId,
          shareUserListRequest = shareUserListRequest,
          success = {successResponse ->
              success.invoke(successResponse)
          },
          error = {errorResponse ->
              error.invoke(errorResponse)
          }
      )
    }

    /**
     * limit and offset are forwarded as given. This wrapper does no range check, so paging rules
     * are left to the adapter.
     */
    suspend fun searchNotebook(
        query: String,
        limit: Int,
        offset: Int,
        success: suspend (successResponse: SuccessResponse<SearchResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNotebookNetworkAdapter().searchNotebook(
            query = query,
            limit = limit,
            offset = offset,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun search(
        apiSearch: SearchRequest,
        success: suspend (successResponse: SuccessResponse<SearchResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNotebookNetworkAdapter().search(
            apiSearch = apiSearch,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    /**
     * The registrationId is forwarded unchanged together with the note and notebook ids.
     */
    suspend fun saveToWriter(
        notebookId: String,
        noteCardId: String,
        registrationId: String,
        success: suspend (successResponse: SuccessResponse<WriterResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNoteCardNetworkAdapter().saveToWriter(
            notebookId = notebookId,
            noteCardId = noteCardId,
            registrationId = registrationId,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    suspend fun searchNotes(
        apiSearch: SearchRequest,
        success: suspend (successResponse: SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNoteCardNetworkAdapter().searchNotes(
            apiSearch = apiSearch,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

    /**
     * Here offset comes before limit, the reverse of searchNotebook. Named arguments keep the two
     * Int values from being swapped.
     */
    suspend fun searchNotesInBoardList(
        searchQuery: String,
        offset: Int,
        limit: Int,
        boardListId: String,
        success: suspend (successResponse: SuccessResponse<SearchBoardListResource>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getNoteBoardNetworkAdapter().searchNotesInBoardList(
            searchQuery = searchQuery,
            offset = offset,
            limit = limit,
            boardListId = boardListId,
            success = {successResponse ->
                success.invoke(successResponse)
            },
            error = {errorResponse ->
                error.invoke(errorResponse)
            }
        )
    }

}
