/*
 * Asks the sync manager to delete a committed note by id and passes the outcome to the adapter on
 * the main thread.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun APIUtil.deleteCommittedNoteWork(
        id: String,
        callback: APIUtilAdapter,
        note: ZNote
) {
        zUiSyncUseCase.syncManager.deleteCommittedNoteDeferred(id,{ baseResponse ->
                CoroutineScope(Dispatchers.Main).launch {
                        // Only codes 200 and 1126 trigger a callback, so any other code in a
                        // successful response leaves the adapter with neither onSuccess nor
                        // onFailure.
                        when (baseResponse.response.code) {
                                200 -> {
                                        Log.d("Notes", "Note commit success.")
                                        callback.onSuccess()
                                }
                                1126 -> {
                                        // Code 1126 removes the given note's card instead of
                                        // reporting success.
                                        callback.deleteNoteCard(note)
                                }
                        }
                }
        },{ errorResponse ->
                CoroutineScope(Dispatchers.Main).launch {
                        Log.d("Notes", "response ${errorResponse.code}:${errorResponse.message}")
                        // The error's code and message are only logged, and the adapter always
                        // gets -1.
                        callback.onFailure(-1)
                }
        })
}
