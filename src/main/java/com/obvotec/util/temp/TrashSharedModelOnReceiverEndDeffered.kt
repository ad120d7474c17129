/*
 * Runs as a suspend block that asks the sync manager to trash items shared to the current user,
 * then updates local data and reports to the broker's adapter. The flags pick one of three sync
 * calls: isGroup is checked first, then isNoteInsideGroup, and otherwise a single shared note is
 * trashed. Each call gets a response callback and a failure callback. On a 200 or 201 response,
 * each local note found by remote id in modelIds is removed before onSuccess. A missing token, any
 * other code, the failure callback or a thrown exception all end in onFailure(null).
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope

class TrashSharedModelOnReceiverEndDeffered(val broker: PrivateSharingCloudBroker, val isGroup: Boolean, val parentId: String, val modelIds: ArrayList<String>, val isNoteInsideGroup: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val token = broker.getToken()
        // No sync call is made without a token, and a null token and an empty token are both
        // treated as failure.
        if (token.isNullOrEmpty()) {
            broker.adapter?.onFailure(null)
        } else {
            try {
                // If both flags are true, isGroup wins, so isNoteInsideGroup matters only when
                // isGroup is false.
                if (isGroup) {
                    broker.zUiSyncUseCase.syncManager.trashCollectionSharedToMeDeferred(parentId, modelIds, {
                        if (it.response.code == 200 || it.response.code == 201) {
                            // If noteDataHelper is null, local removal is skipped but onSuccess
                            // still fires. For example, with modelIds ["a","b"] and only "a"
                            // stored locally, one note is removed and then success is reported.
                            broker.noteDataHelper?.let { helper ->
                                for (modelId in modelIds) {
                                    val note = helper.getNoteForRemoteId(modelId)
                                    if (note != null) {
                                        helper.removeNote(note)
                                    }
                                }

                            }
                            broker.adapter?.onSuccess()
                        } else {
                            broker.adapter?.onFailure(null)
                        }
                    }) {
                        // This trailing lambda is the failure callback handed to the sync manager.
                        broker.adapter?.onFailure(null)
                    }
                } else if (isNoteInsideGroup) {
                    broker.zUiSyncUseCase.syncManager.trashNoteCardInCollectionShareToMeDeferred(parentId, modelIds, {
                        if (it.response.code == 200 || it.response.code == 201) {
                            broker.noteDataHelper?.let { helper ->
                                for (modelId in modelIds) {
                                    val note = helper.getNoteForRemoteId(modelId)
                                    if (note != null) {
                                        helper.removeNote(note)
                                    }
                                }

                            }
                            broker.adapter?.onSuccess()
                        } else {
                            broker.adapter?.onFailure(null)
                        }
                    }) {
                        broker.adapter?.onFailure(null)
                    }
                } else {
                    broker.zUiSyncUseCase.syncManager.trashNoteSharedToMeDeferred(parentId, modelIds, {
                        if (it.response.code == 200 || it.response.code == 201) {
                            broker.noteDataHelper?.let { helper ->
                                for (modelId in modelIds) {
                                    val note = helper.getNoteForRemoteId(modelId)
                                    if (note != null) {
                                        helper.removeNote(note)
                                    }
                                }

                            }
                            broker.adapter?.onSuccess()
                        } else {
                            broker.adapter?.onFailure(null)
                        }
                    }) {
                        broker.adapter?.onFailure(null)
                    }
                }
            } catch (e: Exception) {
                Log.logException(e)
                // A thrown exception is logged and reported the same way as a rejected response.
                broker.adapter?.onFailure(null)
            }
        }
    }
}
