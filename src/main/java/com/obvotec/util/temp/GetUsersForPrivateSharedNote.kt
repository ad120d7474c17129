/*
 * Fetches the users a shared item has been shared with and reports the outcome to the broker's
 * adapter on the main thread. getUsersForPrivateSharedNote checks the token, then picks a
 * sync-manager call by modelType. Each call's success callback goes through notifyUsersFetched,
 * which maps the user list and chooses between onShareSuccess and onFailure. Error callbacks and
 * local checks report onFailure directly. Failures found before any request, and thrown
 * exceptions, pass a null code, while server failures pass the response code.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PrivateSharingCloudBroker.getUsersForPrivateSharedNote(
    modelType: Int,
    note: ZNote?,
    notebook: ZNotebook?,
    notegroup: ZNoteGroup?,
    modelRemoteId: String?,
    modelId: Long?
) {
    // Without a token no request is made; the adapter gets a null failure code and the function
    // returns.
    val token = getToken()
    if (token.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            adapter?.onFailure(null)
        }
        return
    }

    try {
        // Each branch needs its own inputs: 1 needs note and notebook, 2 notegroup and notebook, 3
        // notebook, 8 a non-empty modelRemoteId, and 10 a remote id or a modelId that can be
        // looked up. A modelType matching no branch ends the function without any adapter call.
        when (modelType) {
            // Note
            1 -> {
                if (note == null || notebook == null) {
                    withContext(Dispatchers.Main) {
                        adapter?.onFailure(null)
                    }
                } else {
                                    // Both ids come from note and its zNotebook; the notebook
                                    // argument is only checked for null here.
                                    zUiSyncUseCase.syncManager.getUsersFromNoteSharedByMe(
                        note.zNotebook.remoteId,
                        note.remoteId,
                        success = { response -> // Success!
                            notifyUsersFetched(response.response)
                        },
                        error = {
                            withContext(Dispatchers.Main) { adapter?.onFailure(it.code) }
                        })
                }
            }
            // Collection
            2 -> {
                if (notegroup == null || notebook == null) {
                    withContext(Dispatchers.Main) {
                        adapter?.onFailure(null)
                    }
                } else {
                    zUiSyncUseCase.syncManager.getUsersFromCollectionSharedByMe(
                        notegroup.zNotebook.remoteId,
                        notegroup.remoteId,
                        success = { response -> // Success!
                            notifyUsersFetched(response.response)
                        },
                        error = {
                            withContext(Dispatchers.Main) { adapter?.onFailure(it.code) }
                        })
                }
            }
            // Notebook
            3 -> {
                if (notebook == null) {
                    withContext(Dispatchers.Main) {
                        adapter?.onFailure(null)
                    }
                } else {
                    zUiSyncUseCase.syncManager.getUsersFromNoteBookSharedByMe(
                        notebook.remoteId, success = { response -> // Success!
                            notifyUsersFetched(response.response)
                        }, error = {
                            withContext(Dispatchers.Main) { adapter?.onFailure(it.code) }
                        })
                }
            }
            // Noteboard
            8 -> {
                if (modelRemoteId.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        adapter?.onFailure(null)
                    }
                } else {
                    zUiSyncUseCase.syncManager.getUsersFromNoteBoardSharedByMe(
                        modelRemoteId, success = { response -> // Success!
                            notifyUsersFetched(response.response)
                        }, error = {
                            withContext(Dispatchers.Main) { adapter?.onFailure(it.code) }
                        })
                }
            }
            // Whiteboard
            10 -> {
                var rId = modelRemoteId

                // With no remote id given, the whiteboard is looked up locally by modelId. For
                // example, modelRemoteId null and modelId 42 uses the stored whiteboard's
                // remoteId, while a missing helper, modelId or whiteboard leaves an empty id.
                if (rId.isNullOrEmpty()) {
                    rId = if (noteDataHelper != null) {
                        val zWhiteboard = modelId?.let { noteDataHelper?.getWhiteBoardForId(it) }
                        zWhiteboard?.remoteId ?: ""
                    } else {
                        ""
                    }

                    // An empty id is reported as a null-code failure and the function returns, so
                    // the request below only runs with a non-empty id.
                    if (rId.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            adapter?.onFailure(null)
                        }
                        return
                    }
                }

                zUiSyncUseCase.syncManager.getUsersFromWhiteBoardSharedByMe(
                    rId, success = { response -> // Success!
                            notifyUsersFetched(response.response)
                        }, error = {
                            withContext(Dispatchers.Main) { adapter?.onFailure(it.code) }
                        })
            }
        }
    } catch (e: Exception) {
        // Exception while getting the shared details.
        Log.logException(e)
        // Exceptions thrown while starting a request or looking up the whiteboard are logged and
        // reported as a failure with a null code.
        withContext(Dispatchers.Main) {
            adapter?.onFailure(null)
        }
    }
}

/**
 * A 200 or 201 answer hands the users to onShareSuccess (the share screens store and list them),
 * any other code goes to onFailure; on the main thread.
 */
private suspend fun PrivateSharingCloudBroker.notifyUsersFetched(response: UserListResponse) {
    val users = if (response.code == 200 || response.code == 201) {
        // A success code with a null users list still counts as success, so onShareSuccess
        // receives an empty list rather than onFailure being called.
        response.users?.map { ConversionExtension.toApiShareUser(it) } ?: emptyList()
    } else {
        null
    }
    withContext(Dispatchers.Main) {
        if (users != null) adapter?.onShareSuccess(users) else adapter?.onFailure(response.code)
    }
}
