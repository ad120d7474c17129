/*
 * Fetches the details of a notebook shared with the current user. It saves the notebook through
 * the broker and reports the outcome to the broker's adapter. A missing token, a thrown exception,
 * an error callback, an unexpected code or a failed save all end in the same `onFailure(null)`.
 * Only a stored notebook yields `onSharedNoteBookDetailSuccess` with its local id.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APINoteBook
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal suspend fun shareNotebookDetailDeffered(broker: PrivateSharingCloudBroker, modelId: String, includeShareCreate: Boolean) {
    val token = broker.getToken()
    // A missing or empty token stops the work before any network call.
    if (token.isNullOrEmpty()) {
        broker.adapter?.onFailure(null)
        return
    }
    try {
        broker.zUiSyncUseCase.syncManager.getDetailOfNotebookSharedToMeDeferred(
            notebookId = modelId,
            includeShareCreate = includeShareCreate,
            success = {
                val baseResponse = it.response
                when(baseResponse.code){
                    // Both 200 and 201 count as success. Any other code in the response body is
                    // reported as a failure.
                    200, 201 ->{
                        // The kotlinx-serialization model is written out as JSON and read back
                        // with Gson into `APINoteBook`. This lets `processApiNotebook` take the
                        // same type it gets elsewhere.
                        val jsonStr = Json.encodeToString(baseResponse)
                        val apiNoteBook: APINoteBook = broker.gson.fromJson(jsonStr, APINoteBook::class.java)
                        val id = broker.processApiNotebook(apiNoteBook)
                        // `processApiNotebook` returns -1 when it yields no local id. In that case
                        // the adapter gets a failure instead of an id.
                        if (id != -1L) {
                            broker.adapter?.onSharedNoteBookDetailSuccess(id)
                        } else {
                            broker.adapter?.onFailure(null)
                        }
                    }
                    else ->{
                        broker.adapter?.onFailure(null)
                    }
                }
            },
            error = {
                broker.adapter?.onFailure(null)
            }
        )
    } catch (e: Exception) {
        // Exceptions thrown while starting the request are logged and then reported like any other
        // failure.
        Log.logException(e)
        broker.adapter?.onFailure(null)
    }
}
