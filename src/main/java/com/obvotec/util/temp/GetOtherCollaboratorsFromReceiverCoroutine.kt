/*
 * Fetches the other collaborators on an item shared with the current user and reports them to the
 * broker's adapter on the main thread. run first needs a non-empty token from the broker. When the
 * model sits on a board shared with the current user, it records that board's list id under
 * boardlist_id in a header map. It then picks one sync-manager call by modelType and passes
 * onUsersSuccess and onUsersFailure as its callbacks. Failure paths report onFailure(null), except
 * a non-success response code, which onUsersSuccess passes on.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.getBoardId
import com.zoho.notebook.nb_data.helper.getBoardListId
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetOtherCollaboratorsFromReceiverCoroutine(
        private val broker: PrivateSharingCloudBroker,
        private val modelId: Long?,
        private val modelType: Int,
        private val note: ZNote?,
        private val notegroup: ZNoteGroup?,
        private val notebook: ZNotebook?,
        private val zWhiteBoard: ZWhiteBoard?
) {

    suspend fun run() {
        val token = broker.getToken()
        // A null or empty token ends the run before any request, and the adapter is told on the
        // main thread.
        if (token == null || token.isEmpty()) {
            withContext(Dispatchers.Main) {
                broker.adapter?.onFailure(null)
            }
            return
        }

        val headerParams = HashMap<String, String>()
        // boardId stays 0 when noteDataHelper or modelId is null, which skips the shared-board
        // check below.
        var boardId: Long = 0

        broker.noteDataHelper?.let {
            if (modelId != null) boardId = it.getBoardId(modelId)
        }

        // Because && short-circuits, the shared-with-me lookup runs only for a positive board id.
        if (boardId > 0 && PrivateShareDataHelper(broker.noteDataHelper).isNoteboardSharedWithMe(boardId)) {
            broker.noteDataHelper?.let {
                // A null modelId returns from this let block only, so the header map stays empty
                // and the run continues.
                val boardListId = it.getBoardListId(modelId ?: return@let)
                if (boardListId != null && !TextUtils.isEmpty(boardListId)) {
                    headerParams["boardlist_id"] = boardListId
                }
            }
        }

        try {
            // Codes 1, 2, 3 and 10 select note, collection, notebook and whiteboard. Any other
            // modelType, or a null model or remoteId, makes no request and reports nothing to the
            // adapter.
            when (modelType) {
                // note
                1 -> {
                    note?.remoteId?.let {
                        broker.zUiSyncUseCase.syncManager.getUsersFromNoteSharedToMeDeferred(it, ::onUsersSuccess, ::onUsersFailure)
                    }
                }
                // note group (collection)
                2 -> {
                    notegroup?.remoteId?.let {
                        broker.zUiSyncUseCase.syncManager.getUsersFromCollectionSharedToMeDeferred(it, ::onUsersSuccess, ::onUsersFailure)
                    }
                }
                // notebook
                3 -> {
                    notebook?.remoteId?.let {
                        broker.zUiSyncUseCase.syncManager.getUsersFromNotebookSharedToMeDeferred(it, ::onUsersSuccess, ::onUsersFailure)
                    }
                }
                // whiteboard
                10 -> {
                    zWhiteBoard?.let {
                        it.remoteId?.let { boardRemoteId ->
                            broker.zUiSyncUseCase.syncManager.getUsersFromWhiteBoardSharedToMeDeferred(boardRemoteId, ::onUsersSuccess, ::onUsersFailure)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A thrown exception is logged, then reported as a generic failure on the main thread.
            Log.logException(e)
            withContext(Dispatchers.Main) {
                broker.adapter?.onFailure(null)
            }
        }

    }

    /** Only 200 and 201 count as success; the users are handed to the adapter on the main thread. */
    private suspend fun onUsersSuccess(response: SuccessResponse<UserListResponse>) {
        val res = response.response
        withContext(Dispatchers.Main) {
            if (res.code == 200 || res.code == 201) {
                // A null users list is passed to the adapter as null, not as an empty list.
                broker.adapter?.onOtherCollaboratorsFetched(res.users?.map { ConversionExtension.toApiShareUser(it) })
            } else {
                // Each share error is logged as "code : message" before the response code is
                // passed on. A null entry logs as "null : null".
                res.shareErrorResponse?.forEach { Log.d(broker.logTag, "${it?.code} : ${it?.message}") }
                broker.adapter?.onFailure(res.code)
            }
        }
    }

    /**
     * The error details are dropped, and the adapter gets the same onFailure(null) as in the
     * missing-token case.
     */
    private suspend fun onUsersFailure(error: ErrorResponse) {
        withContext(Dispatchers.Main) {
            broker.adapter?.onFailure(null)
        }
    }
}
