package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the users a note, collection, notebook, noteboard or whiteboard is shared with and
 * reports the result to the adapter on the main thread. modelType other than 1, 2, 3, 8 or 10
 * reports nothing.
 */
suspend fun PrivateSharingCloudBroker.getUsersForPrivateSharedNote(
    modelType: Int,
    note: ZNote?,
    notebook: ZNotebook?,
    notegroup: ZNoteGroup?,
    modelRemoteId: String?,
    modelId: Long?
) {
    // The token is checked before any branch, so a missing token always yields the
    // not-authenticated error, never the fetch error.
    val token = getToken()
    if (token.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            adapter?.onUsersFetchError(ToSyncActivity.NOTEBOOK_NOT_AUTHEnTICATED)
        }
        return
    }

    try {
        when (modelType) {
            // Note
            1 -> {
                // The note branch needs notebook non-null but reads the notebook remote id from
                // note.zNotebook, not from the notebook argument.
                if (note == null || notebook == null) {
                    withContext(Dispatchers.Main) {
                        adapter?.onUsersFetchError(ToSyncActivity.ERROR_FETCHING_USER)
                    }
                } else {
                    // Unlike the other branches, success here passes only the response, without
                    // modelId and modelType.
                    zUiSyncUseCase.syncManager.getUsersFromNoteSharedByMe(
                        note.zNotebook.remoteId,
                        note.remoteId,
                        handler = { response -> // Success!
                            withContext(Dispatchers.Main) {
                                adapter?.onUsersFetched(response.response)
                            }
                        },
                        error = {
                            withContext(Dispatchers.Main) {
                                adapter?.onUsersFetchError(ToSyncActivity.ERROR_FETCHING_USER)
                            }
                        })
                }
            }
            // Collection
            2 -> {
                if (notegroup == null || notebook == null) {
                    withContext(Dispatchers.Main) {
                        adapter?.onUsersFetchError(ToSyncActivity.ERROR_FETCHING_USER)
                    }
                } else {
                    zUiSyncUseCase.syncManager.getUsersFromCollectionSharedByMe(
                        notegroup.zNotebook.remoteId,
                        notegroup.remoteId,
                        handler = { response -> // Success!
                            withContext(Dispatchers.Main) {
                                adapter?.onUsersFetched(response.response, modelId, modelType)
                            }
                        },
                        error = {
                            withContext(Dispatchers.Main) {
                                adapter?.onUsersFetchError(ToSyncActivity.ERROR_FETCHING_USER)
                            }
                        })
                }
            }
            // Notebook
            3 -> {
                if (notebook == null) {
                    withContext(Dispatchers.Main) {
                        adapter?.onUsersFetchError(ToSyncActivity.ERROR_FETCHING_USER)
                    }
                } else {
                    zUiSyncUseCase.syncManager.getUsersFromNoteBookSharedByMe(
                        notebook.remoteId, handler = { response -> // Success!
                            withContext(Dispatchers.Main) {
                                adapter?.onUsersFetched(response.response, modelId, modelType)
                            }
                        }, error = {
                            withContext(Dispatchers.Main) {
                                adapter?.onUsersFetchError(ToSyncActivity.ERROR_FETCHING_USER)
                            }
                        })
                }
            }
            // Noteboard
            8 -> {
                // Noteboard relies solely on modelRemoteId; there is no local lookup by modelId.
                if (modelRemoteId.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        adapter?.onUsersFetchError(ToSyncActivity.ERROR_FETCHING_USER)
                    }
                } else {
                    zUiSyncUseCase.syncManager.getUsersFromNoteBoardSharedByMe(
                        modelRemoteId, handler = { response -> // Success!
                            withContext(Dispatchers.Main) {
                                adapter?.onUsersFetched(response.response, modelId, modelType)
                            }
                        }, error = {
                            withContext(Dispatchers.Main) {
                                adapter?.onUsersFetchError(ToSyncActivity.ERROR_FETCHING_USER)
                            }
                        })
                }
            }
            // Whiteboard
            10 -> {
                var rId = modelRemoteId

                // Whiteboard falls back to a local lookup by modelId when no remote id is given; a
                // missing helper or whiteboard ends with an empty id.
                if (rId.isNullOrEmpty()) {
                    rId = if (noteDataHelper != null) {
                        val zWhiteboard = noteDataHelper?.getWhiteBoardForId(modelId)
                        zWhiteboard?.remoteId ?: ""
                    } else {
                        ""
                    }

                    // This return exits the whole function, so nothing after the when runs for an
                    // unresolved whiteboard.
                    if (rId.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            adapter?.onUsersFetchError(ToSyncActivity.ERROR_FETCHING_USER)
                        }
                        return
                    }
                }

                zUiSyncUseCase.syncManager.getUsersFromWhiteBoardSharedByMe(
                    rId, handler = { response -> // Success!
                        withContext(Dispatchers.Main) {
                            adapter?.onUsersFetched(response.response, modelId, modelType)
                        }
                    }, error = {
                        withContext(Dispatchers.Main) {
                            adapter?.onUsersFetchError(ToSyncActivity.ERROR_FETCHING_USER)
                        }
                    })
            }
        }
    } catch (e: Exception) {
        // Exception while getting the shared details.
        Log.logException(e)
        // Any exception thrown while starting a request is reported as a fetch error, so the
        // adapter always hears back on this path.
        withContext(Dispatchers.Main) {
            adapter?.onUsersFetchError(ToSyncActivity.ERROR_FETCHING_USER)
        }
    }
}
