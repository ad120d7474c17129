/*
 * Removes the given share entities from a shared note, note group, notebook, whiteboard or note
 * board. invoke checks for a token and builds the recipient list and group type. It then picks a
 * sync-manager call based on modelType and, for notes, groups and notebooks, on whether the item
 * is shared with the current user (co-owner call) or by them. Each call gets onUsersRemoved and
 * onRemoveFailed as callbacks. Those callbacks and the early failure paths all report to
 * broker.adapter on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the model fields that match modelType are read. A modelType other than 1, 2, 3, 8 or 10
 * sends nothing and reports nothing.
 */
class PrivateSharingCloudBrokerUnshareNote (val broker: PrivateSharingCloudBroker,
                                            val shareEntityList: List<ZShareEntity>,
                                            val modelType: Int,
                                            val note: ZNote?,
                                            val notegroup: ZNoteGroup?,
                                            val notebook: ZNotebook?,
                                            val modelRemoteId: String?
) {

    suspend operator fun invoke() {

        val token = broker.getToken()

        // A null or empty token fails at once with onFailure(null), before any request is built.
        if(token == null || token.isEmpty()){
            withContext(Dispatchers.Main){
                broker.adapter?.onFailure(null)
            }
            return
        }
        var emails = ""
        shareEntityList.forEachIndexed { index, it ->
            emails+=it.email
            if(index<shareEntityList.size-1)emails+=","
        }
        val modelTypes = arrayListOf<String?>()
        shareEntityList.forEach{
            modelTypes.add(it.type)
        }
        // One type covers the whole request: entities typed [a user entry, "GROUP"] give "GROUP",
        // and a list with no GROUP entry gives null.
        val type: String? = if(modelTypes.contains("GROUP")) "GROUP" else null
        // The recipient list holds every entity's email in list order, with duplicates kept, even
        // though it is named zuids.
        val zuids = arrayListOf<String>()
        shareEntityList.forEach {
            zuids.add(it.email)
        }
        val privateShareDataHelper = PrivateShareDataHelper(broker.noteDataHelper)
        try {
            // 1: note
            if(modelType == 1){
                // A null note is checked as id -1. If the co-owner path is taken but the note has
                // no remote id, nothing is sent, the adapter is never told, and the method
                // returns.
                if(privateShareDataHelper.isNoteOrParentSharedWithMe(note?.id ?: -1)){
                    if(note?.remoteId != null) {
                        broker.zUiSyncUseCase.syncManager.removeUserFromNoteSharedByCoOwnerDeferred(
                            note.remoteId!!, zuids, type,
                            ::onUsersRemoved,
                            ::onRemoveFailed)
                    }
                    return
                }

                // The shared-by-me call needs both the notebook's and the note's remote ids.
                // Unlike the group and notebook branches, a missing id here reports no failure.
                if(!note?.zNotebook?.remoteId.isNullOrEmpty()
                    && !note?.remoteId.isNullOrEmpty()){
                    broker.zUiSyncUseCase.syncManager.removeUserFromNoteSharedByMeDeferred(
                        note?.zNotebook?.remoteId!!,
                        note.remoteId!!,
                        zuids,
                        type,
                        ::onUsersRemoved,
                        ::onRemoveFailed)
                }
            // 2: note group
            } else if(modelType == 2){
                // This follows the note branch, with the same silent return when a co-owned group
                // has no remote id.
                if(privateShareDataHelper.isNoteGroupOrParentSharedWithMe(notegroup?.id?:-1)){
                    if(notegroup?.remoteId != null) {
                        broker.zUiSyncUseCase.syncManager.removeUsersFromCollectionByCoOwnerDeferred(
                            notegroup.remoteId!!, zuids, type,
                            ::onUsersRemoved,
                            ::onRemoveFailed)
                    }
                    return
                } else if(!notegroup?.zNotebook?.remoteId.isNullOrEmpty()
                    && !notegroup?.remoteId.isNullOrEmpty()){
                    broker.zUiSyncUseCase.syncManager.removeUsersFromCollectionSharedByMeDeferred(
                        notegroup?.zNotebook?.remoteId!!,
                        notegroup.remoteId!!,
                        zuids,
                        type,
                        ::onUsersRemoved,
                        ::onRemoveFailed
                    )
                } else {
                    // The group has neither a co-owner path nor both remote ids, so the failure is
                    // reported with no code.
                    withContext(Dispatchers.Main){
                        broker.adapter?.onFailure(null)
                    }
                }
            // 3: notebook
            } else if(modelType == 3){
                // The notebook check passes only the notebook's own id, so no parent is considered
                // here.
                if(privateShareDataHelper.isNotebookSharedWithMe(notebook?.id?:-1)){
                    if(notebook?.remoteId != null) {
                        broker.zUiSyncUseCase.syncManager.removeUserFromNotebookByCoOwnerDeferred(
                            notebook.remoteId!!, zuids, type,
                            ::onUsersRemoved,
                            ::onRemoveFailed)
                    }
                    return
                } else if(!notebook?.remoteId.isNullOrEmpty()) {
                    broker.zUiSyncUseCase.syncManager.removeUsersFromNotebookSharedByMeDeferred(
                        notebook.remoteId,
                        zuids,
                        type,
                        ::onUsersRemoved,
                        ::onRemoveFailed)
                } else {
                    withContext(Dispatchers.Main){
                        broker.adapter?.onFailure(null)
                    }
                }
            // 10: whiteboard
            } else if(modelType == 10){
                // Whiteboards and note boards skip the shared-with-me check and use modelRemoteId
                // directly. A null id sends nothing.
                if(modelRemoteId != null) {
                    broker.zUiSyncUseCase.syncManager.removeUsersFromWhiteBoardSharedByMeDeferred(
                        modelRemoteId!!,
                        zuids,
                        type,
                        ::onUsersRemoved,
                        ::onRemoveFailed)
                }
            // 8: note board
            } else if(modelType == 8){
                if(modelRemoteId != null) {
                    broker.zUiSyncUseCase.syncManager.removeUsersFromNoteBoardSharedByMeDeferred(
                        modelRemoteId!!,
                        zuids,
                        type,
                        ::onUsersRemoved,
                        ::onRemoveFailed)
                }
            }
        }catch (exception: Exception){
            // Only exceptions thrown while the calls are being made are caught here. They are
            // logged and reported as onFailure(null).
            Log.logException(exception)
            withContext(Dispatchers.Main){
                broker.adapter?.onFailure(null)
            }
        }
    }

    /** Only 200 and 201 count as removed; the adapter is told on the main thread. */
    private suspend fun onUsersRemoved(response: SuccessResponse<UserListResponse>) {
        val res = response.response
        withContext(Dispatchers.Main) {
            // Any other code fails: for example, 204 logs each share error as "code : message" and
            // then passes 204 to onFailure.
            if (res.code == 200 || res.code == 201) {
                broker.adapter?.onShareDeleteSuccess()
            } else {
                res.shareErrorResponse?.forEach { Log.d(broker.logTag, "${it?.code} : ${it?.message}") }
                broker.adapter?.onFailure(res.code)
            }
        }
    }

    /**
     * The ErrorResponse is not inspected, so the adapter gets the same null code as a token
     * failure.
     */
    private suspend fun onRemoveFailed(error: ErrorResponse) {
        withContext(Dispatchers.Main) {
            broker.adapter?.onFailure(null)
        }
    }
}
